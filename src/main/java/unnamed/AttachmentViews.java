package unnamed;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/** The views of a message row that show its attachment: an image, or a Lottie animation. */
public final class AttachmentViews {
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public AttachmentViews(ImageView imageView, LottieAnimationView animationView) {
        this.imageView = imageView;
        this.animationView = animationView;
    }
}
