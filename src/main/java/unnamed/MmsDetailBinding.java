/*
 * Holds the views of the MMS detail screen, either passed to the constructor or built in code by
 * inflate with no layout file. inflate stacks the image and the video full size in one
 * ConstraintLayout and centres the play button. It then ties the video and the button to a Group
 * that starts hidden, so only the image shows until a caller makes the group visible.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ortiz.touch.TouchImageView;

/**
 * View binding of MmsDetailActivity: the zoomable image of an image part, or the video of a
 * video part with its play button (videoGroup shows or hides both).
 */
public final class MmsDetailBinding {
    public final ConstraintLayout root;
    public final TouchImageView imageView;
    public final VideoView videoView;
    public final ImageButton playButton;
    public final Group videoGroup;

    public MmsDetailBinding(ConstraintLayout root, TouchImageView imageView, VideoView videoView, ImageButton playButton, Group videoGroup) {
        this.root = root;
        this.imageView = imageView;
        this.videoView = videoView;
        this.playButton = playButton;
        this.videoGroup = videoGroup;
    }

    public static MmsDetailBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        TouchImageView imageView = new TouchImageView(inflater.getContext());
        VideoView videoView = new VideoView(inflater.getContext());
        ImageButton playButton = new ImageButton(inflater.getContext());
        // A Group finds its members by view id, so the video and the play button need ids before
        // setReferencedIds; the image view is not in the group and gets none.
        videoView.setId(View.generateViewId());
        playButton.setId(View.generateViewId());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the video is added after the image, so it
        // draws over the image when shown.
        root.addView(imageView, new ConstraintLayout.LayoutParams(-1, -1));
        root.addView(videoView, new ConstraintLayout.LayoutParams(-1, -1));
        ConstraintLayout.LayoutParams center = new ConstraintLayout.LayoutParams(-2, -2);
        // Constraining all four edges to the parent centres the button both horizontally and
        // vertically.
        center.bottomToBottom = center.topToTop = center.startToStart = center.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(playButton, center);
        Group videoGroup = new Group(inflater.getContext());
        videoGroup.setReferencedIds(new int[]{videoView.getId(), playButton.getId()});
        root.addView(videoGroup);
        // The Group applies its visibility to each referenced view, so this hides the video and
        // the play button together.
        videoGroup.setVisibility(View.GONE);
        return new MmsDetailBinding(root, imageView, videoView, playButton, videoGroup);
    }
}
