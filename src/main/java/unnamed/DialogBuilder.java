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

/**
 * Each constructor inflates its own layout. The ok-button methods assume the layout has
 * R.id.button_ok, which holds for dialog_action.
 */
public final class DialogBuilder {
    public AlertDialog dialog;
    public final View view;

    /**
     * Replaces the click listener set by the constructor.
     */
    public void setOkAction(Action action) {
        ((Button) this.view.findViewById(R.id.button_ok)).setOnClickListener(new ClickActionListener(1, action, this));
    }

    public void setOkText(String str) {
        ((Button) this.view.findViewById(R.id.button_ok)).setText(str);
    }

    public void show(Action callback) {
        View view2 = this.view;
        AlertDialog.Builder builder = new AlertDialog.Builder(view2.getContext());
        builder.setView(view2);
        builder.setOnDismissListener(new DismissListenerAdapter(callback, 0));
        AlertDialog show = builder.show();
        this.dialog = show;
        // show may return null, so the window is touched only for a shown dialog.
        if (show != null) {
            Window window = show.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so the layout's own background is what shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    public DialogBuilder(Context context, int i, float f, int i2, boolean z, String str, String str2, String str3) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_action, (ViewGroup) null);
        this.view = inflate;
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar_achievement);
        progressBar.setMin(0);
        // The range is 0 to 1, so f is a fraction; for example, 0.5 fills half the bar.
        progressBar.setMax(1);
        progressBar.setProgressColor(i);
        progressBar.setValue(f);
        ((ImageView) inflate.findViewById(R.id.imageView_avatar)).setImageResource(i2);
        ((TextView) inflate.findViewById(R.id.textView_title)).setText(str);
        ((TextView) inflate.findViewById(R.id.textView_desc)).setText(str2);
        ((TextView) inflate.findViewById(R.id.textView_info)).setTextColor(i);
        ((TextView) inflate.findViewById(R.id.textView_info)).setText(str3);
        ((Button) inflate.findViewById(R.id.button_ok)).setOnClickListener(new DialogButtonListener(this, 0));
        // 8 is View.GONE and 0 is View.VISIBLE; the check mark shows only when z is true.
        inflate.findViewById(R.id.imageView_check).setVisibility(!z ? 8 : 0);
    }

    public DialogBuilder(Context context, String[] strArr, String str, String str2, Callback listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_contactdetail, (ViewGroup) null);
        this.view = inflate;
        // str is passed twice, once for each of the two matching parameters.
        ContactViews.bindContact((TextView) inflate.findViewById(R.id.textView_title), (ImageView) inflate.findViewById(R.id.imageView), str, str, str2, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ContactPhoneAdapter(context, this, listener, strArr));
    }
}
