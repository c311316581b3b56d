/*
 * Wraps a target object and an integer kind so that one later call to invoke does one of many
 * unrelated jobs picked by that kind. Kinds 0 to 26 each have their own case, and any other value
 * treats the target as a WorkContinuationImpl and enqueues it. Several cases return a computed
 * value, such as a thread id, a page index, a database helper or a view, instead of the unit
 * value. The only state a call uses is the two fields set by the constructor.
 */
package unnamed;

import com.soltetix.messenger.utils.ConversationContactCache;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.EnqueueUtilsKt;

import com.giphy.sdk.ui.universallist.SmartGridRecyclerView;
import com.giphy.sdk.ui.views.GPHMediaPreview;
import com.giphy.sdk.ui.views.GiphyGridView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtSetupKt;
import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.UuidGenerator;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.SplashActivity;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.lock.CalculatorOnboardingActivity;
import com.soltetix.messenger.lock.PasswordResetActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.sticker.StickerSetActivity;
import com.soltetix.messenger.telegram.CodeInputActivity;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.Job;

import messages.messenger.messages.R;

/**
 * Runs one of many unrelated actions chosen by kind. The target must be the type that case casts
 * to, or a ClassCastException follows. Action cases return the unit value; case 7 returns null,
 * and a cycle in the default case throws IllegalStateException.
 */
public final class ActionDispatcher implements Action {
	/**
	 * Picks the case in invoke; a negative value or one above 26 falls through to the work-enqueue
	 * default.
	 */
	public final int kind;
	public final Object target;

