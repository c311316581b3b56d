/*
 * Runs one of four follow-up actions as a Callback, picking the branch by the kind fixed at
 * construction and reading the three stored objects as different types in each branch. Kind 0
 * reports a bulk deletion, kind 1 pins a home-screen shortcut to a chat using a rendered bitmap,
 * kind 2 saves a chat colour choice, and any other kind starts a purchase query with a timeout.
 * The argument to invoke is the result of the step before it: a deleted count, a bitmap, a colour
 * index or a billing task. All fields are final, so one instance always runs the same branch.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.material.snackbar.Snackbar;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.DelayedSendScheduler;
import com.soltetix.messenger.chat.ChatActivity;

import messages.messenger.messages.R;

public final class ActionTask implements Callback
{
    /**
     * Selects the invoke branch; the two typed constructors set 0 and 3, and the ContextWrapper
     * constructor lets the caller pass any value, in practice 1 or 2.
     */
    public final int kind;
    /**
     * Despite its name, this holds an Intent for kind 1 and a ChatActivity for kind 2, and a
     * Context only for kinds 0 and 3.
     */
    public final Object ctx;
    public final Object payload;
    public final Object view;

    /**
     * Kind 0 needs the progress snackbar to dismiss, the list view that anchors the result
     * message, and a context for the string and the alarm update.
     */
    public ActionTask(final Snackbar snackbar, final View list, final Context ctx) {
        this.kind = 0;
        this.payload = snackbar;
        this.view = list;
        this.ctx = ctx;
    }

    /**
     * Kind 3 ends in the default branch, where the prefs and the outer callback are handed to the
     * billing handler built there.
     */
    public ActionTask(final Context ctx, final AppPrefs payload, final Callback view) {
        this.kind = 3;
        this.ctx = ctx;
        this.payload = payload;
        this.view = view;
    }

    /**
     * Returns the unit value when a branch finishes or has nothing to do, and null only when kind
     * 1 rejects a shortcut because of an empty label, no intent or an icon type it cannot send.
     */
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final Object viewArg = this.view;
        final Object payloadArg = this.payload;
        final Object ctxArg = this.ctx;
        switch (kind) {
            case 0: {
                final Snackbar snackbar = (Snackbar)payloadArg;
                final View list = (View)viewArg;
                final Context context = (Context)ctxArg;
                final Integer deleted = (Integer)o;
                // The progress snackbar is dismissed first, even when the list has already left
                // the window.
                snackbar.dismiss();
                // Once the list is detached nothing more happens, so in that case the alarm
                // refresh is skipped too.
                if (list.isAttachedToWindow()) {
                    try {
                        // Any failure while building or showing the message is swallowed, so the
                        // alarm refresh below still runs.
                        Snackbar.make(list, context.getString(R.string.main_deleted, deleted), Snackbar.LENGTH_LONG).show();
                    }
                    catch (Exception ex) {}
                    // A null or zero count leaves the alarm as it is; for example, 3 deleted
                    // messages reschedule it with false.
                    if (deleted != null && deleted > 0) {
                        DelayedSendScheduler.updateDelayedSendAlarm(context, false);
                    }
                }
                return unit;
            }
            case 1: {
                final ChatActivity chatActivity = (ChatActivity)payloadArg;
                final Intent intent = (Intent)ctxArg;
                final View anchor = (View)viewArg;
                final Bitmap bitmap = (Bitmap)o;
                // A null bitmap means no icon was produced, and the branch returns unit without
                // creating a shortcut.
                if (bitmap != null) {
                    // The id comes from the chat id, so chat 42 gives "chat42" and pinning the
                    // same chat twice uses the same id.
                    final String shortcutId = "chat" + chatActivity.chatId;
                    final ShortcutInfoBuilder shortcutInfoBuilder = new ShortcutInfoBuilder();
                    shortcutInfoBuilder.context = chatActivity;
                    shortcutInfoBuilder.id = shortcutId;
                    shortcutInfoBuilder.intents = new Intent[] { intent };
                    shortcutInfoBuilder.label = chatActivity.getContact().getName();
                    shortcutInfoBuilder.icon = IconCompat.createWithBitmap(bitmap);
                    // Leaving this labelled block, whether by falling out after a report or
                    // through the break below, ends in the null return.
                    invalid: {
                        // The label and intent checks run before any pinning API is called, so an
                        // invalid shortcut never reaches the launcher.
                        if (!TextUtils.isEmpty(shortcutInfoBuilder.label)) {
                            final Intent[] intents = shortcutInfoBuilder.intents;
                            if (intents != null && intents.length != 0) {
                                final int sdk = Build.VERSION.SDK_INT;
                                boolean pinned;
                                // From API 26 the ShortcutManager asks the launcher to pin, and
                                // its boolean result alone decides whether the toast is shown.
                                if (sdk >= 26) {
                                    pinned = chatActivity.getSystemService(ShortcutManager.class).requestPinShortcut(shortcutInfoBuilder.buildShortcutInfo(), null);
                                }
                                else {
                                    boolean supported;
                                    // Below API 26, pinning counts as supported when the app holds
                                    // the install-shortcut permission and some receiver of the
                                    // install broadcast needs either no permission or exactly that
                                    // one.
                                    check: {
                                        if (sdk >= 26) {
                                            supported = chatActivity.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
                                        }
                                        else {
                                            // Legacy launchers accept the install-shortcut broadcast
                                            if (ContextCompat.checkSelfPermission(chatActivity, "com.android.launcher.permission.INSTALL_SHORTCUT") == 0) {
                                                for (final ResolveInfo resolveInfo : chatActivity.getPackageManager().queryBroadcastReceivers(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0)) {
                                                    final String permission = resolveInfo.activityInfo.permission;
                                                    // A receiver guarded by a different permission could
                                                    // not receive this broadcast, so it is skipped.
                                                    if (!TextUtils.isEmpty(permission) && !"com.android.launcher.permission.INSTALL_SHORTCUT".equals(permission)) {
                                                        continue;
                                                    }
                                                    supported = true;
                                                    break check;
                                                }
                                            }
                                            supported = false;
                                        }
                                    }
                                    if (!supported) {
                                        pinned = false;
                                    }
                                    else {
                                        final Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                                        final Intent[] launchIntents = shortcutInfoBuilder.intents;
                                        // Only the last intent of the array is sent, because the
                                        // legacy broadcast carries a single launch intent.
                                        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntents[launchIntents.length - 1])
                                                .putExtra("android.intent.extra.shortcut.NAME", shortcutInfoBuilder.label.toString());
                                        final IconCompat icon = shortcutInfoBuilder.icon;
                                        if (icon != null) {
                                            final Context iconContext = shortcutInfoBuilder.context;
                                            // Refresh the resource id of a resource icon by its name
                                            if (icon.mType == 2) {
                                                final Object resource = icon.toBundle().get("obj");
                                                if (resource != null) {
                                                    final String fullName = (String)resource;
                                                    // The stored name has the form package:type/name, so
                                                    // "pkg:drawable/icon" splits into package pkg, type
                                                    // drawable and name icon.
                                                    if (fullName.contains(":")) {
                                                        final String typeAndName = fullName.split(":", -1)[1];
                                                        final String resourceType = typeAndName.split("/", -1)[0];
                                                        final String resourceName = typeAndName.split("/", -1)[1];
                                                        final String resourcePackage = fullName.split(":", -1)[0];
                                                        if ("0_resource_name_obfuscated".equals(resourceName)) {
                                                            Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                                                        }
                                                        else {
                                                            final String resPackage = icon.getResPackage();
                                                            Resources resources;
                                                            // System icons are looked up in Resources.getSystem;
                                                            // icons from any other package need that package's
                                                            // Resources loaded through the package manager.
                                                            if ("android".equals(resPackage)) {
                                                                resources = Resources.getSystem();
                                                            }
                                                            else {
                                                                final PackageManager packageManager = iconContext.getPackageManager();
                                                                try {
                                                                    final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(resPackage, 8192);
                                                                    if (applicationInfo != null) {
                                                                        resources = packageManager.getResourcesForApplication(applicationInfo);
                                                                    }
                                                                    else {
                                                                        resources = null;
                                                                    }
                                                                }
                                                                catch (PackageManager.NameNotFoundException ex) {
                                                                    Log.e("IconCompat", "Unable to find pkg=" + resPackage + " for icon", ex);
                                                                    resources = null;
                                                                }
                                                            }
                                                            final int identifier = resources.getIdentifier(resourceName, resourceType, resourcePackage);
                                                            // A changed id is written back into the icon, so the
                                                            // resource extra below refers to the current id.
                                                            if (icon.mInt1 != identifier) {
                                                                Log.i("IconCompat", "Id has changed for " + resPackage + " " + fullName);
                                                                icon.mInt1 = identifier;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            final int iconType = icon.mType;
                                            // Type 1 and type 5 icons are sent as a bitmap extra,
                                            // type 2 as a resource reference built in the icon's
                                            // own package, and any other type is reported and
                                            // rejected.
                                            if (iconType != 1) {
                                                if (iconType == 2) {
                                                    try {
                                                        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(iconContext.createPackageContext(icon.getResPackage(), 0), icon.mInt1));
                                                    }
                                                    catch (PackageManager.NameNotFoundException ex) {
                                                        // A missing icon package turns into an
                                                        // IllegalArgumentException that propagates out of
                                                        // invoke.
                                                        throw new IllegalArgumentException("Can't find package " + icon.toBundle().get("obj"), ex);
                                                    }
                                                }
                                                else {
                                                    if (iconType != 5) {
                                                        Diagnostics.report("Icon type not supported for intent shortcuts");
                                                        break invalid;
                                                    }
                                                    final Bitmap iconBitmap = icon.getBitmap();
                                                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", iconBitmap);
                                                }
                                            }
                                            else {
                                                final Bitmap iconBitmap = icon.getBitmap();
                                                shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", iconBitmap);
                                            }
                                        }
                                        // Sending the broadcast counts as success; no reply from
                                        // the launcher is awaited.
                                        chatActivity.sendBroadcast(shortcutIntent);
                                        pinned = true;
                                    }
                                }
                                // The toast uses the anchor view's context and shows the same text
                                // on both API paths.
                                if (pinned) {
                                    Toast.makeText(anchor.getContext(), R.string.chat_shortcut_created, Toast.LENGTH_SHORT).show();
                                }
                                return unit;
                            }
                            Diagnostics.report("Shortcut must have an intent");
                        }
                        else {
                            Diagnostics.report("Shortcut must have a non-empty label");
                        }
                    }
                    return null;
                }
                return unit;
            }
            case 2: {
                final App app = (App)payloadArg;
                final ChatActivity chatActivity = (ChatActivity)ctxArg;
                final View anchor = (View)viewArg;
                // The colour index is stored per chat under "chatColorIndex" plus the chat address,
                // for example "chatColorIndex+15551234", which updateColors reads back.
                final int colorIndex = (Integer)o;
                final AppPrefs prefs = app.getPrefs();
                final String address = chatActivity.address;
                prefs.sharedPreferences.edit().putInt("chatColorIndex".concat(address), colorIndex).apply();
                // updateColors reads the stored index back, so it must run after the put; apply
                // writes to disk in the background but updates the in-memory preferences right
                // away.
                chatActivity.updateColors();
                final Context context = anchor.getContext();
                // The analytics event is logged only after the new colour has been applied.
                AppHelpers.logEvent(context, App.AnalyticsEvent.ChatColorChanged);
                return unit;
            }
            default: {
                final Context context = (Context)ctxArg;
                final AppPrefs appPrefs = (AppPrefs)payloadArg;
                final Callback callback = (Callback)viewArg;
                final Task2 task = (Task2)o;
                // A null task skips the query, and the branch still returns unit.
                if (task != null) {
                    // The handler gets the context, the prefs, the outer callback and the fixed
                    // code 8, and it receives the query result.
                    final TaskCallbackHandler googlePlayBillingCallback = new TaskCallbackHandler(context, 8, appPrefs, callback);
                    // The query is wrapped so its result reaches the handler, and it is given a
                    // 30000 ms timeout whose handler shares that handler; it runs on the task's
                    // own executor and callback handler.
                    if (Task2.submit(new TaskProxy(task, googlePlayBillingCallback), 30000L, new PurchaseQueryTimeout(task, googlePlayBillingCallback), task.getCallbackHandler(), task.getExecutor()) == null) {
                        // A null result from submit means the query never started, so the task's
                        // error status is logged with code 9 and delivered to the handler right
                        // away instead of waiting for the timeout.
                        final BillingStatus status = task.getErrorResult();
                        task.logResult(9, status, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                        googlePlayBillingCallback.onPurchasesUpdated(status, zzbw.zzk());
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Used for kinds 1 and 2, where the caller must pass types matching the kind, because invoke
     * casts without checking and a mismatch throws ClassCastException.
     */
    public ActionTask(final ContextWrapper wrapper, final Object ctx, final View view, final int kind) {
        this.kind = kind;
        this.payload = wrapper;
        this.ctx = ctx;
        this.view = view;
    }
}
