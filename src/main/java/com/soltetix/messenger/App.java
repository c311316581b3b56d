/*
 * Application subclass that builds the app-wide managers once in onCreate and keeps them in fields
 * that the throwing accessors return, so any accessor called before onCreate finishes fails
 * instead of returning null. onCreate also sets the static AppContextHolder references and picks
 * the main-screen tab fragments from boolean resources, then creates notification channels and
 * starts a background startup task. Billing is connected lazily through connectBilling, which
 * caches one client; purchase updates arrive in handlePurchaseUpdate, which grants coins or
 * premium and consumes or acknowledges each purchase. The remaining helpers cover permissions, the
 * default SMS role, network state, exact alarms, WorkManager jobs and the most recent live
 * activity.
 */
package com.soltetix.messenger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import android.provider.Telephony;
import android.telephony.SubscriptionManager;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.soltetix.messenger.sticker.StickerStoreFragment;
import com.soltetix.messenger.premium.PremiumActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import messages.messenger.messages.R;

import org.json.JSONObject;

import unnamed.AcknowledgeRequest;
import unnamed.ActionTask;
import unnamed.PremiumFlow;
import unnamed.PricingPhase;
import unnamed.SubscriptionOffer;
import unnamed.Action;
import unnamed.ActivityTracker;
import unnamed.AdManager;
import unnamed.AirMsgManager;
import unnamed.AlternateBillingTask;
import unnamed.AppContextHolder;
import unnamed.AppPrefs;
import unnamed.BackgroundTask;
import unnamed.BiFunctionType;
import unnamed.BillingConnectionBuilder;
import unnamed.BillingOutcome;
import unnamed.BillingResponseHandler;
import unnamed.BillingSetupListener;
import unnamed.Callback;
import unnamed.CallbackWrapper;
import kotlin.collections.CollectionsKt;
import unnamed.ConsumeRequest;
import unnamed.ContactsFragment;
import kotlin.enums.EnumEntriesKt;
import com.soltetix.messenger.utils.ConversationContactCache;
import com.soltetix.messenger.g10n.Gamification;
import unnamed.EmojiLoaderOwner;
import unnamed.EventDispatcher;
import unnamed.ProductBuilder;
import unnamed.ProductQueryParams;
import unnamed.ProductQueryResult;
import kotlin.enums.EnumEntries;
import unnamed.FavouritesFragment;
import unnamed.GamesCategoryList;
import unnamed.GamesFragment;
import unnamed.MainBannerFragment;
import unnamed.MessagesFragment;
import unnamed.NotificationChannels;
import androidx.work.Data;
import unnamed.PurchaseUpdateListener;
import androidx.core.content.ContextCompat;
import unnamed.ReportErrorListener;
import unnamed.SecretChatManager;
import unnamed.SettingsFragment;
import unnamed.SmsHelper;
import unnamed.StartupTask;
import unnamed.StartupTimer;
import unnamed.StickerContext;
import unnamed.SubscriptionCheckCallback;
import unnamed.Task2;
import unnamed.TaskDispatcher2;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import unnamed.TelegramClient;
import unnamed.LockManager;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Receives billing purchase updates as the PurchaseUpdateListener passed to its own billing
 * builder, and supplies WorkManager's configuration as its Configuration.Provider.
 */
public class App extends Application implements PurchaseUpdateListener, androidx.work.Configuration.Provider {
	// --- Utility ---

