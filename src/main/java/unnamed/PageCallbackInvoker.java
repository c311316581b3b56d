/*
 * Adapts many single-argument callbacks to one Callback type: the kind chosen at construction
 * picks a switch case in invoke, which casts the stored target and the incoming argument and acts
 * on them. Most cases return UnitValue.INSTANCE after side effects such as restarting a search
 * loader, querying billing products, saving preferences, showing a banner or snackbar, launching
 * activities or rewriting message statuses. Cases 0 and 22 and those forwarding to library static
 * methods return a computed value instead. Target and kind are final, so an instance always runs
 * the same case.
 */
package unnamed;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.utils.GPHVideoPlayerState;
import com.giphy.sdk.ui.views.GPHVideoControls;
import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.giphy.sdk.ui.views.GiphyGridView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtSetupKt;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.DefaultSmsAppActivity;
import com.soltetix.messenger.DelayedSendScheduler;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.chat.LocationActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.premium.PremiumSaleActivity;
import com.soltetix.messenger.telegram.CodeInputActivity;
import com.soltetix.messenger.telegram.RegisterActivity;
import com.soltetix.messenger.utils.Contact;
import com.soltetix.messenger.utils.ConversationContactCache;
import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;
import com.soltetix.messenger.wallpaper.WallpaperColourActivity;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import messages.messenger.messages.R;

import org.drinkless.tdlib.TdApi;

/**
 * Runs the callback selected by kind against target. Each case casts target and argument to its own
 * types, so a mismatched pair throws ClassCastException. Any kind outside 0 to 28 falls to the
 * default case, which treats target as a TelegramClient.
 */
public final class PageCallbackInvoker implements Callback {
    public final int kind;
    public final Object target;

