package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

/**
 * The emoji panel of the chat input (mode 2), tinted with the chat colour: the animated emoji (a tap
 * puts one in the input), and while they are not on the device the row that downloads animated.zip.
 */
public class ColorAwareFragment extends Fragment {
    public int accentColor;
    public ResourceItemHolder download;
    public GridLayout emojis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        emojis = view.findViewById(R.id.layout_emoji);
        download = new ResourceItemHolder(view.findViewById(R.id.view_download), "animated.zip", null, getString(R.string.emoji_animated), 0);
        // Once the pack is in, the emoji are looked for again, and their announcement (animated.zip at
        // 100 as well) fills the panel
        download.listener = () -> {
            download.listener = this::showEmojis;
            AppHelpers.getApp(requireContext()).getEmojiHelper().reload();
            return UnitValue.INSTANCE;
        };
        download.register();
        showEmojis();
        return view;
    }

    private Object showEmojis() {
        EmojiLoaderOwner helper = AppHelpers.getApp(requireContext()).getEmojiHelper();
        emojis.removeAllViews();
        for (Object emoji : helper.animatedEmojis) {
            TextView item = new TextView(requireContext());
            item.setText((String) emoji);
            item.setTextSize(28);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(v -> ((ChatActivityRef) requireActivity()).inputField.append((String) emoji));
            emojis.addView(item);
        }
        download.rootView.setVisibility(helper.animatedEmojis.isEmpty() ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(download.receiver);
        super.onDestroyView();
    }

    public void applyAccentColor(int color) {
        accentColor = color;
        if (getView() != null) {
            getView().setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
