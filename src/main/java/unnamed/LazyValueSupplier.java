/*
 * Returns one of several deferred values, chosen by an integer kind fixed at construction. Some
 * kinds delegate to static accessors in library classes, and two look up hidden SQLite methods by
 * reflection. The rest return the shared unit value. Kind 13 depends on the method held in
 * SQLiteCompat.threadSessionMethod.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.facebook.fresco.animation.bitmap.preparation.FrameLoaderStrategy;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.AnimationCoordinator;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imageutils.BitmapUtil;
import com.giphy.sdk.ui.pagination.NetworkStateItemViewHolder;
import com.giphy.sdk.ui.universallist.SmartGridAdapter;
import com.giphy.sdk.ui.views.GPHEmojiDrawer;
import com.giphy.sdk.ui.views.GPHTouchInterceptor;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.sessions.SessionData;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.main.MainActivity;

import java.lang.reflect.Method;

public final class LazyValueSupplier implements Action {
    public final int kind;

    public LazyValueSupplier(int kind) {
        this.kind = kind;
    }

    // The kind selects which deferred value is produced.
    @Override
    public final Object invoke() {
        final var kind = this.kind;
        Method method = null;
        final var unit = UnitValue.INSTANCE;
        // Kinds 1, 4, 5 to 7, 21 to 25 and any unlisted kind all produce the unit value.
        switch (kind) {
            case 0:
                return AnimationCoordinator.b();
            case 1:
                return unit;
            case 2:
                return BitmapUtil.a();
            case 3:
                return BytesRange.a();
            case 4: {
                return unit;
            }
            case 5:
            case 6:
                break;
            case 7: {
                break;
            }
            case 8:
                return CrashlyticsWorkers.Companion.c();
            case 9:
                return CrashlyticsWorkers.Companion.a();
            case 10:
                return CrashlyticsWorkers.Companion.b();
            case 11:
                return FrameLoaderStrategy.a();
            case 12:
                try {
                    // Looks up the hidden no-argument getThreadSession on SQLiteDatabase and makes
                    // it callable by reflection. Any failure yields null instead of an exception.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                return method;
            case 13:
                try {
                    // The beginTransaction overload taking an int, a transaction listener, an int
                    // and a cancellation signal is looked up on the return type of the
                    // thread-session method. A null method, a null return type or any lookup
                    // failure returns null.
                    Method value = (Method) SQLiteCompat.threadSessionMethod.getValue();
                    if (value != null) {
                        Class<?> returnType = value.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable unused) {
                }
                return method;
            case 14:
                return GPHEmojiDrawer.e();
            case 15:
                return GPHEmojiDrawer.f();
            case 16:
                return GPHEmojiDrawer.k();
            case 17:
                return GPHEmojiDrawer.h();
            case 18:
                return GPHTouchInterceptor.c();
            case 19:
                return GPHTouchInterceptor.a();
            case 20:
                return ImageFormatChecker.a();
            case 23: {
                // Kind 23 reads the default tab, then falls through to the shared unit return
                // below.
                int defaultTab = MainActivity.DEFAULT_TAB;
            }
            case 21:
            case 22:
                return unit;
            case 24: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                return unit;
            }
            case 25:
                return unit;
            case 26:
                return NetworkStateItemViewHolder.c();
            case 27:
                return SessionData.a();
            case 28:
                return SmartGridAdapter.b();
            default: {
                return unit;
            }
        }
        return unit;
    }

    public LazyValueSupplier(Object owner, int kind) {
        this.kind = kind;
    }
}
