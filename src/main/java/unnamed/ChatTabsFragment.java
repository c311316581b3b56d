/*
 * Shows the user's sticker sets as tabs over a four-column grid and sends the tapped sticker, and
 * also opens the GIF picker and the sticker store. The sets list and the tabs are rebuilt together
 * in onResume, so a tab's position is also its set's index in sets. Selecting a tab swaps in a new
 * grid adapter for that set. A tap reads the selected tab and the tapped cell's adapter position
 * at click time, loads that sticker's large file and hands the bytes to the chat activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.sticker.StickerSet;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import kotlin.io.ByteStreamsKt;
import messages.messenger.messages.R;

/**
 * The sticker panel of the chat input (mode 3): a tab per sticker set the user has (free or unlocked,
 * and downloaded) with its stickers, a tap sending one; the GIF button opens the GIF picker and sends the
 * GIF picked; the sets' button opens the sticker store.
 */
public class ChatTabsFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    public StickerTabsBinding binding;
    public int accentColor;
    public RecyclerView grid;
    /**
     * Parallel to the tabs: index i here is the set of tab i.
     */
    public final ArrayList<StickerSet> sets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_tabs, container, false);
        binding = new StickerTabsBinding((LinearLayout) view, view.findViewById(R.id.tabLayout), view.findViewById(R.id.button_action));
        grid = view.findViewById(R.id.recyclerView);
        // Four stickers per row.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // The listener is attached each time a child is attached, so recycled rows get it
                // again; the position is looked up on click, so it follows rebinding.
                child.setOnClickListener(v -> sendSticker(grid.getChildAdapterPosition(child)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                StickerSet set = sets.get(tab.getPosition());
                // A fresh adapter per selection replaces the previous set's grid.
                grid.setAdapter(new MultiViewAdapter(set, AppHelpers.getApp(requireContext()).getStickerManager()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.actionButton.setOnClickListener(v -> startActivity(AppHelpers.getApp(requireContext()).getAdManager().createOpenIntent("stickerStore")));
        view.findViewById(R.id.button_gif).setOnClickListener(v -> openGifPicker());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        StickerContext stickers = AppHelpers.getApp(requireContext()).getStickerManager();
        // Clearing both first keeps sets and tabs the same length and order after the rebuild.
        sets.clear();
        binding.tabLayout.removeAllTabs();
        for (StickerSet set : stickers.sets) {
            // Only sets that are both unlocked and downloaded get a tab.
            if (stickers.isUnlocked(set) && set.isDownloaded()) {
                sets.add(set);
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(set.getName()));
            }
        }
    }

    private void sendSticker(int position) {
        // getTabAt returns null when nothing is selected (selected position -1), which the next
        // check catches.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition());
        // A negative position means the clicked child is not bound to an adapter item, so nothing
        // is sent.
        if (tab == null || position < 0) {
            return;
        }
        StickerSet set = sets.get(tab.getPosition());
        try {
            // Any failure here, such as a missing file, skips the send and the analytics event and
            // is only logged.
            byte[] data = Files.readAllBytes(new File(requireContext().getFilesDir(), set.getLargeFileName(position)).toPath());
            ((ChatActivityRef) requireActivity()).sendMessage(null, "image/webp", data);
            AppHelpers.logEvent(requireContext(), App.AnalyticsEvent.StickerSent, "stickerSetId", String.valueOf(set.getId()));
        } catch (Exception e) {
            AppHelpers.logException("ChatTabsFragment.sendSticker", e);
        }
    }

    private void openGifPicker() {
        GiphyDialogFragment picker = GiphyDialogFragment.newInstance();
        picker.setGifSelectionListener(new GiphyDialogFragment.GifSelectionListener() {
            @Override
            public void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType) {
                // Taken now, while the fragment is attached, so the later send does not depend on
                // requireActivity.
                ChatActivityRef activity = (ChatActivityRef) requireActivity();
                // The GIF is fetched in the background and sent as an attachment
                App.runInBackground(() -> {
                    HttpFetcher fetcher = new HttpFetcher(media.getUrl());
                    try {
                        return ByteStreamsKt.readBytes(fetcher.open());
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    } finally {
                        fetcher.close();
                    }
                }, data -> {
                    // Only a non-null result is sent as a GIF.
                    if (data != null) {
                        activity.sendMessage(null, "image/gif", (byte[]) data);
                    }
                    return UnitValue.INSTANCE;
                });
            }

            @Override
            public void onDismissed(GPHContentType selectedContentType) {
            }

            @Override
            public void didSearchTerm(String term) {
            }
        });
        picker.show(getChildFragmentManager(), "gifPicker");
    }

    @Override
    public void onDestroyView() {
        // Drops the view references once the view is gone.
        binding = null;
        super.onDestroyView();
    }
}
