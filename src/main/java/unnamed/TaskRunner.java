/*
 * Performs one Drive backup in two halves. First it reads every message row into a JSON array of
 * column-to-text objects. Then it uploads that array as smsbackup.json to the app data folder,
 * updating an existing file or creating one. progress gets 0, then 50 after the read, then 100
 * after the upload, and any exception ends the run and is returned instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.soltetix.messenger.App;
import com.soltetix.messenger.db.Provider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One backup to Google Drive: the app's messages as a JSON array in smsbackup.json of the app
 * data folder, the time of the backup in its dateTime property (App.dateTimeFormat).
 */
public final class TaskRunner {
    public final Context context;
    public final Drive drive;

    public TaskRunner(Context context, Drive drive) {
        this.context = context;
        this.drive = drive;
    }

    /** Runs the backup, reporting progress (0..100) to progress; returns the error, or null. */
    public Exception execute(Callback progress) {
        try {
            progress.invoke(0);
            JSONArray rows = new JSONArray();
            try (Cursor cursor = context.getContentResolver().query(Provider.MESSAGES_URI, null, null, null, null)) {
                // A null cursor leaves the array empty, and an empty backup is still uploaded.
                while (cursor != null && cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Blob columns are left out. Every other value is stored as the text
                        // getString gives, so a number 5 becomes "5".
                        if (cursor.getType(i) != Cursor.FIELD_TYPE_BLOB) {
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                        }
                    }
                    rows.put(row);
                }
            }
            progress.invoke(50);
            File metadata = new File().setName("smsbackup.json").setMimeType("application/json")
                    .setAppProperties(Collections.singletonMap("dateTime", App.dateTimeFormat.format(new Date())));
            ByteArrayContent content = new ByteArrayContent("application/json", rows.toString().getBytes(StandardCharsets.UTF_8));
            // Only file ids are fetched. If several files match, only the first one is
            // overwritten.
            List<File> existing = ((FileList) drive.files().list().setSpaces("appDataFolder").setQ("name='smsbackup.json'").setFields("files(id)").execute()).getFiles();
            if (existing.isEmpty()) {
                // A new file needs the app data folder as its parent, while an update leaves the
                // file where it is.
                drive.files().create(metadata.setParents(Collections.singletonList("appDataFolder")), content).execute();
            } else {
                drive.files().update(existing.get(0).getId(), metadata, content).execute();
            }
            progress.invoke(100);
            return null;
        } catch (Exception e) {
            return e;
        }
    }
}
