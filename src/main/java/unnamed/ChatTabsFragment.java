package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import messages.messenger.messages.R;

/** The sticker panel of the chat input (mode 3): the sticker-set tabs and the sets' button (filled with issue 8). */
public class ChatTabsFragment extends Fragment {
    public StickerTabsBinding binding;
    public int accentColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_tabs, container, false);
        binding = new StickerTabsBinding((LinearLayout) view, view.findViewById(R.id.tabLayout), view.findViewById(R.id.button_action));
        return view;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
