package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soltetix.messenger.AppHelpers;

import java.io.File;
import java.util.Locale;

import messages.messenger.messages.R;

/** View helpers of the app's screens. */
public final class ViewAnimator {
    /** The app runs under its own package name only (a repackaged copy stops at every screen). */
    public static boolean isPackageValid(Context context) {
        return "messages.messenger.messages".equals(context.getPackageName());
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** A string resource formatted with its arguments HTML-escaped, for Html.fromHtml. */
    public static String getString(Context context, int resId, Object... args) {
        Object[] escaped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            escaped[i] = args[i] instanceof String ? TextUtils.htmlEncode((String) args[i]) : args[i];
        }
        return context.getString(resId, escaped);
    }

    /** Tints a view's content in a colour: an image, a text with its icons, or all of a group's children. */
    public static void setTint(int color, View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextColor(color);
            for (Drawable drawable : text.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.mutate().setTint(color);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTint(color, group.getChildAt(i));
            }
        }
    }

    /** Tints a view's background in a colour resource. */
    public static void setBackgroundTint(int colorRes, View view) {
        view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }

    /**
     * An avatar picture: 0 the user's own photo (files/profile.png), k the downloaded
     * files/profile%02d.png of k - 1, the default avatar when the file is missing; -1 the one the
     * user chose (prefs avatarIndex).
     */
    public static void setAvatar(ImageView view, int index) {
        Context context = view.getContext();
        if (index == -1) {
            index = AppHelpers.getApp(context).getPrefs().sharedPreferences.getInt("avatarIndex", 0);
        }
        File file = new File(context.getFilesDir(), index == 0 ? "profile.png" : String.format(Locale.US, "profile%02d.png", index - 1));
        if (file.exists()) {
            view.setImageURI(Uri.fromFile(file));
        } else {
            view.setImageResource(R.drawable.avatar);
        }
    }

    /**
     * Runs onGranted once the permission is there: at once when it is granted already; otherwise it
     * is requested (the activity's permission result handles requestCode), after the rationale when
     * the user refused it before.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode, String rationale, Action onGranted) {
        if (ContextCompat.checkSelfPermission(activity, permission) == 0) {
            onGranted.invoke();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity).setMessage(rationale)
                    .setPositiveButton(R.string.app_ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
