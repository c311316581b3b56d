package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import messages.messenger.messages.R;

/** The emoji panel of the chat input (mode 2), tinted with the chat colour; its emoji come with issue 8. */
public class ColorAwareFragment extends Fragment {
    public int accentColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoji, container, false);
    }

    public void applyAccentColor(int color) {
        accentColor = color;
        if (getView() != null) {
            getView().setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