	public static void runInBackground(Action action, Callback callback) {
		// The work runs on the shared AsyncTask pool rather than the caller's thread; the callback
		// may be null, as the startup call in onCreate passes.
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaskDispatcher2(9, action, callback));
	}

	/**
	 * Android 12 (API 31) and later require every PendingIntent to state its mutability, so
	 * FLAG_MUTABLE is used there and no flag below it.
	 */
	public static final int pendingIntentFlags =
	  Build.VERSION.SDK_INT >= 31 ?
		PendingIntent.FLAG_MUTABLE
		:
		0;

	/**
	 * Nothing is shown when the response carries any positive expiry, so only failed validations
	 * reach the dialog; a null or empty message, or a null activity, also shows nothing.
	 */
	public static void showPurchaseError(PremiumActivity.Companion.PurchaseValidatorResponse result, BaseActivity activity) {
		if (result.getExpires() > 0)
			return;
		String error = result.getMsg();
		if (error != null && !error.isEmpty() && activity != null)
			new AlertDialog
			  .Builder(activity)
			  .setTitle("Premium purchase failed")
			  .setMessage(result.getMsg())
			  .setPositiveButton(R.string.app_ok, null)
			  .setNegativeButton("Report Error", new ReportErrorListener(0, activity, result))
			  .show();
	}

	/**
	 * These manager fields stay null until onCreate assigns them, and their accessors below throw
	 * instead of returning null.
	 */
	public AdManager adManager;
	public AirMsgManager airMsg;
	public SecretChatManager secretChat;
	public TelegramClient telegram;
	public LockManager lock;
	/**
	 * Times each named startup step of onCreate; startStep opens a step by label and finishStep
	 * closes the last one.
	 */
	public final StartupTimer startupTimer = new StartupTimer(0);

	/**
	 * Tab fragments in display order, built once in onCreate from the feature resource flags.
	 */
	public ArrayList mainActivityFragments;
	public AppPrefs prefs;
	public ConversationContactCache conversationContactCache;
	public Gamification gamification;
	public GamesCategoryList games;
	public EmojiLoaderOwner emojiHelper;
	public StickerContext stickerManager;
	public FirebaseAnalytics firebaseAnalytics;
	public FirebaseRemoteConfig remoteConfig;

	/**
	 * Holds WeakReference entries to activities, newest last; getCurrentActivity locks on this
	 * list and prunes cleared entries.
	 */
	public final ArrayList activityRefs = new ArrayList();
	public BaseActivity baseActivity;
	public int unusedCounter;
	/**
	 * The billing client cached by connectBilling; once set, later calls reuse it instead of
	 * building a new connection.
	 */
	public Task2 billingClient;
	/**
	 * Set to true only at the end of onCreate, after every manager and notification channel
	 * exists.
	 */
	public boolean initialized;
	public long lastTimestamp;
	/**
	 * One-shot receiver for the next purchase update; handlePurchaseUpdate reads it and clears the
	 * field before reporting.
	 */
	public BiFunctionType purchaseListener;

	/**
	 * Locale.ROOT keeps the digits and pattern independent of the device locale; the first gives
	 * eight digits of year, month and day, the second adds hours, minutes and seconds after an
	 * underscore.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT);

	// --- Accessors ---

	public final AdManager getAdManager() {
		// Like the other throwing accessors in this class, fails with
		// UninitializedPropertyAccessException while onCreate has not assigned the field.
		AdManager adManager = this.adManager;
		if (adManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("adManager");
			throw null;
		}
		return adManager;
	}

	public final AirMsgManager getAirMsg() {
		AirMsgManager airMsgManager = this.airMsg;
		if (airMsgManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("airMsg");
			throw null;
		}
		return airMsgManager;
	}

	/**
	 * The three groups are flattened in order; for example, a non-default SMS app gets the four
	 * SMS and contacts permissions, while the default SMS app also gets READ_PHONE_STATE, five in
	 * all.
	 */
	public final ArrayList getRequiredPermissions() {
		Iterable permissionGroups = CollectionsKt.listOf(new List[]{CollectionsKt.mutableListOf(new String[]{"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS", "android.permission.READ_SMS"}), CollectionsKt.mutableListOf(new String[]{"android.permission.READ_CONTACTS"}), this.isDefaultSmsApp() ? CollectionsKt.mutableListOf(new String[]{"android.permission.READ_PHONE_STATE"}) : new ArrayList()});
		ArrayList permissions = new ArrayList();
		for (Iterable group : (Iterable<Iterable>) permissionGroups) {
			CollectionsKt.addAll(permissions, group);
		}

		return permissions;
	}

	/**
	 * Hands the callback a billing client, building one on the first call and reusing the cached
	 * one afterwards.
	 */
	public final void connectBilling(Callback callback) {
		Task2 currentClient = this.billingClient;
		if (currentClient != null) {
			callback.invoke(currentClient);
		} else {
			// The builder is given this App as purchase listener, so later purchase updates from
			// the client land in handlePurchaseUpdate.
			BillingConnectionBuilder builder = new BillingConnectionBuilder(this);
			builder.listener = this;
			builder.pendingPurchasesParams = new SmsHelper(5);
			if ((App) builder.listener != null) {
				if ((SmsHelper) builder.pendingPurchasesParams != null) {
					App listenerApp = (App) builder.listener;
					SmsHelper pendingPurchasesParams = (SmsHelper) builder.pendingPurchasesParams;
					Task2 newClient;

					if (listenerApp != null) {
						App context = (App) builder.listener;
						// Both constructor forms choose the alternate client class when the
						// builder reports alternate billing, otherwise the plain Task2.
						if (builder.useAlternateBilling()) {
							newClient = new AlternateBillingTask(pendingPurchasesParams, this, context, builder);
						} else {
							newClient = new Task2(pendingPurchasesParams, this, context, builder);
						}
					} else if (builder.useAlternateBilling()) {
						newClient = new AlternateBillingTask(pendingPurchasesParams, this, builder);
					} else {
						newClient = new Task2(pendingPurchasesParams, this, builder);
					}

					// The client is cached before its connection starts, so a call arriving while
					// setup is still running gets this same client passed to its callback at once,
					// whether or not the connection has finished.
					this.billingClient = newClient;
					// The setup listener receives the original callback, which runs once the
					// connection reports its result.
					newClient.startConnection(new BillingSetupListener(8, this, callback));

				} else {
					Intrinsics.throwIllegalArgument("Pending purchases for one-time products must be supported.");
				}
			} else {
				Intrinsics.throwIllegalArgument("Please provide a valid listener for purchases updates.");
			}
		}
	}

	public final ConversationContactCache getConversationContactCache() {
		ConversationContactCache conversationContactCacheManager = this.conversationContactCache;
		if (conversationContactCacheManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("conversationContactCache");
			throw null;
		}
		return conversationContactCacheManager;
	}

	public final EmojiLoaderOwner getEmojiHelper() {
		EmojiLoaderOwner emojiLoaderOwner = this.emojiHelper;
		if (emojiLoaderOwner == null) {
			Intrinsics.throwUninitializedPropertyAccessException("emojiHelper");
			throw null;
		}
		return emojiLoaderOwner;
	}

	public final Gamification getGamification() {
		Gamification gamificationManager = this.gamification;
		if (gamificationManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("gamification");
			throw null;
		}
		return gamificationManager;
	}

	public final List getMainActivityFragments() {
		ArrayList list = this.mainActivityFragments;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mainActivityFragments");
			throw null;
		}
		return list;
	}

	public final AppPrefs getPrefs() {
		AppPrefs appPrefs = this.prefs;
		if (appPrefs == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		return appPrefs;
	}

	public final FirebaseRemoteConfig getRemoteConfig() {
		FirebaseRemoteConfig config = this.remoteConfig;
		if (config == null) {
			Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
			throw null;
		}
		return config;
	}

	public final SecretChatManager getSecretChat() {
		SecretChatManager secretChatManager = this.secretChat;
		if (secretChatManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("secretChat");
			throw null;
		}
		return secretChatManager;
	}

	public final StickerContext getStickerManager() {
		StickerContext stickerManager = this.stickerManager;
		if (stickerManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("stickerManager");
			throw null;
		}
		return stickerManager;
	}

	/**
	 * Returns an empty list when READ_PHONE_STATE is not granted, so callers never need to handle
	 * a permission failure here.
	 */
	public final ArrayList getSimSubscriptions() {
		ArrayList subscriptions = new ArrayList();
		if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
			Object systemService = this.getSystemService("telephony_subscription_service");
			SubscriptionManager subscriptionManager;
			if (systemService instanceof SubscriptionManager)
				subscriptionManager = (SubscriptionManager) systemService;
			else
				subscriptionManager = null;
			List list;
			// A missing SubscriptionManager or a null active-subscription list both collapse to an
			// empty list, e.g. a device with no SIM yields zero entries.
			if (subscriptionManager == null || (list = subscriptionManager.getActiveSubscriptionInfoList()) == null)
				list = CollectionsKt.emptyList();
			subscriptions.addAll(list);
		}
		return subscriptions;
	}

	/** The app lock (the lock code, its check and the intruder records). */
	public final LockManager getLock() {
		// Created on first call with this App as context and reused afterwards, unlike the fields
		// that onCreate assigns up front.
		if (this.lock == null) {
			this.lock = new LockManager(this);
		}
		return this.lock;
	}

	public final TelegramClient getTelegram() {
		TelegramClient telegramClient = this.telegram;
		if (telegramClient == null) {
			Intrinsics.throwUninitializedPropertyAccessException("telegram");
			throw null;
		}
		return telegramClient;
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Gamification reloads against the new configuration; this call throws if it arrives
		// before onCreate has built gamification.
		this.getGamification().reload(this);

	}

	@Override
	public final void onCreate() {
		AppHelpers.logDebug("App.onCreate", System.currentTimeMillis() + " Starting");
		StartupTimer timer = this.startupTimer;
		timer.startStep("Super onCreate", false);
		super.onCreate();
		// Each startStep label names the phase that follows, so the timer's record shows how long
		// each startup phase took.
		timer.startStep("FB Analytics init", true);

		// Analytics failures are logged and startup continues, leaving firebaseAnalytics possibly
		// null.
		try {
			this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			FirebaseCrashlytics crashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
			String installingPackageName;
			// API 30 added getInstallSourceInfo; older releases use getInstallerPackageName, and a
			// null installer is stored as the string "null".
			if (Build.VERSION.SDK_INT >= 30)
				installingPackageName = this.getPackageManager().getInstallSourceInfo(this.getPackageName()).getInstallingPackageName();
			else
				installingPackageName = this.getPackageManager().getInstallerPackageName(this.getPackageName());
			crashlytics.setCustomKey("installer", installingPackageName == null ? "null" : installingPackageName);
		} catch (Exception analyticsError) {
			AppHelpers.logException("App.onCreate (firebaseAnalytics)", analyticsError);
		}

		timer.startStep("FB RemoteConfig init", true);

		try {
			FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
			this.remoteConfig = instance;
			// Fetched values are reused for at least an hour (3600 seconds) before the next fetch;
			// the XML defaults apply until a fetch activates.
			FirebaseRemoteConfigSettings settings = (new FirebaseRemoteConfigSettings.Builder()).setMinimumFetchIntervalInSeconds(3600L).build();
			this.getRemoteConfig().setConfigSettingsAsync(settings);
			this.getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults);
			this.getRemoteConfig().fetchAndActivate();
		} catch (Exception remoteConfigError) {
			AppHelpers.logException("App.onCreate (remoteConfig)", remoteConfigError);
		}

		// The holder must be set before the tab checks below, which read
		// AppContextHolder.appContext and throw if it is still null.
		AppContextHolder.app = this;
		AppContextHolder.appContext = this;

		ArrayList tabFragments = new ArrayList<Fragment>();
		Context appContext;

		// The single-chat-list layout shows only the banner fragment; otherwise up to three
		// MessagesFragment tabs follow the resource flags.
		if (AppContextHolder.showsSingleChatList()) {
			tabFragments.add(new MainBannerFragment());
		} else {
			appContext = AppContextHolder.appContext;
			if (appContext == null) {
				Intrinsics.throwUninitializedPropertyAccessException("appContext");
				throw null;
			}
			if (appContext.getResources().getBoolean(R.bool.feature_mainTabAll))
				tabFragments.add(new MessagesFragment());
			appContext = AppContextHolder.appContext;
			if (appContext == null) {
				Intrinsics.throwUninitializedPropertyAccessException("appContext");
				throw null;
			}
			if (appContext.getResources().getBoolean(R.bool.feature_mainTabPersonal)) {
				MessagesFragment personal = new MessagesFragment();
				Bundle args = new Bundle();
				// Mode 1 marks the personal tab and mode 2 below the promotions tab; the plain
				// all-messages tab gets no mode argument.
				args.putInt("mode", 1);
				personal.setArguments(args);
				tabFragments.add(personal);
			}
			appContext = AppContextHolder.appContext;
			if (appContext == null) {
				Intrinsics.throwUninitializedPropertyAccessException("appContext");
				throw null;
			}
			if (appContext.getResources().getBoolean(R.bool.feature_mainTabPromotions)) {
				MessagesFragment promos = new MessagesFragment();
				Bundle args = new Bundle();
				args.putInt("mode", 2);
				promos.setArguments(args);
				tabFragments.add(promos);
			}
		}
		if (AppContextHolder.supportsFavourites()) {
			appContext = AppContextHolder.appContext;
			if (appContext == null) {
				Intrinsics.throwUninitializedPropertyAccessException("appContext");
				throw null;
			}
			if (appContext.getResources().getBoolean(R.bool.feature_mainTabFavourites)) {
				FavouritesFragment favourites = new FavouritesFragment();
				Bundle args = new Bundle();
				// The favourites tab is added only when favourites are supported and its flag is
				// on, and it opens with search shown.
				args.putBoolean("showSearch", true);
				favourites.setArguments(args);
				tabFragments.add(favourites);
			}
		}
		appContext = AppContextHolder.appContext;
		if (appContext == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appContext");
			throw null;
		}
		if (appContext.getResources().getBoolean(R.bool.feature_mainTabContacts))
			tabFragments.add(new ContactsFragment());
		appContext = AppContextHolder.appContext;
		if (appContext == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appContext");
			throw null;
		}
		if (appContext.getResources().getBoolean(R.bool.feature_games))
			tabFragments.add(new GamesFragment());
		// The sticker store, which MainActivity's "stickerStore" link selects
		if (appContext.getResources().getBoolean(R.bool.feature_mainTabStickers))
			tabFragments.add(new StickerStoreFragment());
		appContext = AppContextHolder.appContext;
		if (appContext == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appContext");
			throw null;
		}
		if (appContext.getResources().getBoolean(R.bool.feature_mainTabSettings))
			tabFragments.add(new SettingsFragment());
		// For example, with every flag on and no single-chat list, the order is all, personal,
		// promotions, favourites, contacts, games, stickers, settings.
		this.mainActivityFragments = tabFragments;
		timer.startStep("Prefs init", true);
		// Prefs, the contact cache and the emoji helper come first because the night-mode choice
		// below and later managers read prefs.
		this.prefs = new AppPrefs(this, this.getSharedPreferences("", 0));
		this.conversationContactCache = new ConversationContactCache(this);
		this.emojiHelper = new EmojiLoaderOwner(this);
		// Set the theme
		int theme = this.getPrefs().getNightMode();
		// Stored value 0 forces night mode, 1 forces day mode, and any other value follows the
		// system setting.
		AppCompatDelegate.setDefaultNightMode(
		  theme != 0 ?
			(theme != 1 ?
			  AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
			  :
			  AppCompatDelegate.MODE_NIGHT_NO)
			:
			AppCompatDelegate.MODE_NIGHT_YES
		);
		timer.startStep("Gamification init", true);
		// Managers are built in this fixed order, each receiving this App; every accessor for them
		// throws until its assignment line has run.
		this.gamification = new Gamification(this);
		timer.startStep("StickerManager init", true);
		this.stickerManager = new StickerContext(this);
		timer.startStep("AirMsgManager init", true);
		this.airMsg = new AirMsgManager(this);
		timer.startStep("SecretChat init", true);
		this.secretChat = new SecretChatManager(this);
		timer.startStep("Games init", true);
		this.games = new GamesCategoryList(this);
		timer.startStep("AdManager init", true);
		this.adManager = new AdManager(this);
		timer.startStep("Telegram init", true);
		this.telegram = new TelegramClient(this);
		timer.startStep("registerActivityLifecycleCallbacks", true);
		this.registerActivityLifecycleCallbacks(new ActivityTracker(this));
		timer.startStep("createNotificationChannel", true);
		int notificationId = NotificationService.notificationId;
		// The default channel comes first, then reminder, notification and persistent channels,
		// each with its own name, description and importance level.
		NotificationChannels.createDefaultChannel(this, null);
		String channelName = this.getString(R.string.notification_reminder_channelName);
		NotificationChannels.createChannel(this, "reminder", channelName, R.string.notification_reminder_channelDescription, 3, null);
		channelName = this.getString(R.string.notification_notification_channelName);
		NotificationChannels.createChannel(this, "notification", channelName, R.string.notification_notification_channelDescription, 4, null);
		channelName = this.getString(R.string.notification_persistent_channelName);
		NotificationChannels.createChannel(this, "persistent", channelName, R.string.notification_persistent_channelDescription, 2, null);
		timer.startStep("updatePersistentNotification", true);
		// The persistent notification is refreshed only after the channels above exist.
		NotificationChannels.updatePersistentNotification(this);
		timer.finishStep("updatePersistentNotification");
		// Only at this point do all the accessors succeed.
		this.initialized = true;
		// The stored start count (0 on first launch) is handed to the startup task, which runs off
		// the main thread with no callback.
		int appStartCount = this.getPrefs().sharedPreferences.getInt("appStartCount", 0);
		runInBackground(new StartupTask(this, appStartCount, 0), null);

	}

	public final Activity getCurrentActivity() {
		synchronized (this.activityRefs) {
			// Walks from the newest entry backwards so removing a cleared entry by index does not
			// shift the entries still to visit.
			for (int index = this.activityRefs.size() - 1; -1 < index; --index) {
				Activity activity = (Activity) ((WeakReference) this.activityRefs.get(index)).get();
				if (activity != null)
					return activity;

				// For example, with entries [A live, B cleared, C cleared], C and B are removed
				// and A is returned; if all are cleared, the list ends empty and null is returned.
				this.activityRefs.remove(index);
			}

			return null;
		}
	}

	/**
	 * True only when every permission from getRequiredPermissions is granted; the first missing
	 * one returns false.
	 */
	public final boolean hasRequiredPermissions() {
		ArrayList permissions = this.getRequiredPermissions();
		if (!permissions.isEmpty()) {
			for (String permission : (ArrayList<String>) permissions) {
				// A result of 0 is PERMISSION_GRANTED; any other value counts as missing.
				if (ContextCompat.checkSelfPermission(this, permission) != 0)
					return false;
			}
		}
		return true;
	}

	public final boolean isDefaultSmsApp() {
		// Before API 29 the default SMS package is compared by name; from API 29 the SMS role
		// decides, and a missing RoleManager counts as not default.
		if (Build.VERSION.SDK_INT < 29)
			return this.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(this));
		RoleManager roleManager = this.getSystemService(RoleManager.class);
		return roleManager != null && roleManager.isRoleHeld(RoleManager.ROLE_SMS);
	}

	public final boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network, and also when the active network is not yet
		// connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Reports billing results to the one-shot purchaseListener after granting coins or premium and
	 * consuming or acknowledging each purchase.
	 */
	public final void handlePurchaseUpdate(BillingOutcome result, List purchases) {
		BiFunctionType listener = this.purchaseListener;
		// Clearing first means any later update no longer reaches this listener; it only gets the
		// results of this update.
		this.purchaseListener = null;

		// On a non-zero response code or a null list, the listener alone is told, with an empty
		// list in place of null, and nothing is granted.
		if (result.responseCode != 0 || purchases == null) {
			if (listener != null)
				listener.invoke(result, purchases != null ? purchases : CollectionsKt.emptyList());
		} else {
			ArrayList subscriptions = new ArrayList();
			ArrayList products = new ArrayList();
			for (Purchase purchase : (List<Purchase>) purchases) {
				JSONObject jsonObject = purchase.c;
				// autoRenewing splits the list: subscriptions go to the background check below and
				// everything else is reported directly to the listener.
				if (jsonObject.optBoolean("autoRenewing"))
					subscriptions.add(purchase);
				else
					products.add(purchase);
				// Purchases whose purchaseState reads 4 get no grant, consumption or
				// acknowledgement; a missing field counts as 1 and is handled.
				if (jsonObject.optInt("purchaseState", 1) != 4) {
					String productId = (String) CollectionsKt.firstOrNull(purchase.getProducts());
					if (productId != null)
						switch (productId) {
							case "messages.messenger.messages.coins.1k": {
								AppPrefs prefs2 = this.getPrefs();
								// The 1k pack adds 400 coins; for example, a balance of 100
								// becomes 500 before the purchase is consumed.
								prefs2.setCoins(prefs2.getCoins() + 400);
								Task2 billingClient1 = this.billingClient;
								if (billingClient1 != null) {
									String token = purchase.getPurchaseToken();
									if (token == null) {
										// throwIllegalArgument throws, so a missing token abandons
										// the rest of the list and the listener is never called.
										Intrinsics.throwIllegalArgument("Purchase token must be set");
										return;
									}
									ConsumeRequest consumeParams = new ConsumeRequest();
									consumeParams.purchaseToken = token;
									billingClient1.consume(new BillingResponseHandler(7), consumeParams);
								}
								AppHelpers.logDebug("App.onPurchasesUpdated", "Purchased 400 coins");
								AppHelpers.logEvent(this, AnalyticsEvent.CoinsPurchased, "amount", "400");
								continue;
							}
							case "messages.messenger.messages.coins.4k": {
								AppPrefs prefs5 = this.getPrefs();
								// The 4k pack adds 1000 coins, consumed the same way as the 1k
								// pack.
								prefs5.setCoins(prefs5.getCoins() + 1000);
								Task2 billingClient2 = this.billingClient;
								if (billingClient2 != null) {
									String token = purchase.getPurchaseToken();
									if (token == null) {
										Intrinsics.throwIllegalArgument("Purchase token must be set");
										return;
									}
									ConsumeRequest consumeParams = new ConsumeRequest();
									consumeParams.purchaseToken = token;
									billingClient2.consume(new BillingResponseHandler(8), consumeParams);
								}
								AppHelpers.logDebug("App.onPurchasesUpdated", "Purchased 1000 coins");
								AppHelpers.logEvent(this, AnalyticsEvent.CoinsPurchased, "amount", "1000");
								continue;
							}
							case "messages.messenger.messages.coins.12k": {
								AppPrefs prefs1 = this.getPrefs();
								// The 12k pack adds 3000 coins.
								prefs1.setCoins(prefs1.getCoins() + 3000);
								Task2 billingClient3 = this.billingClient;
								if (billingClient3 != null) {
									String token = purchase.getPurchaseToken();
									if (token == null) {
										Intrinsics.throwIllegalArgument("Purchase token must be set");
										return;
									}
									ConsumeRequest consumeParams = new ConsumeRequest();
									consumeParams.purchaseToken = token;
									billingClient3.consume(new BillingResponseHandler(4), consumeParams);
								}
								AppHelpers.logDebug("App.onPurchasesUpdated", "Purchased 3000 coins");
								AppHelpers.logEvent(this, AnalyticsEvent.CoinsPurchased, "amount", "3000");
								continue;
							}
							// The special offer sets premium expiry to a fixed constant, then
							// acknowledges the purchase only when the JSON reports it
							// unacknowledged.
							case "messages.messenger.messages.special.offer.50":
								AppHelpers.logEvent(this, AnalyticsEvent.PremiumSalePurchased);
								AppHelpers.logDebug("App.onPurchasesUpdated", "Premium expires " + new Date(4102444800000L));
								this.getPrefs().setPremiumExpires(4102444800000L);
								if (jsonObject.optBoolean("acknowledged", true))
									continue;
								{
									Task2 specialSaleTask = this.billingClient;
									if (specialSaleTask == null)
										continue;
									{
										String token = purchase.getPurchaseToken();
										if (token != null) {
											AcknowledgeRequest specialAckParams = new AcknowledgeRequest();
											specialAckParams.purchaseToken = token;
											specialSaleTask.acknowledge(specialAckParams, new BillingResponseHandler(6));
											continue;
										} else {
											Intrinsics.throwIllegalArgument("Purchase token must be set");
											return;
										}
									}
								}
							// Every other product, including subscriptions, falls through to the
							// generic acknowledgement below.
							default:
								break;
						}

					// A missing acknowledged field counts as acknowledged, so only an explicit
					// false triggers the request.
					if (!jsonObject.optBoolean("acknowledged", true)) {
						Task2 acknowledgeTask = this.billingClient;
						if (acknowledgeTask == null)
							continue;
						String token = purchase.getPurchaseToken();
						if (token != null) {
							AcknowledgeRequest acknowledgeParams = new AcknowledgeRequest();
							acknowledgeParams.purchaseToken = token;
							acknowledgeTask.acknowledge(acknowledgeParams, new BillingResponseHandler(5));
							continue;
						} else {
							Intrinsics.throwIllegalArgument("Purchase token must be set");
							return;
						}
					}
				}
			}

			// Subscriptions are checked in the background, and the callback receives the listener,
			// the full purchase list and the result, so their outcome is reported from there.
			if (!subscriptions.isEmpty()) {
				SubscriptionCheckCallback callback = new SubscriptionCheckCallback(listener, purchases, this, result, subscriptions, 0);
				AppHelpers.getApp(this);
				runInBackground(
				  new BackgroundTask(23, subscriptions, this),
				  new CallbackWrapper(callback, 1)
				);
			}

			// Non-subscription purchases are reported at once; when both kinds arrive, the
			// listener can be called from here and again from the subscription check.
			if (!products.isEmpty() && listener != null)
				listener.invoke(result, products);

		}

	}

	/**
	 * Restore: the subscriptions the store holds go to the validation server (the subscription check of
	 * ActionTask, TaskCallbackHandler and EventDispatcher 25); premium follows what it answers.
	 */
	public final void restorePurchases(Activity activity) {
		connectBilling(new ActionTask(activity, getPrefs(), response -> {
			PremiumActivity.Companion.PurchaseValidatorResponse validation = (PremiumActivity.Companion.PurchaseValidatorResponse) response;
			// An expiry later than now counts as restored; with no later expiry, an empty message
			// shows the "nothing to restore" toast and a non-empty one the error dialog, which
			// needs the activity to be a BaseActivity.
			if (validation.getExpires() > System.currentTimeMillis()) {
				PremiumFlow.onPurchased(activity);
			} else if (validation.getMsg() == null || validation.getMsg().isEmpty()) {
				Toast.makeText(activity, R.string.premium_restoreNone, Toast.LENGTH_LONG).show();
			} else {
				showPurchaseError(validation, (BaseActivity) activity);
			}
			return null;
		}));
	}

	/**
	 * Queries the subscriptions and gives each priced one to the callback on the main thread: the product
	 * and the price of its first offer's last pricing phase (after any trial), as CallbackDispatcher 3 reads it.
	 */
	public final void queryProductPrices(List<String> productIds, Function2<ProductDetails, String, ?> callback) {
		connectBilling(client -> {
			ArrayList products = new ArrayList();
			for (String productId : productIds) {
				ProductBuilder product = new ProductBuilder(2);
				product.productId = productId;
				// Every id is requested as a subscription product, so ids of one-time products
				// yield no details here.
				product.productType = "subs";
				products.add(product.build());
			}
			ProductQueryParams params = new ProductQueryParams();
			params.setProducts(products);
			((Task2) client).addOnSuccessListener(params.build(), result -> {
				for (Object item : ((ProductQueryResult) result).productDetailsList) {
					ProductDetails details = (ProductDetails) item;
					// Products with no offer, no pricing phase or no price in the last phase are
					// skipped, so the callback may run fewer times than there are ids.
					SubscriptionOffer offer = details.subscriptionOffers != null ? (SubscriptionOffer) CollectionsKt.firstOrNull(details.subscriptionOffers) : null;
					PricingPhase phase = offer != null ? (PricingPhase) CollectionsKt.lastOrNull(offer.pricing.phases) : null;
					if (phase != null && phase.a != null) {
						// Each price is posted separately to the main looper, because the query
						// result can arrive on another thread.
						new Handler(Looper.getMainLooper()).post(() -> callback.invoke(details, phase.a));
					}
				}
			});
			return null;
		});
	}

	/** Starts the purchase flow of a product (EventDispatcher 24 launches it on the connected client). */
	public final void startProductPurchase(ProductDetails product, Activity activity) {
		connectBilling(new EventDispatcher(24, activity, product));
	}

	/**
	 * The request code comes back in the activity's onActivityResult; any exception from building
	 * or launching the request is logged and swallowed.
	 */
	public final void requestDefaultSmsApp(Activity activity, int selectDefaultSmsReqCode) {
		try {
			// Before API 29 the legacy change-default intent names this package; from API 29 the
			// SMS role request intent is used.
			if (Build.VERSION.SDK_INT < 29) {
				activity.startActivityForResult(
				  (new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT")).putExtra("package", this.getPackageName()),
				  selectDefaultSmsReqCode
				);
			} else {
				RoleManager roleManager = this.getSystemService(RoleManager.class);
				Intent roleIntent;
				if (roleManager != null)
					roleIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
				else
					roleIntent = null;
				activity.startActivityForResult(roleIntent, selectDefaultSmsReqCode);
			}
		} catch (Exception requestError) {
			AppHelpers.logDebug("App.requestDefaultSmsApp", String.valueOf(requestError));
		}

	}

	/**
	 * Replaces any work tagged taskName with one new one-time job of taskClass, optionally
	 * carrying data.
	 */
	public final void scheduleTask(long notifTime, Class taskClass, String taskName, Data data) {
		// Cancelling by tag first leaves at most this new request pending under the tag from this
		// call.
		WorkManager.getInstance(this).cancelAllWorkByTag(taskName);
		WorkManager scheduler = WorkManager.getInstance(this);
		OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(taskClass);

		// A time already in the past gets no delay, so the job becomes eligible at once; e.g. a
		// time 60000 ms ahead gives a 60000 ms initial delay.
		if (notifTime > System.currentTimeMillis()) {
			requestBuilder.setInitialDelay(notifTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		}

		requestBuilder.addTag(taskName);
		if (data != null) {
			requestBuilder.setInputData(data);
		}

		scheduler.enqueue(requestBuilder.build());
	}

	/** WorkManager starts on its first use with the default configuration. */
	@Override
	public androidx.work.Configuration getWorkManagerConfiguration() {
		return new androidx.work.Configuration.Builder().build();
	}

	/**
	 * Fires alarmIntent at wall-clock time `time`, exactly when allowed and otherwise as an
	 * inexact alarm.
	 */
	public final void setExactAlarm(long time, PendingIntent alarmIntent) {
		boolean canScheduleExact;
		AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// Exact alarms need explicit permission from API 31; below that they are always allowed.
		if (Build.VERSION.SDK_INT >= 31) {
			canScheduleExact = alarmManager.canScheduleExactAlarms();
		} else {
			canScheduleExact = true;
		}

		// Without exact-alarm permission, the inexact set call is used, and failures are only
		// logged.
		if (!canScheduleExact) {
			AppHelpers.logDebug("App.setExactAlarm", "Missing SCHEDULE_EXACT_ALARM permission, falling back to inaccurate alarm for " + alarmIntent);
			try {
				alarmManager.set(AlarmManager.RTC, time, alarmIntent);
			} catch (Exception alarmError) {
				AppHelpers.logException("App.setExactAlarm", alarmError);
			}

		} else {
			try {
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, time, alarmIntent);
			} catch (SecurityException securityError) {
				AppHelpers.logException("App.setExactAlarm", new Exception("Missing SCHEDULE_EXACT_ALARM permission although claimed given, falling back to inaccurate alarm for " + alarmIntent));
				alarmManager.set(AlarmManager.RTC, time, alarmIntent);
			} catch (Exception alarmError) {
				AppHelpers.logException("App.setExactAlarm", alarmError);
			}

		}
	}

	// --- Subclasses and Enums ---

	public static final class BootCompletedReceiver extends BroadcastReceiver {
		/**
		 * Alarms do not survive a reboot, so the delayed-send alarm is rescheduled after boot.
		 */
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Any action other than BOOT_COMPLETED is ignored.
			if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED"))
				DelayedSendScheduler.updateDelayedSendAlarm(context, false);
		}
	}

	/**
	 * Names of analytics events passed to AppHelpers.logEvent, e.g. CoinsPurchased with its amount
	 * in handlePurchaseUpdate.
	 */
	public enum AnalyticsEvent {
		DefaultSmsApp,
		TabChats,
		TabContacts,
		TabStickers,
		TabGamee,
		TabSettings,
		SearchChats,
		SearchContacts,
		MessageSent,
		MessageReceived,
		ChatColorChanged,
		WallpaperSet,
		WallpaperColourSet,
		WallpaperVideoSet,
		WallpaperReset,
		DialNumber,
		DialNumberToolbar,
		ChatKeyboardOpen,
		ChatEmojiOpen,
		ChatStickerOpen,
		StickerSent,
		WalkingModeActivated,
		WalkingModeFlash,
		SecretChat,
		FavouriteMsg,
		FavouriteOpened,
		SpeechToText,
		LockEmoji,
		LockNumeric,
		LockOff,
		LockIntruder,
		LockEntered,
		LockConfirmed,
		PremiumShow,
		PremiumPurchase,
		PremiumPurchased,
		PremiumSaleShow,
		PremiumSalePurchase,
		PremiumSalePurchased,
		PremiumSaleCancel,
		PremiumRewardedWatched,
		PremiumRewardedAchieved,
		FreeMonthClick,
		FreeMonthActivated,
		DailyGiftSend,
		RateUsFromDialog,
		VoiceSearch,
		PersistentNotificationDisable,
		UpdateNewVersion,
		NoInternetWifi,
		NoInternetMobile,
		NoInternetAirplaneMode,
		AddContact,
		PremiumInvite,
		ResDownloading,
		ResDownloaded,
		ProfileImageChanged,
		AirMsgSearch,
		AirMsgConnected,
		CoinsPurchase,
		CoinsPurchased,
		StickerSetUnlocked,
		ChatHeadActivated,
		ChatHeadDeactivated,
		RingtoneChangedGlobal,
		RingtoneChangedForNumber,
		TranslateActivated,
		TranslateDeactivated,
		TelegramActivated,
		TelegramInfo,
		TelegramEnteredPhone,
		TelegramEnteredCode,
		TelegramEnteredName,
		TelegramRegistered,
		TelegramDeactivated,
		TelegramFallback,
		AdEvent;

		/**
		 * Built once from values(), so getEntries lists the constants in declaration order.
		 */
		private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

		public static EnumEntries getEntries() {
			return $ENTRIES;
		}
	}
}
