/*
 * Feeds a wallpaper picker grid in which ad slots are mixed in among wallpaper tiles. Each non-ad
 * position maps to a tile index: an optional leading placeholder showing the current wallpaper,
 * the bundled default in mode 0, and numbered remote wallpapers. Counting, view typing and binding
 * all read activity.adPositions, which must be set before the grid asks for items, or a Kotlin
 * uninitialised-property exception is thrown. Clicking a tile passes its index and check-mark view
 * to a click listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;

import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import messages.messenger.messages.R;

public final class WallpaperAdapter extends RecyclerView.Adapter
{
    public final SettingsWallpaperActivity activity;
    public final String chatId;
    /**
     * Offset added to a tile index to get the wallpaper number, and the key into
     * WallpaperDataStore.counts for how many wallpapers this grid shows.
     */
    public final int mode;
    /**
     * True when an extra first tile shows the current wallpaper, which shifts every wallpaper
     * index down by one.
     */
    public boolean hasPlaceholder;

    /**
     * The placeholder is only considered for an empty chat id; it appears when the stored source
     * string is empty or the wallpaper is custom or a colour, and never when that string is null.
     */
    public WallpaperAdapter(final SettingsWallpaperActivity activity, final String chatId, final int mode) {
        this.activity = activity;
        this.chatId = chatId;
        this.mode = mode;
        boolean hasPlaceholder;
        if (chatId.length() == 0) {
            final WallpaperDataStore wallpaper = activity.getAppInstance().getPrefs().getWallpaper(chatId);
            final String source = wallpaper.colorHex;
            hasPlaceholder = source != null && (source.length() == 0 || wallpaper.isCustom() || wallpaper.isColor());
        }
        else {
            hasPlaceholder = false;
        }
        this.hasPlaceholder = hasPlaceholder;
    }

    /**
     * For example, a placeholder plus 20 wallpapers gives 21 tiles, and adCount(21) more positions
     * are added for ads.
     */
    @Override
    public final int getItemCount() {
        final int placeholderCount = this.hasPlaceholder ? 1 : 0;
        final Integer wallpaperCount = (Integer)WallpaperDataStore.counts.get(this.mode);
        final int count = placeholderCount + (wallpaperCount != null ? wallpaperCount : 0);
        final AdPositions adPositions = this.activity.adPositions;
        if (adPositions != null) {
            return adPositions.adCount(count) + count;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adPositions");
        throw null;
    }

    /**
     * Ads sit at firstPosition and then every interval+1 positions, leaving interval tiles between
     * them; with first 3 and interval 5, positions 3, 9 and 15 are ads. An interval of 0 or less
     * leaves at most the single ad at firstPosition.
     */
    @Override
    public final int getItemViewType(final int position) {
        final AdPositions adPositions = this.activity.adPositions;
        if (adPositions != null) {
            final int first = adPositions.firstPosition;
            if (first >= 0 && position == first) {
                return 1;
            }
            final int interval = adPositions.interval;
            if (interval > 0 && position > first && (position - first) % (interval + 1) == 0) {
                return 1;
            }
            return 0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adPositions");
        throw null;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Ad holders get their ad attached here; an item not yet measured defers the work to a
        // global-layout listener instead of attaching now.
        if (holder instanceof WallpaperViewHolder) {
            final WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder)holder;
            if (wallpaperViewHolder.itemView.getMeasuredHeight() == 0) {
                final View itemView = wallpaperViewHolder.itemView;
                itemView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(itemView, new PageCallbackInvoker(wallpaperViewHolder, 15)));
            }
            else {
                final PagerPanelStrip adContainer = wallpaperViewHolder.adSlot;
                final View itemView = wallpaperViewHolder.itemView;
                adContainer.attach((ViewGroup)itemView);
            }
            return;
        }
        final ImageView imageView = holder.itemView.findViewById(R.id.imageView);
        final View viewCheck = holder.itemView.findViewById(R.id.imageView_check);
        final SettingsWallpaperActivity activity = this.activity;
        final AdPositions adPositions = activity.adPositions;
        if (adPositions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adPositions");
            throw null;
        }
        // Position among wallpapers, -1 being the placeholder
        final int index = position - adPositions.adCount(position) - (this.hasPlaceholder ? 1 : 0);
        final String chatId = this.chatId;
        final int mode = this.mode;
        // Index -1 only occurs when there is a placeholder, and that tile shows the wallpaper
        // currently stored for the chat id. For example, with a placeholder and adCount(5) equal
        // to 1, position 5 gives index 3.
        if (index == -1) {
            final WallpaperDataStore wallpaper = activity.getAppInstance().getPrefs().getWallpaper(chatId);
            final File wallpaperFile = wallpaper.getFile(activity);
            if (wallpaper.isColor()) {
                final RequestManager loader = Glide.with(imageView);
                final String source = wallpaper.colorHex;
                final String hex = StringsKt.removePrefix(source, "0x");
                CharsKt.checkRadix(16);
                // Parsing as a long and then narrowing keeps all 32 bits, so an ARGB value such as
                // FF336699, which is above Integer.MAX_VALUE, becomes a negative colour int
                // instead of failing to parse.
                final int color = (int)Long.parseLong(hex, 16);
                loader.load(new ColorDrawable(color)).transform(new RoundedCorners((int)activity.getResources().getDimension(R.dimen.messageBackgroundRadius))).into(imageView);
            }
            else if (wallpaperFile != null) {
                final RequestManager loader = Glide.with(imageView);
                File file;
                // A missing file is loaded as null so the placeholder drawable shows, and the
                // last-modified signature makes the cache reload the image when the file is
                // rewritten.
                if (wallpaperFile.exists()) {
                    file = wallpaperFile;
                }
                else {
                    file = null;
                }
                final RequestBuilder<Drawable> request = loader.as(Drawable.class).load(file).signature(new ObjectKey(wallpaperFile.lastModified()));
                final Context context = imageView.getContext();
                request.placeholder(WallpaperUri.placeholder(context)).transform(new CenterCrop(), new RoundedCorners((int)activity.getResources().getDimension(R.dimen.messageBackgroundRadius))).into(imageView);
            }
            else {
                // With neither a colour nor a file, any pending load is cleared from the tile.
                final RequestManager loader = Glide.with(imageView);
                loader.clear(imageView);
            }
        }
        else if (index == 0 && mode == 0) {
            // In mode 0 the first wallpaper tile is the bundled default drawable rather than a
            // download.
            final RequestManager loader = Glide.with(imageView);
            final Resources resources = activity.getResources();
            final RequestBuilder<Drawable> request = loader.load(resources.getDrawable(R.drawable.wallpaper, null));
            final Context context = imageView.getContext();
            request.placeholder(WallpaperUri.placeholder(context)).transform(new RoundedCorners((int)activity.getResources().getDimension(R.dimen.messageBackgroundRadius))).into(imageView);
        }
        else {
            // The remote wallpaper number is mode plus index, so mode 100 with index 4 requests
            // wallpaper 104.
            final String url = WallpaperUri.getWallpaperUrl(activity, mode + index, true);
            final RequestManager loader = Glide.with(imageView);
            final Uri uri = Uri.parse(url);
            final RequestBuilder<Drawable> request = loader.load(uri);
            final Context context = imageView.getContext();
            request.placeholder(WallpaperUri.placeholder(context)).transform(new CenterCrop(), new RoundedCorners((int)activity.getResources().getDimension(R.dimen.messageBackgroundRadius))).into(imageView);
        }
        // With a placeholder only that tile gets the check mark; without one, the check goes to
        // the tile whose number equals the stored wallpaper type.
        final boolean hasPlaceholder = this.hasPlaceholder;
        int visibility;
        if ((hasPlaceholder && index == -1) || (!hasPlaceholder && mode + index == activity.getAppInstance().getPrefs().getWallpaper(chatId).type)) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        viewCheck.setVisibility(visibility);
        // The listener gets the raw index, so the placeholder tile passes -1.
        holder.itemView.setOnClickListener(new WallpaperGridClickListener(viewCheck, activity, this, index));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // View type 1 from getItemViewType is an ad slot; every other type is a wallpaper tile.
        if (viewType == 1) {
            return new WallpaperViewHolder(viewGroup);
        }
        return new EmptyViewHolder(this.activity.getLayoutInflater().inflate(R.layout.listitem_wallpaper, viewGroup, false));
    }
}