	public ActionDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		final UnitValue unitValue = UnitValue.INSTANCE;
		switch (this.kind) {
			case 0:
				final TimeoutTask timeoutTask = (TimeoutTask) target;
				// Sets the task's timeout to zero and does nothing else.
				timeoutTask.timeout = 0L;
				return unitValue;
			case 1:
				final AirMsgChatActivity airMsgChatActivity = (AirMsgChatActivity) target;
				// Looks up the thread id for the activity's address and returns it boxed as a
				// Long.
				return Long.valueOf(SmsHelper.getThreadIdForKey(airMsgChatActivity, airMsgChatActivity.address));

			case 2:
				((DispatchTask) target).invoke();
				return unitValue;
			case 3:
				final BindingHolder binding = ((CalculatorOnboardingActivity) target).binding;
				// A null binding means the layout was never bound, which raises Kotlin's
				// uninitialized-property error; the following throw null is never reached.
				if (binding != null) return Integer.valueOf(((ViewPager) binding.content).getCurrentItem());
				else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			case 4:
				final MessagesFragment messagesFragment = (MessagesFragment) target;
				// Asks for free-form speech input with request code 1, so the result comes back to
				// this fragment under that code; with no recognizer installed, the exception is
				// swallowed and nothing happens.
				try {
					messagesFragment.startActivityForResult(
							new Intent("android.speech.action.RECOGNIZE_SPEECH")
									.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form"),
							1
					);
				} catch (final ActivityNotFoundException unused) {
					// no speech recognizer available
				}
				return unitValue;
			case 5:
				final ChatMenuFragment chatMenuFragment = (ChatMenuFragment) target;
				try {
					// Tries the store app first by pinning its package; if no activity handles
					// that, it falls back to the store's web page for the same app id, and that
					// fallback is not itself caught.
					final Uri storeUri = Uri.parse(
							"market://details?id=com.google.android.apps.tachyon");
					chatMenuFragment.startActivity(new Intent("android.intent.action.VIEW", storeUri)
							.setPackage("com.android.vending"));
				} catch (final ActivityNotFoundException unused2) {
					// no store app, fall back to the web page
					final Uri webUri = Uri.parse(
							"https://play.google.com/store/apps/details?id=com.google.android.apps.tachyon");
					chatMenuFragment.startActivity(new Intent("android.intent.action.VIEW", webUri));
				}
				return unitValue;

			case 6:
				final BaseActivity codeInputActivity = (CodeInputActivity) target;
				// Uses the same store-then-web fallback as case 5, but here any Exception from the
				// first launch triggers the web page.
				try {
					final Uri storeUri = Uri.parse("market://details?id=org.telegram.messenger");
					codeInputActivity.startExternalActivity(new Intent("android.intent.action.VIEW", storeUri), null);
				} catch (final Exception e) {
					final Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger");
					codeInputActivity.startExternalActivity(new Intent("android.intent.action.VIEW", webUri), null);
				}
				return unitValue;

			case 7:
				((ComponentActivity) target).reportFullyDrawn();
				return null;
			case 8:
				// ":memory:" is SQLite's name for a database with no backing file; the opened
				// connection is returned.
				return ((SQLiteDriver) target).open(":memory:");
			case 9:
				final ContactsFragment contactsFragment = (ContactsFragment) target;
				try {
					// Sends the same speech request as case 4, but from the contacts fragment.
					contactsFragment.startActivityForResult(
							new Intent("android.speech.action.RECOGNIZE_SPEECH")
									.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form"),
							1
					);
				} catch (final ActivityNotFoundException unused3) {
					// no speech recognizer available
				}
				return unitValue;
			case 10:
				final ConversationContactCache contactCache = (ConversationContactCache) target;
				contactCache.contacts.putAll(MapsKt.toMutableMap((Map) contactCache.contacts));
				return unitValue;
			case 11:
				final ItemAdapter adapter = ((AdapterOwner) target).adapter;
				// Refreshes every row, but only once an adapter has been attached; with a null
				// adapter this is a no-op.
				if (adapter != null) adapter.notifyDataSetChanged();
				return unitValue;
			case 12:
				final OpenHelperConfig helperConfig = (OpenHelperConfig) target;
				final Context context = helperConfig.context;
				final String name = helperConfig.name;
				final SQLiteOpenHelper helper;
				// Only a named database with the no-backup flag set gets an absolute path inside
				// the no-backup directory; a null name or a cleared flag passes the name through
				// unchanged.
				if (name != null && helperConfig.useNoBackupDirectory) {
					final String path = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), name).getAbsolutePath();
					helper = new DatabaseOpenHelper(context, path, new RefHolder(18), helperConfig.callback, helperConfig.allowDataLossOnRecovery);
				} else {
					helper = new DatabaseOpenHelper(context, helperConfig.name, new RefHolder(18), helperConfig.callback, helperConfig.allowDataLossOnRecovery);
				}
				// The write-ahead logging setting is applied to the helper after it is built and
				// before it is returned.
				helper.setWriteAheadLoggingEnabled(helperConfig.writeAheadLoggingEnabled);
				return helper;

			case 13:
				// Cases 13, 14, 15, 20 and 22 pass the target to a static library method and
				// return its result unchanged.
				return GPHMediaPreview.b((GPHMediaPreview) target);
			case 14:
				return GiphyDialogViewExtSetupKt.c((GiphyDialogView) target);
			case 15:
				return GiphyGridView.a((GiphyGridView) target);
			case 16:
				final Job jobHandle = ((StateWatcher) target).handle;
				// Yields false only while the job is active and not yet completed, and true in
				// every other state.
				return Boolean.valueOf(!jobHandle.isActive() || jobHandle.isCompleted());
			case 17:
				final InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) target;
				// The app-wide context must already be set; otherwise the error is thrown before
				// any message is sent.
				final Context appContext = AppContextHolder.appContext;
				if (appContext == null) {
					Intrinsics.throwUninitializedPropertyAccessException("appContext");
					throw null;
				}
				// The invitation text is built once, with the app URL as its format argument, and
				// reused for every contact.
				final String message = inviteFriendsActivity.getString(R.string.chat_invitation_message,
						new Object[] { appContext.getString(R.string.config_urlApp) });
				final Iterator contactIterator = inviteFriendsActivity.selectedContactIds.iterator();
				while (contactIterator.hasNext()) {
					final long contactId = ((Number) contactIterator.next()).longValue();
					// Only the first phone row of each contact is used, so a contact with several
					// numbers gets one message and a contact with none gets no message.
					final Cursor cursor = inviteFriendsActivity.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { "data1" },
							"contact_id=" + contactId, null, null);
					if (cursor != null) {
						try {
							if (cursor.moveToFirst()) {
								final String address = AddressNormalizer.normalize(inviteFriendsActivity, cursor.getString(0));
								final long threadId = SmsHelper.getThreadIdForKey(inviteFriendsActivity, address);
								// Each contact gets its own send task, addressed by its normalized
								// number and that number's thread id.
								new SmsSendTask(inviteFriendsActivity, threadId, address, message, -1, 0L).execute(null);
							}
						} catch (final Throwable t) {
							// On any error, the cursor is closed while keeping this error as the
							// primary one, and the error is rethrown, so the remaining contacts
							// are skipped; on success the cursor is closed below.
							CloseableKt.closeFinally(cursor, t);
							throw t;
						}
						cursor.close();
					}
				}
				return unitValue;

			case 18:
				final PasswordResetActivity passwordResetActivity = (PasswordResetActivity) target;
				// Clears the stored password time to zero before routing onward.
				passwordResetActivity.getAppInstance().getPrefs().setPasswordTime(0L);
				DeepLinkRouter.launch(passwordResetActivity, null, null);
				return unitValue;

			case 19:
				return Integer.valueOf(((ViewPager2) target).getCurrentItem());
			case 20:
				return ProcessDataManagerImpl.c((UuidGenerator) target);
			case 21:
				((RingtoneSettingsFragment) target).refresh();
				return unitValue;
			case 22:
				return SmartGridRecyclerView.s((SmartGridRecyclerView) target);
			case 23:
				// Inflates with no parent, so no root layout params are applied; the cast assumes
				// the layout's root is a ViewGroup.
				final View inflate = View.inflate((SplashActivity) ((SplashViewProvider) target).activity, R.layout.splash_screen_view, null);
				return (ViewGroup) inflate;
			case 24:
				final StickerSetActivity stickerSetActivity = (StickerSetActivity) target;
				// Opens the coin purchase screen with request code 1, so its result returns to the
				// sticker activity.
				stickerSetActivity.startActivityForResult(new Intent(stickerSetActivity, CoinsPurchaseActivity.class), 1);
				return unitValue;

			case 25:
				final WallpaperPreviewActivity wallpaperPreviewActivity = (WallpaperPreviewActivity) target;
				final String url = WallpaperUri.getWallpaperUrl(wallpaperPreviewActivity, wallpaperPreviewActivity.wallpaperId, false);
				final HttpFetcher httpFetcher = new HttpFetcher(url);
				httpFetcher.execute();
				// Integer division keeps only 2xx codes: 204 / 100 = 2, so the file is saved,
				// while 304 / 100 = 3, so it is skipped.
				if (httpFetcher.responseCode / 100 == 2) {
					final int wallpaperId = wallpaperPreviewActivity.wallpaperId;
					final String uiMode = wallpaperPreviewActivity.getString(R.string.ui_mode);
					httpFetcher.saveTo(WallpaperUri.fileFor(wallpaperPreviewActivity, WallpaperUri.getPath(wallpaperId, uiMode, false)));
				}
				return unitValue;

			case 26:
				((WifiDirectManager) target).setState(WifiDirectState.DISABLED);
				return unitValue;

			default:
				// Rejects a continuation that depends on itself, then stores its work in one
				// database transaction.
				final WorkContinuationImpl workChain = (WorkContinuationImpl) target;
				final WorkManagerImpl workManager = workChain.getWorkManagerImpl();
				final HashSet set = new HashSet();
				// The set holds this chain's own ids; if any of them appears among its
				// prerequisites, the chain has a cycle.
				set.addAll(workChain.getIds());
				final Set dependencies = WorkContinuationImpl.prerequisitesFor(workChain);
				boolean hasCycles = false;
				final Iterator idIterator = set.iterator();
				while (true) {
					if (!idIterator.hasNext()) {
						set.removeAll(workChain.getIds());
						break;
					}
					if (dependencies.contains((String) idIterator.next())) {
						hasCycles = true;
						break;
					}
				}
				if (!hasCycles) {
					final WorkDatabase db = workManager.getWorkDatabase();
					final Configuration workConfig = workManager.getConfiguration();
					// The content-URI limit check and the insert share one transaction, so a
					// failure in either rolls both back, and endTransaction commits only if
					// setTransactionSuccessful was reached.
					db.beginTransaction();
					final boolean needsScheduling;
					try {
						EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(db, workConfig, workChain);
						needsScheduling = new EnqueueRunnable(workChain).addToDatabase();
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
					// Schedulers run only after the commit, and only when the insert reports that
					// there is work to schedule.
					if (needsScheduling) {
						Schedulers.schedule(workConfig, workManager.getWorkDatabase(), workManager.getSchedulers());
					}
					return unitValue;
				}
				throw new IllegalStateException("WorkContinuation has cycles (" + workChain + ")");
		}
	}
}
