package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

/**
 * The app's dialog with a big icon, a title, a text and up to two buttons (the first one is
 * button_positive), an optional link below them and optional header, custom and footer views.
 */
public final class DialogBuilder2 {
    public final Activity activity;
    public final View contentView;
    public AlertDialog dialog;
    public boolean animated;
    public boolean nativeAd;
    public Action onCancel;
    /** Text, icon and listener of button_positive once it is set. */
    public Object[] positive;

    public DialogBuilder2(Activity activity, int icon, String title, CharSequence text) {
        this.activity = activity;
        this.contentView = activity.getLayoutInflater().inflate(R.layout.dialog_icon, null);
        ImageView imageView = contentView.findViewById(R.id.imageView);
        if (icon != 0) {
            imageView.setImageResource(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
        ((TextView) contentView.findViewById(R.id.textView_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.textView_text)).setText(text);
        getCancelView().setOnClickListener(v -> cancel());
    }

    private void place(int containerId, View view) {
        if (view != null) {
            ViewGroup container = contentView.findViewById(containerId);
            container.removeAllViews();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }

    /** A view in place of the icon; null keeps the icon. */
    public void setIcon(View view) {
        if (view != null) {
            contentView.findViewById(R.id.imageView).setVisibility(View.GONE);
        }
        place(R.id.layout_icon, view);
    }

    public void setHeader(View view) {
        place(R.id.layout_header, view);
    }

    /** A view between the text and the buttons. */
    public void setCustomView(View view) {
        place(R.id.layout_custom, view);
    }

    public void setFooter(View view) {
        place(R.id.layout_footer, view);
    }

    private void bind(int id, String text, int icon, Action listener) {
        Button button = contentView.findViewById(id);
        button.setText(text);
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.invoke();
            }
        });
        if (id == R.id.button_positive) {
            positive = new Object[]{text, icon, listener};
        }
    }

    /** Adds a button: the first goes to button_positive, the next one beside it. */
    public void setButton(String text, int icon, Action listener) {
        bind(positive == null ? R.id.button_positive : R.id.button_negative, text, icon, listener);
    }

    /** The highlighted button: it takes button_positive and moves a button already there beside it. */
    public void setPrimaryButton(String text, Action listener) {
        if (positive != null) {
            bind(R.id.button_negative, (String) positive[0], (Integer) positive[1], (Action) positive[2]);
        }
        bind(R.id.button_positive, text, 0, listener);
    }

    public void setLinkButton(String text, Action listener) {
        TextView link = contentView.findViewById(R.id.button_link);
        link.setText(text);
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(v -> {
            dismiss();
            listener.invoke();
        });
    }

    /** A dialog with no buttons of its own: onButton runs for its buttons, onCancel when it is cancelled. */
    public void setListeners(Action onButton, Action onCancel) {
        bind(R.id.button_positive, activity.getString(android.R.string.cancel), 0, onButton);
        this.onCancel = onCancel;
        getCancelView().setVisibility(View.GONE);
    }

    public View getButtonView() {
        return contentView.findViewById(R.id.button_positive);
    }

    /** The close button at the top. */
    public View getCancelView() {
        return contentView.findViewById(R.id.button_close);
    }

    /** The icon pops in when the dialog shows. */
    public void enableAnimation() {
        animated = true;
    }

    /** A banner ad below the buttons (not for ad-free users). */
    public void enableNativeAd() {
        nativeAd = true;
    }

    public void create() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).setView(contentView).setOnCancelListener(d -> {
                if (onCancel != null) {
                    onCancel.invoke();
                }
            }).create();
        }
    }

    public void show() {
        create();
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (animated) {
            ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, 1, 0.5f, 1, 0.5f);
            animation.setDuration(300L);
            contentView.findViewById(R.id.imageView).startAnimation(animation);
        }
        if (nativeAd) {
            AppHelpers.getApp(activity).getAdManager().showBannerAd(contentView.findViewById(R.id.layout_ad));
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
