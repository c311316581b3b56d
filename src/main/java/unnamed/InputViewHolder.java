package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/** A list row holding a text field, with a clear button (DispatchClickListener 25). */
public final class InputViewHolder extends RecyclerView.ViewHolder {
    public final EditText textInput;

    public InputViewHolder(View itemView, EditText textInput) {
        super(itemView);
        this.textInput = textInput;
    }
}
