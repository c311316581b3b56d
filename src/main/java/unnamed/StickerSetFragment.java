package unnamed;

import androidx.fragment.app.Fragment;

/** A page of sticker sets; a row click opens StickerSetActivity (ActionClickListener kind 13). */
public class StickerSetFragment extends Fragment {
}
