package com.soltetix.messenger.chat;

import android.os.Bundle;

import com.soltetix.messenger.App;
import com.soltetix.messenger.BaseActivity;

import unnamed.BackgroundTask;
import unnamed.DispatchClickListener;
import unnamed.EventDispatcher;
import unnamed.MessagePart;
import unnamed.MessageRecord;
import unnamed.MmsDetailBinding;
import unnamed.SmsHelper;
import unnamed.UnitValue;

/**
 * One MMS full screen (extra MESSAGE_ID): its first part as a zoomable image or as a video with
 * a play button. Content not downloaded yet is downloaded first.
 */
public class MmsDetailActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_INDEX = 0;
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
        App.runInBackground(() -> SmsHelper.findConversation(this, 1, messageId), record -> {
            showDetails((MessageRecord) record);
            return UnitValue.INSTANCE;
        });
    }

    /** Shows the record's first part; a record without parts is downloaded, then shown. */
    public void showDetails(MessageRecord record) {
        if (record == null) {
            finish();
        } else if (record.parts == null || record.parts.isEmpty()) {
            App.runInBackground(new BackgroundTask(21, record, this), done -> {
                if (!isDestroyed()) {
                    App.runInBackground(() -> SmsHelper.findConversation(this, 1, messageId), again -> {
                        if (again != null && ((MessageRecord) again).parts != null) {
                            new EventDispatcher(21, again, this).invoke(null);
                        }
                        return UnitValue.INSTANCE;
                    });
                }
                return UnitValue.INSTANCE;
            });
        } else {
            new EventDispatcher(21, record, this).invoke(null);
        }
    }

    /** The play button shows pause while the video plays and play otherwise. */
    public void updatePlayButton() {
        binding.playButton.setImageResource(binding.videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
