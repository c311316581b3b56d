/*
 * Builds the content view for a custom dialog in one of two layouts: an achievement card with a
 * progress bar, or a contact card listing phone numbers. Each constructor inflates and binds its
 * layout into view. show() then wraps that view in an AlertDialog, keeps the dialog in the dialog
 * field and routes dismissal to the caller's Action. setOkText and setOkAction look up button_ok,
 * which the achievement constructor binds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.g10n.ProgressBar;

import messages.messenger.messages.R;

public final class DialogBuilder {
    /**
     * Null until show() runs; after that it holds the AlertDialog that was shown.
     */
    public AlertDialog dialog;
    public final View view;

    /**
     * Replaces the OK listener, such as the DialogButtonListener mode 0 set in the achievement
     * constructor, with one that runs the given action for this builder.
     */
    public void setOkAction(Action action) {
        ((Button) this.view.findViewById(R.id.button_ok)).setOnClickListener(new ClickActionListener(1, action, this));
    }

    public void setOkText(String text) {
        ((Button) this.view.findViewById(R.id.button_ok)).setText(text);
    }

    public void show(Action callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setView(view);
        // The callback runs on every dismissal, including dismissals caused by button listeners
        // and back presses.
        builder.setOnDismissListener(new DismissListenerAdapter(callback, 0));
        AlertDialog shown = builder.show();
        this.dialog = shown;
        if (shown != null) {
            Window window = shown.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background is
                // visible around the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    /**
     * The single color tints both the progress bar and the info text, and the OK button starts
     * with DialogButtonListener mode 0.
     */
    public DialogBuilder(Context context, int color, float progress, int iconRes, boolean achieved, String title, String description, String info) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
        this.view = root;
        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progressBar_achievement);
        progressBar.setMin(0);
        // The range is 0 to 1, so progress is a fraction; for example, 0.5 fills half the bar.
        progressBar.setMax(1);
        progressBar.setProgressColor(color);
        progressBar.setValue(progress);
        ((ImageView) root.findViewById(R.id.imageView_avatar)).setImageResource(iconRes);
        ((TextView) root.findViewById(R.id.textView_title)).setText(title);
        ((TextView) root.findViewById(R.id.textView_desc)).setText(description);
        ((TextView) root.findViewById(R.id.textView_info)).setTextColor(color);
        ((TextView) root.findViewById(R.id.textView_info)).setText(info);
        ((Button) root.findViewById(R.id.button_ok)).setOnClickListener(new DialogButtonListener(this, 0));
        // The check mark shows only when achieved is true.
        root.findViewById(R.id.imageView_check).setVisibility(!achieved ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds the name and photo through ContactViews and lists the numbers in a vertical
     * RecyclerView.
     */
    public DialogBuilder(Context context, String[] numbers, String name, String photoUri, Callback listener) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_contactdetail, null);
        this.view = root;
        // name is passed twice, once for each of the two matching parameters.
        ContactViews.bindContact((TextView) root.findViewById(R.id.textView_title), (ImageView) root.findViewById(R.id.imageView), name, name, photoUri, null);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives this builder and the listener, so a tapped number can reach both
        // the dialog and the caller.
        recyclerView.setAdapter(new ContactPhoneAdapter(context, this, listener, numbers));
    }
}
