package com.soltetix.messenger.chat;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.soltetix.messenger.App;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.db.Provider;

import java.nio.charset.StandardCharsets;

import unnamed.BackgroundTask;
import unnamed.DispatchClickListener;
import unnamed.EventDispatcher;
import unnamed.MessagePart;
import unnamed.MessageRecord;
import unnamed.MmsDetailBinding;
import unnamed.UnitValue;

/**
 * One MMS full screen (extra MESSAGE_ID, the sender EXTRA_NUMBER as title): its first part as a
 * zoomable image or as a video with a play button; a contact card opens as the contact
 * (MmsContactActivity). Content not downloaded yet is downloaded first.
 */
public class MmsDetailActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final String MESSAGE_ID = "com.soltetix.messenger.chat.MmsDetailActivity.MESSAGE_ID";
    public static final String EXTRA_NUMBER = "com.soltetix.messenger.chat.MmsDetailActivity.EXTRA_NUMBER";

    public MmsDetailBinding binding;
    public MessagePart selectedPart;
    public long messageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MmsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.playButton.setOnClickListener(new DispatchClickListener(this, 19));
        setTitle(getIntent().getStringExtra(EXTRA_NUMBER));
        messageId = getIntent().getLongExtra(MESSAGE_ID, 0L);
        load();
    }

    private void load() {
        App.runInBackground(this::record, record -> {
            showDetails((MessageRecord) record);
            return UnitValue.INSTANCE;
        });
    }

    /** The message (its id in the app's store) with its parts. */
    private MessageRecord record() {
        try (Cursor cursor = getContentResolver().query(ContentUris.withAppendedId(Provider.MESSAGES_URI, messageId), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? new MessageRecord(cursor) : null;
        }
    }

    /** Shows the record's first part; a record without parts is downloaded, then shown. */
    public void showDetails(MessageRecord record) {
        if (record == null) {
            finish();
        } else if (record.parts == null || record.parts.isEmpty()) {
            App.runInBackground(new BackgroundTask(21, record, this), done -> {
                if (!isDestroyed()) {
                    App.runInBackground(this::record, again -> {
                        if (again != null && ((MessageRecord) again).parts != null && !((MessageRecord) again).parts.isEmpty()) {
                            showDetails((MessageRecord) again);
                        }
                        return UnitValue.INSTANCE;
                    });
                }
                return UnitValue.INSTANCE;
            });
        } else if (isVCard((MessagePart) record.parts.get(0))) {
            // A contact card shows as the contact, with its phones and emails
            startActivity(new Intent(this, MmsContactActivity.class).putExtra(MmsContactActivity.EXTRA_VCARD,
                    new String(((MessagePart) record.parts.get(0)).data, StandardCharsets.UTF_8)));
            finish();
        } else {
            new EventDispatcher(21, record, this).invoke(null);
        }
    }

    public static boolean isVCard(MessagePart part) {
        return part.data != null && ("text/x-vcard".equalsIgnoreCase(part.contentType) || "text/vcard".equalsIgnoreCase(part.contentType));
    }

    /** The play button shows pause while the video plays and play otherwise. */
    public void updatePlayButton() {
        binding.playButton.setImageResource(binding.videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
