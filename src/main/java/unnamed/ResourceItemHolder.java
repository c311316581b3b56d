/*
 * Ties a download row to the state of one resource in ResourceDownloadService. refresh shows
 * either the button or the progress bar, depending on whether the service's shared downloads set
 * holds the resource under its raw or package-filled name. The receiver, once registered for local
 * progress broadcasts, refreshes for matching resources and calls listener when progress reaches
 * 100. The constructor sets up the button and does a first refresh.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltetix.messenger.ResourceDownloadService;

import messages.messenger.messages.R;

/**
 * A download row (button_download, progressBar_download) for a resource pack: the button starts the
 * download (DispatchClickListener 9), the progress shows while ResourceDownloadService works on it,
 * and listener runs once it is in.
 */
public final class ResourceItemHolder {
    public final FrameLayout rootView;
    public final String resource;
    public Action listener;
    public final BroadcastReceiver receiver;

    public ResourceItemHolder(FrameLayout rootView, String resource, Drawable icon, String text, int kind) {
        this.rootView = rootView;
        this.resource = resource;
        View button = rootView.findViewById(R.id.button_download);
        // Icon and text are set only if the button is a TextView; the click listener is attached
        // either way.
        if (button instanceof TextView) {
            ((TextView) button).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            ((TextView) button).setText(text);
        }
        button.setOnClickListener(new DispatchClickListener(this, 9));
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String res = intent.getStringExtra("com.soltetix.messenger.EXTRA_RES");
                // A broadcast matches when it names the resource either as given or with
                // {packageName} filled in; any other broadcast is ignored.
                if (!resource.equals(res) && !getName(context).equals(res)) {
                    return;
                }
                refresh();
                // Progress defaults to 0 when absent, so only an explicit 100 runs the listener.
                if (intent.getIntExtra("com.soltetix.messenger.EXTRA_PROGRESS", 0) == 100 && listener != null) {
                    listener.invoke();
                }
            }
        };
        refresh();
    }

    // The file name with the app's package filled in
    public final String getName(Context context) {
        return resource.replace("{packageName}", context.getPackageName());
    }

    /**
     * Registration is left to the caller; the refresh afterwards catches changes missed while
     * unregistered.
     */
    public final void register() {
        LocalBroadcastManager.getInstance(rootView.getContext()).registerReceiver(receiver,
                new IntentFilter("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS"));
        refresh();
    }

    public final void refresh() {
        boolean downloading;
        // The downloads set is read while holding its own lock.
        synchronized (ResourceDownloadService.downloads) {
            downloading = ResourceDownloadService.downloads.contains(resource) || ResourceDownloadService.downloads.contains(getName(rootView.getContext()));
        }
        // INVISIBLE keeps the button's space while downloading, while the progress bar is GONE
        // when idle.
        rootView.findViewById(R.id.button_download).setVisibility(downloading ? View.INVISIBLE : View.VISIBLE);
        rootView.findViewById(R.id.progressBar_download).setVisibility(downloading ? View.VISIBLE : View.GONE);
    }
}
