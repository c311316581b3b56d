package unnamed;

import androidx.fragment.app.Fragment;

/** A page of the main screen's banner pager; shown inside a MainBannerFragment. */
public class BannerPageFragment extends Fragment {
}
