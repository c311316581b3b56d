/*
 * Builds a ringtone list screen in code and fills it from a source chosen by the "type" argument:
 * the system RingtoneManager cursor for types 0 and 1, or the music ringtones saved in the app
 * preferences for type 2. refresh() rebuilds the shared ringtones list that the inner adapter
 * reads by position. A picked file goes through launchPicker; onActivityResult then copies it into
 * app storage, appends it to the saved JSON list and calls refresh().
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.Ringtone;
import com.soltetix.messenger.main.SettingsRingtoneActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

/**
 * One tab of the ringtone settings (argument "type"): 0 the device's notification sounds, 1 its
 * ringtones, 2 the music files picked as ringtones, with a button that picks another. A tap
 * selects and plays one (ActionClickListener 12); a long tap deletes a picked one.
 */
public class RingtoneSettingsFragment extends Fragment {
    /**
     * refresh() reads the RecyclerView back from this binding's previewImage field, so redraws
     * depend on the list being stored there.
     */
    public DownloadItemBinding binding;
    /**
     * Written only by refresh() and read by the adapter by position; a change shows only after
     * notifyDataSetChanged.
     */
    public final ArrayList<Ringtone> ringtones = new ArrayList<>();

    public static RingtoneSettingsFragment newInstance(int type) {
        RingtoneSettingsFragment fragment = new RingtoneSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public int type() {
        // Without arguments the tab falls back to 2, the picked-music list.
        return getArguments() != null ? getArguments().getInt("type") : 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        Button browse = new Button(inflater.getContext());
        browse.setText(R.string.settings_ringtone_music_browse);
        browse.setOnClickListener(new DispatchClickListener(this, 26));
        // The browse button is built for every tab but shows only for type 2, the one list the
        // user can add to.
        browse.setVisibility(type() == 2 ? View.VISIBLE : View.GONE);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RingtoneAdapter());
        column.addView(browse);
        // -1 is MATCH_PARENT, so the list fills the column below the button.
        column.addView(list, new LinearLayout.LayoutParams(-1, -1));
        root.addView(column, new ConstraintLayout.LayoutParams(-1, -1));
        binding = new DownloadItemBinding(root, browse, new ImageView(inflater.getContext()), column, list, new TextView(inflater.getContext()), new TextView(inflater.getContext()));
        // binding is assigned just before, so this first refresh() finds the adapter and redraws.
        refresh();
        return root;
    }

    /** Reads the ringtones again and redraws the list. */
    public void refresh() {
        // Cleared before the context check, so a detached fragment ends with an empty list rather
        // than stale rows.
        ringtones.clear();
        if (getContext() == null) {
            return;
        }
        if (type() < 2) {
            RingtoneManager manager = new RingtoneManager(getContext());
            // Type 0 reads notification sounds and type 1 ringtones; each cursor position is also
            // the index getRingtoneUri takes, and that one URI fills both of Ringtone's URI
            // arguments.
            manager.setType(type() == 0 ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_RINGTONE);
            try (Cursor cursor = manager.getCursor()) {
                while (cursor != null && cursor.moveToNext()) {
                    Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    ringtones.add(new Ringtone(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), uri, uri));
                }
            } catch (RuntimeException e) {
                // A cursor failure is logged, and the rows read before it stay in the list.
                AppHelpers.logException("RingtoneSettingsFragment.refresh", e);
            }
        } else {
            for (Object ringtone : AppHelpers.getApp(getContext()).getPrefs().getMusicRingtones()) {
                ringtones.add((Ringtone) ringtone);
            }
        }
        // Skipped when called before the view exists.
        if (binding != null && ((RecyclerView) binding.previewImage).getAdapter() != null) {
            ((RecyclerView) binding.previewImage).getAdapter().notifyDataSetChanged();
        }
    }

    /** Lets the user pick a music file; the result adds it as a ringtone. */
    public void launchPicker(Intent intent) {
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick, or one without a data URI, changes nothing.
        if (requestCode != 1 || resultCode != -1 || data == null || data.getData() == null) {
            return;
        }
        Uri picked = data.getData();
        // Used as the name when the display-name query finds no row or throws.
        String name = picked.getLastPathSegment();
        try (Cursor cursor = requireContext().getContentResolver().query(picked, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // the name stays the last path segment
        }
        // The sound is copied into the app's files, so deleting the ringtone later removes only the copy.
        File dir = new File(requireContext().getFilesDir(), "images");
        dir.mkdirs();
        // The millisecond timestamp keeps copies from separate picks apart.
        File copy = new File(dir, "ringtone_" + System.currentTimeMillis());
        try (InputStream in = requireContext().getContentResolver().openInputStream(picked); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read() returns -1 at the end of the stream.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // After a failed copy nothing is saved and the list is not refreshed.
            AppHelpers.logException("RingtoneSettingsFragment.onActivityResult", e);
            return;
        }
        // The saved entry points at a content URI for the app's own copy, not at the picked
        // source.
        Uri stored = FileProvider.getUriForFile(requireContext(), "messages.messenger.messages.fileprovider", copy);
        List list = AppHelpers.getApp(requireContext()).getPrefs().getMusicRingtones();
        list.add(new Ringtone.Companion.Custom(name, stored, stored));
        // The whole list, new entry included, is written back as JSON under "musicRingtones";
        // refresh() then rebuilds the rows from getMusicRingtones().
        AppHelpers.getApp(requireContext()).getPrefs().sharedPreferences.edit().putString("musicRingtones", new Gson().toJson(list)).apply();
        refresh();
    }

    private final class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // setPadding takes pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Ringtone ringtone = ringtones.get(position);
            ((TextView) holder.itemView).setText(ringtone.getName());
            // Only the row whose URI equals the activity's selectedUri gets the check mark; in any
            // other host activity no row is marked. Passing 0 removes a mark a recycled row kept.
            boolean selected = getActivity() instanceof SettingsRingtoneActivity
                    && ringtone.getUri().equals(((SettingsRingtoneActivity) getActivity()).selectedUri);
            ((TextView) holder.itemView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selected ? R.drawable.ic_check_green : 0, 0);
            // Listeners are set again on every bind because rows are recycled across positions.
            holder.itemView.setOnClickListener(new ActionClickListener(RingtoneSettingsFragment.this, 12, ringtone, binding));
            // Rows that are not Custom get a null long-click listener, so a recycled row drops one
            // left from a custom ringtone; returning true consumes the long tap.
            holder.itemView.setOnLongClickListener(ringtone instanceof Ringtone.Companion.Custom ? v -> {
                new ClickActionListener(28, RingtoneSettingsFragment.this, ringtone).onClick(v);
                return true;
            } : null);
        }

        @Override
        public int getItemCount() {
            return ringtones.size();
        }
    }
}
