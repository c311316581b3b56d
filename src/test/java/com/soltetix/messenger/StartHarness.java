package com.soltetix.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.testhost.SystemProviders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the program in Robolectric as the launcher does, on a device with a few conversations and contacts. */
public final class StartHarness {
    public static final String[] PERMISSIONS = {"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS",
            "android.permission.READ_SMS", "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE",
            "android.permission.POST_NOTIFICATIONS"};

    /** The device as a user has set it: the system providers with some history, and the app's permissions and SMS role. */
    public static Application prepareDevice(boolean defaultSmsApp, boolean permissionsGranted) {
        Application app = RuntimeEnvironment.getApplication();
        screens.clear();
        SystemProviders.install(app);
        // A phone: SmsManager refuses to send without the telephony messaging feature.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        long now = System.currentTimeMillis();
        SystemProviders.addContact(app, "Alice Martin", "+15550101");
        SystemProviders.addContact(app, "Bob Stone", "+15550102");
        SystemProviders.addSms(app, "+15550101", "Are we still on for dinner?", Telephony.Sms.MESSAGE_TYPE_INBOX, now - 3_600_000L, true);
        SystemProviders.addSms(app, "+15550101", "Yes, see you at eight", Telephony.Sms.MESSAGE_TYPE_SENT, now - 3_000_000L, true);
        SystemProviders.addSms(app, "+15550102", "The parcel has arrived", Telephony.Sms.MESSAGE_TYPE_INBOX, now - 86_400_000L, false);
        SystemProviders.addSms(app, "+15550199", "Your code is 4711", Telephony.Sms.MESSAGE_TYPE_INBOX, now - 172_800_000L, true);
        if (permissionsGranted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        if (defaultSmsApp) {
            shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_SMS);
        }
        return app;
    }

    /** The screens launch() and open() built, so that leave() can stop them. */
    public static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Launches SplashActivity and follows it to the screen it opens; returns that screen, resumed. */
    public static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        screens.add(splash);
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return splash.get();
        }
        Activity screen = open(next);
        for (int i = 0; i < 40; i++) {
            settle();
        }
        return screen;
    }

    /** Builds the screen an intent starts, as the system does, and lets it settle. */
    public static Activity open(Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass(intent), intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** The user leaves the app (home): every screen is paused and stopped, and a second passes. */
    public static void leave() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop();
            }
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Runs what the main thread has queued and, as the system would, the services the app started, and waits
     * (up to ten seconds) until the background work they hand on (App.runInBackground's pool, the loaders, the
     * sync) is done and has handed back.
     */
    public static void settle() {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean quiet = true;
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(serviceClass(service), service).create().startCommand(0, 1);
                quiet = false;
            }
            try {
                Thread.sleep(25);
                while (busy() && System.currentTimeMillis() < deadline) {
                    quiet = false;
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (quiet && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    /** Whether App.runInBackground's pool, the loaders' pool or a sync still has work. */
    static boolean busy() {
        for (ThreadPoolExecutor pool : new ThreadPoolExecutor[] {(ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR, LOADER_POOL}) {
            if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                return true;
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("SyncService") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private static final ThreadPoolExecutor LOADER_POOL;

    static {
        try {
            java.lang.reflect.Field field = Class.forName("androidx.loader.content.ModernAsyncTask").getField("THREAD_POOL_EXECUTOR");
            field.setAccessible(true);
            LOADER_POOL = (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tab titles of the screen. */
    public static List<String> tabTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TabLayout && view.isShown()) {
                TabLayout tabs = (TabLayout) view;
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    CharSequence text = tabs.getTabAt(i).getText();
                    titles.add(text != null ? text.toString() : String.valueOf(tabs.getTabAt(i).getContentDescription()));
                }
            }
        }
        return titles;
    }

    /** The rows the lists on screen show, each as its texts joined by " | ". */
    public static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                RecyclerView list = (RecyclerView) view;
                for (int i = 0; i < list.getChildCount(); i++) {
                    StringBuilder row = new StringBuilder();
                    for (View child : views(list.getChildAt(i))) {
                        if (child instanceof TextView && child.isShown() && ((TextView) child).getText().length() > 0) {
                            row.append(row.length() > 0 ? " | " : "").append(((TextView) child).getText());
                        }
                    }
                    rows.add(row.toString());
                }
            }
        }
        return rows;
    }

    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }

    /** Draws the window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
