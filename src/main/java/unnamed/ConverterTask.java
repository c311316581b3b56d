/*
 * A non-null recorder means a recording is running. The record button's first tap starts
 * MediaRecorder into voice.m4a in the cache, and the next tap stops it and shows the carousel and
 * the send button. Picking a carousel entry calls select, which converts the finished recording in
 * the background into a file of its own for that index. The result is kept only if that entry is
 * still the one selected. Both sending and destroying the view stop a running recording first, so
 * the microphone is released and the file is closed before anything reads it.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import messages.messenger.messages.R;

/**
 * Panel 5 of a chat: the voice message. The record button records the microphone into outputFile
 * and stops it again; then the avatar carousel offers voices (avatars: drawable, FFmpeg arguments;
 * index 0 is the voice as recorded) and the one picked is applied by FFmpegKit (DispatchTask 11)
 * into convertedFile. Send hands over to the chat (complete, ClickAction 1).
 */
public final class ConverterTask extends Fragment {
    /**
     * Insertion order is the carousel order, and select reads values by position, so reordering
     * entries changes which arguments each index gets.
     */
    public static final LinkedHashMap avatars = new LinkedHashMap();

    static {
        avatars.put(R.drawable.bg_badge, "");
        avatars.put(R.drawable.voice_chipmunk, "-af asetrate=44100*1.5,aresample=44100");
        avatars.put(R.drawable.voice_deep, "-af asetrate=44100*0.7,aresample=44100");
        avatars.put(R.drawable.voice_robot, "-af afftfilt=real='hypot(re,im)':imag=0");
        avatars.put(R.drawable.voice_echo, "-af aecho=0.8:0.9:400:0.4");
    }

    public File outputFile;
    /** The recording in the voice picked, or null for the voice as recorded. */
    public File convertedFile;
    public FFmpegSession session;
    public int selected;
    public MediaRecorder recorder;
    public RecyclerView carousel;
    public View sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        // Every recording uses the same path, so each new take overwrites the last one.
        outputFile = new File(requireContext().getCacheDir(), "voice.m4a");
        carousel = view.findViewById(R.id.recyclerView);
        carousel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // 64 dp converted to pixels, for example 128 at density 2.0.
        carousel.setAdapter(new AvatarCarouselAdapter(this, requireActivity(), 64 * getResources().getDisplayMetrics().density));
        view.findViewById(R.id.button_record).setOnClickListener(v -> toggleRecording());
        sendButton = view.findViewById(R.id.button_send);
        sendButton.setOnClickListener(v -> {
            // Send does nothing unless the host activity is a ChatActivityRef.
            if (getActivity() instanceof ChatActivityRef) {
                complete(new ClickAction((ChatActivityRef) getActivity(), 1));
            }
        });
        return view;
    }

    public void toggleRecording() {
        // A tap while recording stops it and then offers the voices and sending.
        if (recorder != null) {
            stopRecording();
            carousel.setVisibility(View.VISIBLE);
            sendButton.setEnabled(true);
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This tap records nothing; recording starts on a later tap once the permission has
            // been granted.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // A new take invalidates any voice that was converted from the previous one.
        convertedFile = null;
        selected = 0;
        try {
            // MediaRecorder needs its source, format, encoder and output file set in this order
            // before prepare and start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            AppHelpers.logException("ConverterTask.startRecording", e);
            // Left null so that the next tap tries to start again instead of stopping a recorder
            // that never ran.
            recorder = null;
        }
    }

    private void stopRecording() {
        try {
            // stop throws when nothing usable was recorded, for example when it comes right after
            // start; release still runs, so the microphone is freed.
            recorder.stop();
        } catch (RuntimeException e) {
            AppHelpers.logException("ConverterTask.stopRecording", e);
        }
        recorder.release();
        recorder = null;
    }

    /** The voice of avatar index: the recording goes through FFmpeg with its arguments (none for index 0). */
    public void select(int index) {
        selected = index;
        // Until the new conversion succeeds, convertedFile stays null, which means the recording
        // is used as it is.
        convertedFile = null;
        carousel.getAdapter().notifyDataSetChanged();
        if (index == 0) {
            return;
        }
        // Example: index 3 writes voice_3.m4a, so conversions for different voices never share a
        // file.
        File out = new File(requireContext().getCacheDir(), "voice_" + index + ".m4a");
        Ref.ObjectRef args = new Ref.ObjectRef();
        // Position follows insertion order: index 1 gives the arguments of the second entry.
        args.element = CollectionsKt.toList(avatars.values()).get(index);
        App.runInBackground(new DispatchTask(this, 11, args, out), result -> {
            session = (FFmpegSession) result;
            // A result for an entry that is no longer selected, or a failed run, leaves
            // convertedFile null.
            if (selected == index && ReturnCode.isSuccess(session.getReturnCode())) {
                convertedFile = out;
            }
            return UnitValue.INSTANCE;
        });
    }

    /** Ends the recording, if it still runs, and hands the voice message to action. */
    public void complete(Action action) {
        if (recorder != null) {
            stopRecording();
        }
        action.invoke();
    }

    @Override
    public void onDestroyView() {
        if (recorder != null) {
            stopRecording();
        }
        super.onDestroyView();
    }
}
