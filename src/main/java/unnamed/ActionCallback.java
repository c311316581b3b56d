package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.chat.ChatActivity;

import java.util.Locale;

import messages.messenger.messages.R;

/**
 * The chat screen's actions, chosen by kind: 0 camera granted (walking mode on), 2 a number picked
 * in the contact dialog (opens its chat), 3 quick reply turned off, 5 Telegram log-in, 6 Telegram
 * invite sent, 7 the display name of a non-phone address (background), 8 the home-screen shortcut
 * icon (background).
 */
public final class ActionCallback implements Action, Callback {
    public final ChatActivity activity;
    public final int kind;

    public ActionCallback(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ChatActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.getAppInstance().getPrefs().setWalkingMode(activity.address, true);
                activity.updateBackground();
                activity.invalidateOptionsMenu();
                AppHelpers.logEvent(activity, App.AnalyticsEvent.WalkingModeActivated);
                return UnitValue.INSTANCE;
            case 3:
                activity.getAppInstance().getPrefs().sharedPreferences.edit().putBoolean("quickReply", false).apply();
                activity.updateQuickReplyVisibility();
                return UnitValue.INSTANCE;
            case 5:
                activity.showTelegramSetup();
                return UnitValue.INSTANCE;
            case 6:
                activity.forEachRecipient(activity.getString(R.string.chat_invitation_sms));
                return UnitValue.INSTANCE;
            case 7:
                return AddressNormalizer.displayName(activity, activity.address);
            case 8: {
                // A round icon in the chat colour with the contact's initial.
                int size = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(activity.accentColor);
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
                String name = activity.getContact().getName();
                paint.setColor(activity.getColor(R.color.white));
                paint.setTextSize(size / 2f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT),
                        size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
                return bitmap;
            }
            default:
                return UnitValue.INSTANCE;
        }
    }

    /** Kind 2: the number picked in the contact dialog. */
    @Override
    public final Object invoke(Object number) {
        BaseActivity.openChat(activity, (String) number, null, 0);
        return UnitValue.INSTANCE;
    }
}