    /**
     * Pairs a receiver with a case number; nothing checks here that the target's type matches what
     * that case casts to.
     */
    public PageCallbackInvoker(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * params is not stored; this constructor always builds the case 20 callback that clears the
     * controller's page.
     */
    public PageCallbackInvoker(PageController controller, PageParams params) {
        super();
        this.kind = 20;
        this.target = controller;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // A target passed itself gets a fixed label instead of String.valueOf, which would
                // call back into the target's own toString and could recurse without end when the
                // target is a collection containing itself.
                if (argument == this.target) {
                    return "(this Collection)";
                } else {
                    return String.valueOf(argument);
                }
            case 1: {
                ChatComposer composer = (ChatComposer) this.target;
                File file = (File) argument;
                // A null file skips playback; otherwise the file's Uri is played as audio/mp3 and
                // progress is then reset to 0.
                if (file != null) {
                    composer.playAudio(null, "audio/mp3", Uri.fromFile(file));
                    composer.updateProgress(0);
                }

                return UnitValue.INSTANCE;
            }
            case 2: {
                MessagesFragment fragment = (MessagesFragment) this.target;
                String query = (String) argument;
                FragmentActivity activity = fragment.getActivity();
                // When the fragment is detached, permissions are missing or the binding is gone,
                // nothing happens and the loader is not restarted.
                if (activity != null) {
                    if (AppHelpers.getApp(activity).hasRequiredPermissions()) {
                        MessagesFragmentBinding binding = fragment.binding;
                        if (binding != null) {
                            FloatingActionButton fab = binding.fab;
                            // An empty query becomes null, which selects the branch that passes an
                            // empty bundle to the loader and may show the fab again.
                            fragment.searchQuery = query.length() == 0 ? null : query;
                            Bundle bundle = new Bundle();
                            if (fragment.searchQuery != null) {
                                Context context = fragment.requireContext();
                                AppHelpers.logEvent(context, App.AnalyticsEvent.SearchChats);
                                // Collect the threads whose contact name contains the query
                                ArrayList threadIds = new ArrayList<>();
                                // activity must be a BaseActivity here or this cast throws
                                // ClassCastException; keys of the contacts map are read as Number
                                // thread ids.
                                ConversationContactCache cache = ((BaseActivity) activity).getAppInstance().getConversationContactCache();
                                Iterator iterator = ((Map) cache.contacts).keySet().iterator();

                                while (iterator.hasNext()) {
                                    long threadId = ((Number) iterator.next()).longValue();
                                    ConversationContactCache.Contact contact = cache.getContact(threadId);
                                    if (contact != null) {
                                        String name = contact.getName();
                                        // Matching ignores case, so the query "ann" matches a
                                        // contact named "Joanne"; threads without a cached contact
                                        // or name are skipped.
                                        if (name != null && StringsKt.contains(name, query, true)) {
                                            threadIds.add(Long.valueOf(threadId));
                                        }
                                    }
                                }

                                bundle.putLongArray("threadIds", CollectionsKt.toLongArray(threadIds));
                                // The fab stays hidden while a search filter is active.
                                fab.hide();
                            } else {
                                // Without a query the bundle stays empty; appContext must have
                                // been set earlier, else an UninitializedPropertyAccessException
                                // is thrown.
                                Context appContext = AppContextHolder.appContext;
                                if (appContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                    throw null;
                                }

                                // The fab comes back only when the feature_mainNewChatFab resource
                                // flag is true.
                                if (appContext.getResources().getBoolean(R.bool.feature_mainNewChatFab)) {
                                    fab.show();
                                }
                            }

                            // Loader id 1 is restarted rather than initialised, so the new bundle
                            // replaces the previous search arguments; the fragment serves as the
                            // loader callbacks.
                            fragment.getLoaderManager().restartLoader(1, bundle, fragment);
                        }
                    }
                }

                return UnitValue.INSTANCE;
            }
            case 3: {
                CodeInputActivity activity = (CodeInputActivity) this.target;
                TdApi.Object result = (TdApi.Object) argument;
                // A TdApi.Error is reported by ErrorRunnable kind 2 posted through runOnUiThread;
                // any other result closes the activity.
                if (result instanceof TdApi.Error) {
                    activity.runOnUiThread(new ErrorRunnable(2, activity));
                } else {
                    activity.finish();
                }

                return UnitValue.INSTANCE;
            }
            case 4: {
                CoinsPurchaseActivity activity = (CoinsPurchaseActivity) this.target;
                Task2 billingTask = (Task2) argument;
                ProductQueryParams params = new ProductQueryParams();
                // Three coin product ids are queried together; collectionSizeOrDefault gives the
                // list capacity, which is 3 here because the list is a collection.
                Iterable productIds = ArraysKt.asList(new String[]{"messages.messenger.messages.coins.12k",
                        "messages.messenger.messages.coins.4k", "messages.messenger.messages.coins.1k"});
                ArrayList products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productIds, 10));
                for (String productId : (Iterable<String>) productIds) {
                    // Each id becomes an inapp product built by ProductBuilder kind 2.
                    ProductBuilder builder = new ProductBuilder(2);
                    builder.productId = productId;
                    builder.productType = "inapp";
                    products.add(builder.build());
                }

                params.setProducts(products);
                // The query is attached only when a billing task arrives; a null task leaves it
                // unsent and the call still returns normally. Results go to ProductsListener kind
                // 6.
                if (billingTask != null) {
                    billingTask.addOnSuccessListener(params.build(), new ProductsListener(activity, 6));
                }

                return UnitValue.INSTANCE;
            }
            case 5: {
                TripleCallback callback = (TripleCallback) this.target;
                Triple triple = (Triple) argument;
                // A null triple passes three nulls; otherwise the third component must be a String
                // or the cast throws.
                callback.invoke(triple != null ? triple.getFirst() : null, triple != null ? triple.getSecond() : null,
                        triple != null ? (String) triple.getThird() : null);
                return UnitValue.INSTANCE;
            }
            case 6:
                ((StringCallback) this.target).invoke((String) argument);
                return UnitValue.INSTANCE;
            case 7: {
                ContactsFragment fragment = (ContactsFragment) this.target;
                String query = (String) argument;
                fragment.setQuery(query);
                return UnitValue.INSTANCE;
            }
            case 8: {
                DefaultSmsAppActivity activity = (DefaultSmsAppActivity) this.target;
                // The argument is ignored; pendingRequest is cleared before the activity is
                // closed.
                activity.pendingRequest = false;
                activity.finish();
                return UnitValue.INSTANCE;
            }
            // Cases 9, 10, 11, 13 and 14 hand target and argument to library static methods and
            // return their result unchanged rather than UnitValue.
            case 9:
                return FirebaseSessionsComponent.MainModule.Companion.d((SessionDataSerializer) this.target, (SessionInfo) argument);
            case 10:
                return GPHVideoControls.g((GPHVideoControls) this.target, (GPHVideoPlayerState) argument);
            case 11:
                return GPHVideoPlayerView.a((GPHVideoPlayerView) this.target, (GPHVideoPlayerState) argument);
            case 12: {
                GamesCategoryList categoryList = (GamesCategoryList) this.target;
                java.util.List games = (java.util.List) argument;
                // A null game list is ignored; otherwise the list is passed with true as the
                // second flag.
                if (games != null) {
                    categoryList.fillGames(games, true);
                }

                return UnitValue.INSTANCE;
            }
            case 13:
                return GiphyDialogViewExtSetupKt.d((GiphyDialogView) this.target, (Media) argument);
            case 14:
                return GiphyGridView.f((GiphyGridView) this.target, (Integer) argument);
            case 15: {
                WallpaperViewHolder holder = (WallpaperViewHolder) this.target;
                PagerPanelStrip adSlot = holder.adSlot;
                View itemView = holder.itemView;
                // itemView must be a ViewGroup for the ad slot to attach to it, otherwise the cast
                // throws.
                adSlot.attach((ViewGroup) itemView);
                return UnitValue.INSTANCE;
            }
            case 16: {
                InviteFriendsActivity activity = (InviteFriendsActivity) this.target;
                Long[] invitedBefore = activity.invitedBefore;
                // invitedBefore must be initialised before this runs; when it is null an
                // UninitializedPropertyAccessException is thrown and nothing is saved.
                if (invitedBefore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("invitedBefore");
                    throw null;
                }

                // Earlier ids come first and new invites are appended, with no duplicate removal,
                // and this merged list replaces the stored one.
                ArrayList invitedIds = CollectionsKt.arrayListOf(invitedBefore);
                invitedIds.addAll(activity.newInvites);
                activity.getAppInstance().getPrefs().setInvitedIds(invitedIds);
                if (activity.freeMonthEligible) {
                    // Calendar field 5 is DAY_OF_MONTH, so the free period ends seven days from
                    // now; a call on the 28th of a 30-day month ends on the 5th of the next month,
                    // since add carries into the month.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(5, 7);
                    activity.getAppInstance().getPrefs().setFreeMonthEnd(calendar.getTimeInMillis());
                    AppHelpers.logEvent(activity, App.AnalyticsEvent.FreeMonthActivated);
                }

                // RESULT_OK (-1) is set and the activity closed only if it is not already
                // finishing.
                if (!activity.isFinishing()) {
                    activity.setResult(-1);
                    activity.finish();
                }

                return UnitValue.INSTANCE;
            }
            case 17: {
                LocationActivity activity = (LocationActivity) this.target;
                Location location = (Location) argument;
                // Without a location or a ready map the camera does not move; otherwise it
                // animates to the point at zoom 17.
                if (location != null) {
                    GoogleMap map = activity.map;
                    if (map != null) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                                location.getLongitude()), 17.0F));
                    }
                }

                return UnitValue.INSTANCE;
            }
            case 18: {
                MainActivity activity = (MainActivity) this.target;
                AppUpdateInfo info = (AppUpdateInfo) argument;
                updateBanner: {
                    // Value 2 is Play Core's UPDATE_AVAILABLE; for any other availability the
                    // banner is skipped, but appUpdateTask is still cleared below.
                    if (info.updateAvailability() == 2) {
                        SharedPreferences preferences = activity.getAppInstance().getPrefs().sharedPreferences;
                        // A missing or empty timestamp means no update launch is recorded, so the
                        // time check is skipped and the banner shows.
                        String launched = preferences.getString("inappUpdateLaunched", "");
                        if (launched != null && launched.length() != 0) {
                            // No banner within 30 minutes of the last launched update
                            try {
                                long now = new Date().getTime();
                                Date launchedAt = App.dateTimeFormat.parse(launched);
                                // Example: a launch 20 minutes ago gives 1200000 ms, within
                                // 1800000, so the banner is suppressed; at 31 minutes it shows.
                                if (now - launchedAt.getTime() <= 1800000L) {
                                    break updateBanner;
                                }
                            } catch (Exception e) {
                                // An unparsable timestamp lands here: it is removed from
                                // preferences and the banner is skipped this time, so the next
                                // check treats the timestamp as missing.
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("inappUpdateLaunched", null);
                                editor.apply();
                                break updateBanner;
                            }
                        }

                        MainBinding binding = activity.binding;
                        // binding must be initialised; the banner views are filled in only after
                        // this check.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        binding.layoutBanner.setVisibility(View.VISIBLE);
                        binding.bannerImage.setImageResource(R.drawable.ic_banner_update);
                        binding.bannerText.setText(activity.getString(R.string.app_update_text));
                        binding.bannerAction.setText(activity.getString(R.string.app_update_button));
                        binding.bannerAction.setTextColor(activity.getColor(R.color.purple));
                        // Tapping the banner hands the activity and update info to
                        // ClickActionListener kind 18; the close button uses BannerDismissListener
                        // kind 7.
                        binding.layoutBanner.setOnClickListener(new ClickActionListener(18, activity, info));
                        binding.bannerCloseButton.setOnClickListener(new BannerDismissListener(activity, 7));
                    }
                }

                // Reached after a break out of updateBanner, after a skipped banner and after a
                // shown one, so the task reference is dropped in each of these cases.
                activity.appUpdateTask = null;
                return UnitValue.INSTANCE;
            }
            case 19: {
                View view = (View) this.target;
                Uri savedUri = (Uri) argument;
                // The snackbar appears only for a successful save on an attached view.
                if (savedUri != null && view.isAttachedToWindow()) {
                    Snackbar.make(view, R.string.chat_message_saved, Snackbar.LENGTH_LONG).show();
                }

                return UnitValue.INSTANCE;
            }
            case 20: {
                PageController controller = (PageController) this.target;
                // Clears the controller's page; the argument is ignored.
                controller.setPage(null);
                return UnitValue.INSTANCE;
            }
            case 21: {
                ViewGroup group = (ViewGroup) this.target;
                // The layout params must be LinearLayout.LayoutParams. The current measured height
                // is fixed and the weight zeroed, so the group no longer stretches by weight, e.g.
                // a measured 120 px becomes a fixed 120 px; the ad manager then shows a banner ad
                // in it.
                ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                params.height = group.getMeasuredHeight();
                params.weight = 0.0F;
                group.setLayoutParams(params);
                AppHelpers.getApp(group.getContext()).getAdManager().showBannerAd(group);
                return UnitValue.INSTANCE;
            }
            case 22: {
                SerialDescriptorBase lookup = (SerialDescriptorBase) this.target;
                int index = (Integer) argument;
                // Builds "name: serialName" for the element at index; an element named id whose
                // descriptor's serial name is kotlin.Int gives "id: kotlin.Int".
                return lookup.getElementName(index) + ": " + lookup.getElementDescriptor(index).getSerialName();
            }
            case 23: {
                PremiumSaleActivity activity = (PremiumSaleActivity) this.target;
                Task2 billingTask = (Task2) argument;
                ProductQueryParams params = new ProductQueryParams();
                // One inapp product, the special offer id, is queried; results go to
                // CallbackDispatcher kind 4, and a null task means no query.
                ProductBuilder builder = new ProductBuilder(2);
                builder.productId = "messages.messenger.messages.special.offer.50";
                builder.productType = "inapp";
                params.setProducts(CollectionsKt.listOf(builder.build()));
                if (billingTask != null) {
                    billingTask.addOnSuccessListener(params.build(), new CallbackDispatcher(activity, 4));
                }

                return UnitValue.INSTANCE;
            }
            case 24: {
                // Closes the registration activity; the argument is ignored.
                Activity activity = (RegisterActivity) this.target;
                activity.finish();
                return UnitValue.INSTANCE;
            }
            case 25: {
                ContactPicker picker = (ContactPicker) this.target;
                Contact contact = (Contact) argument;
                // The picked contact replaces the picker's selection; a null argument clears it.
                picker.selection = contact;
                return UnitValue.INSTANCE;
            }
            case 26: {
                SettingsBackupActivity activity = (SettingsBackupActivity) this.target;
                GoogleSignInAccount account = (GoogleSignInAccount) argument;
                // account must be non-null. Without the drive.appdata scope the backup starts
                // directly, with no executor and no schedule. With the scope, the executor is
                // assigned before startBackup, then periodic backup is scheduled with
                // backupFrequency, default 2.
                if (!account.getGrantedScopes().contains(new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
                    activity.startBackup();
                } else {
                    AppHelpers.logDebug("SettingsBackupActivity.handleSignInResult", "Signed in as " + account.getEmail());
                    activity.executor = new TaskExecutor(activity);
                    activity.startBackup();
                    BackupScheduler.schedule(activity,
                            activity.getAppInstance().getPrefs().sharedPreferences.getInt("backupFrequency", 2));
                }

                return UnitValue.INSTANCE;
            }
            case 27: {
                ComponentActivity activity = (SettingsWallpaperActivity) this.target;
                int choice = (Integer) argument;
                // Choice 1 opens the wallpaper preview with request code 1, choice 2 opens it with
                // the video extra and code 2, choice 3 opens the colour activity with code 3; any
                // other value does nothing.
                if (choice != 1) {
                    if (choice != 2) {
                        if (choice == 3) {
                            activity.startActivityForResult(new Intent(activity, WallpaperColourActivity.class), 3);
                        }
                    } else {
                        activity.startActivityForResult(new Intent(activity, WallpaperPreviewActivity.class)
                                .putExtra("com.soltetix.messenger.chat.EXTRA_VIDEO", true), 2);
                    }
                } else {
                    activity.startActivityForResult(new Intent(activity, WallpaperPreviewActivity.class), 1);
                }

                return UnitValue.INSTANCE;
            }
            case 28: {
                TouchHelperProvider provider = (TouchHelperProvider) this.target;
                DraggableViewHolder holder = (DraggableViewHolder) argument;
                // getValue on the provider's helper supplies the ItemTouchHelper; the argument
                // must be a DraggableViewHolder or the cast throws.
                ItemTouchHelper helper = (ItemTouchHelper) provider.helper.getValue();
                // The helper checks that its callback allows dragging and that the holder is a
                // child of its RecyclerView, then selects the holder for dragging.
                helper.startDrag(holder);

                return UnitValue.INSTANCE;
            }
            default: {
                TelegramClient client = (TelegramClient) this.target;
                long threadId = (Long) argument;
                // A thread id of 0 skips both the status update and the alarm refresh.
                if (threadId != 0L) {
                    Context context = client.context;
                    // Only this thread's messages are queried, and the selection keeps status -1
                    // or 0 only, so rows already set to 2048 are not picked again.
                    Cursor cursor = context.getContentResolver()
                            .query(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadId), null,
                                    "transport_type=4 AND type=2 AND (status=-1 OR status=0)", null, null);
                    if (cursor != null) {
                        // Set status 2048 on every matching message of the thread
                        try {
                            while (cursor.moveToNext()) {
                                // The MessageRecord is used here only for its id, which addresses
                                // the per-message status URI.
                                MessageRecord message = new MessageRecord(cursor);
                                ContentResolver contentResolver = context.getContentResolver();
                                Uri uri = ContentUris.withAppendedId(Provider.STATUS_URI, message.id);
                                ContentValues values = new ContentValues();
                                values.put("status", Integer.valueOf(2048));
                                contentResolver.update(uri, values, null, null);
                            }
                        } catch (Throwable e) {
                            // On any failure the cursor is closed with the error attached and the
                            // error is rethrown; on success it is closed after the loop.
                            CloseableKt.closeFinally(cursor, e);
                            throw e;
                        }

                        cursor.close();
                    }

                    // After the statuses change, the delayed-send alarm is updated with false; a
                    // null cursor still reaches this call.
                    DelayedSendScheduler.updateDelayedSendAlarm(context, false);
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
