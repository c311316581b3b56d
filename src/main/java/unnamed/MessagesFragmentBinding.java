package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of fragment_messages (MessagesFragment, A3): the conversation list, its empty text and the new-chat button. */
public final class MessagesFragmentBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final FloatingActionButton fab;

    public MessagesFragmentBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(messages.messenger.messages.R.id.recyclerView);
        this.emptyText = root.findViewById(messages.messenger.messages.R.id.textView_empty);
        this.fab = root.findViewById(messages.messenger.messages.R.id.fab);
    }
}
