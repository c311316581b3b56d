/*
 * Drives the premium, coin and advertising flows end to end on Robolectric, starting each test
 * from a freshly launched main screen. The store's offer and its purchases live in the static
 * Task2 product and purchase lists. Tests fill these lists before launching, and the @After hook
 * empties them. Helpers play the store's side: pay hands a purchase to the app's billing client.
 * They also advance the main looper in 50 ms slices while StartHarness settles background work,
 * and open whatever screen the app asked to start. Tests then check screen text, preferences, ad
 * counters and the state the store keeps for each purchase.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.premium.PremiumActivity;
import com.soltetix.messenger.premium.PremiumDialogActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;
import unnamed.PricingPhase;
import unnamed.SubscriptionOffer;
import unnamed.Task2;

/** Premium, coins and billing, and ads, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Task2's lists are static, so without clearing them a test's products and purchases would
     * still be in the store for the next test.
     */
    @After
    public void emptyTheStore() {
        Task2.products.clear();
        Task2.purchases.clear();
    }

    static App app() {
        // Robolectric's application here is the app's own App class, so the cast reaches its
        // prefs, billing client and ad manager.
        return (App) RuntimeEnvironment.getApplication();
    }

    /** A product the store offers: one-time ("inapp") or a subscription whose offer ends at price. */
    static ProductDetails product(String id, String type, String price) {
        // Product ids get the package prefix here, so tests name products by their short suffix
        // such as "coins.1k".
        ProductDetails product = new ProductDetails("messages.messenger.messages." + id, type);
        if (type.equals("inapp")) {
            product.oneTimeOffer = new ProductDetails.OneTimePurchaseOfferDetails(price, "offer-" + id);
        } else {
            // A subscription offer gets two pricing phases, "Free" and then the paid price. The
            // premium screen shows the later phase, which is why a "$2.99" trial reads "then $2.99
            // per month".
            SubscriptionOffer offer = new SubscriptionOffer("offer-" + id);
            offer.pricing.phases.add(new PricingPhase("Free"));
            offer.pricing.phases.add(new PricingPhase(price));
            product.subscriptionOffers = new ArrayList(List.of(offer));
        }
        return product;
    }

    static Purchase purchase(String id, String token, boolean subscription) throws Exception {
        // The purchase starts unacknowledged with purchaseState 0, and autoRenewing follows the
        // subscription flag. The token tells two purchases of the same product apart and shows up
        // in error text as "id/token".
        return new Purchase(new JSONObject().put("productId", "messages.messenger.messages." + id).put("purchaseToken", token)
                .put("purchaseState", 0).put("acknowledged", false).put("autoRenewing", subscription).toString(), "");
    }

    /** The store reports a paid purchase to the app, then the app's work settles. */
    static void pay(Purchase purchase) {
        app().billingClient.completePurchase(purchase);
        // 400 ms gives the app's handling of the purchase, including its consume or acknowledge
        // call to the store, time to finish before the test checks the result.
        idle(400);
    }

    /** Lets the main thread's clock run on by ms, settling as it goes (ad waits poll every 200 ms). */
    static void idle(long ms) {
        // Time moves in 50 ms slices so that delayed work runs and settles between slices. A
        // request that is not a multiple of 50 rounds up: idle(30) still runs one full slice, and
        // idle(400) runs eight.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            StartHarness.settle();
        }
    }

    /** Settles until background work has handed back what the test waits for (at most ~10 s). */
    static void until(java.util.function.BooleanSupplier done) {
        // Runs up to 200 rounds of 50 ms, about 10 s of looper time. On timeout it returns quietly
        // and leaves the caller's next assertion to report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
        }
    }

    /** Opens the screen the app last started, as the system would. */
    static Activity next() {
        // Pops the next intent from the application's queue of started activities, which is why
        // main() clears that queue first. The extra 100 ms lets the new screen finish loading.
        Activity screen = StartHarness.open(shadowOf(app()).getNextStartedActivity());
        idle(100);
        return screen;
    }

    static Activity tapAndOpen(View view) {
        // The settle lets any background step the click triggers post its startActivity before
        // next() reads the queue.
        view.performClick();
        StartHarness.settle();
        return next();
    }

    /** Taps the row of the list on screen that shows the text. */
    static void tapRow(Activity screen, String text) {
        // The list grows while it is walked, so it acts as a breadth-first queue over the whole
        // view tree, starting at the decor view.
        List<View> views = new ArrayList<>(List.of(screen.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // Only shown views whose text matches exactly count, which skips hidden views that
            // carry the same name.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                // Climbs from the text to the view whose parent is the RecyclerView, that is the
                // row, because the click is performed on the row. The text must therefore lie
                // inside a RecyclerView item.
                while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    view = (View) view.getParent();
                }
                view.performClick();
                StartHarness.settle();
                return;
            }
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        throw new AssertionError("no row " + text);
    }

    static MainActivity main() {
        StartHarness.prepareDevice(true, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        // Drops the activities started during launch, so that next() returns only screens the test
        // itself opened.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** Opens a screen the way a notification of AdManager.createOpenIntent does. */
    static Activity open(MainActivity main, String type) {
        // Feeds the intent a notification would carry straight into onNewIntent. Each type string
        // ("coins", "premiumSale", "inviteFriendsDialog", "premiumDialog") then reaches its screen
        // without a notification being posted.
        main.onNewIntent(app().getAdManager().createOpenIntent(type));
        StartHarness.settle();
        return next();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void premiumScreenShowsPricesBuysUnpaidRestoresNothingAndCountsRewardedVideos() {
        // trial0 sets the price on the trial button and in its terms; month1 sets the price on the
        // monthly button.
        Task2.products.add(product("trial0", "subs", "$2.99"));
        Task2.products.add(product("month1", "subs", "$3.99"));
        MainActivity main = main();
        PremiumActivity premium = (PremiumActivity) tapAndOpen(main.findViewById(R.id.button_premium));

        assertTrue(text(premium, R.id.button_trial), text(premium, R.id.button_trial).contains("then $2.99 per month"));
        assertTrue(text(premium, R.id.button_monthly), text(premium, R.id.button_monthly).contains("$3.99 per month"));
        assertTrue(text(premium, R.id.textView_trialTerms).startsWith("The trial is free; afterwards the subscription costs $2.99"));

        premium.findViewById(R.id.button_monthly).performClick();
        // The progress overlay shows as soon as the purchase starts and is gone 200 ms later with
        // nothing paid, so premium stays off.
        assertEquals(View.VISIBLE, premium.findViewById(R.id.layout_progress).getVisibility());
        idle(200);
        assertEquals(View.GONE, premium.findViewById(R.id.layout_progress).getVisibility());
        assertFalse(app().getPrefs().isPremium());

        premium.findViewById(R.id.textView_restorePurchases).performClick();
        // The restore reply arrives asynchronously, so the test waits for the toast instead of
        // checking at once.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No purchases to restore.", ShadowToast.getTextOfLatestToast());

        // One watched rewarded video lowers the remaining count from 5 to 4 and adds one show to
        // adStats[2]. 600 ms covers the ad manager's 200 ms polling.
        assertEquals("5", text(premium, R.id.textView_rewardedVideos));
        premium.findViewById(R.id.button_rewardedVideos).performClick();
        idle(600);
        assertEquals("4", text(premium, R.id.textView_rewardedVideos));
        assertEquals(1, app().getAdManager().adStats[2].shows);
    }

    @Test
    public void paidPurchasesCreditCoinsAndLifetimePremiumAndTheStoreConsumesOrAcknowledges() throws Exception {
        MainActivity main = main();
        open(main, "coins");
        pay(purchase("coins.1k", "a", false));
        pay(purchase("coins.4k", "b", false));
        pay(purchase("coins.12k", "c", false));
        // Each 1k pack adds 400 coins (see aCoinPackBoughtTwiceCountsTwice), and the three packs
        // together add 4400. The store's list is empty because coin purchases are consumed.
        assertEquals(4400, app().getPrefs().getCoins());
        assertTrue(Task2.purchases.isEmpty());

        assertFalse(app().getPrefs().isPremium());
        pay(purchase("special.offer.50", "d", false));
        // The special offer sets a fixed premium expiry instead of adding coins. The store keeps
        // this purchase, now acknowledged, rather than consuming it.
        assertEquals(4102444800000L, app().getPrefs().getPremiumExpires());
        assertTrue(Task2.purchases.get(0).c.getBoolean("acknowledged"));
    }

    @Test
    public void aCoinPackBoughtTwiceCountsTwice() throws Exception {
        MainActivity main = main();
        open(main, "coins");
        pay(purchase("coins.1k", "first", false));
        pay(purchase("coins.1k", "second", false));
        // Two 1k purchases with different tokens each add 400 coins, 800 in all, so a repeated
        // product id alone does not stop the second purchase from counting.
        assertEquals(800, app().getPrefs().getCoins());
        assertTrue(Task2.purchases.isEmpty());
    }

    @Test
    public void aSubscriptionTheServerRefusesLeavesNoPremiumAndShowsTheError() throws Exception {
        Task2.products.add(product("month1", "subs", "$3.99"));
        MainActivity main = main();
        PremiumActivity premium = (PremiumActivity) tapAndOpen(main.findViewById(R.id.button_premium));
        premium.findViewById(R.id.button_monthly).performClick();
        pay(purchase("month1", "sub", true));
        // The error dialog appears only after the purchase has been checked, so the test waits for
        // it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertEquals("Premium purchase failed", shadowOf(error).getTitle().toString());
        // The message names the failed purchase as product suffix and token, "month1/sub".
        assertTrue(shadowOf(error).getMessage().toString(), shadowOf(error).getMessage().toString().contains("month1/sub"));
        assertFalse(app().getPrefs().isPremium());
        // Even a refused subscription is acknowledged with the store, and the progress overlay is
        // cleared.
        assertTrue(Task2.purchases.get(0).c.getBoolean("acknowledged"));
        assertEquals(View.GONE, premium.findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void coinsSaleInviteAndPremiumDialogScreensWorkWithoutAPurchase() {
        for (String id : new String[]{"coins.1k", "coins.4k", "coins.12k", "special.offer.50"}) {
            // Each price is "$" plus the id's length, so prices tell products apart: coins.1k
            // gives "$8", coins.12k "$9" and special.offer.50 "$16".
            Task2.products.add(product(id, "inapp", "$" + id.length()));
        }
        Task2.products.add(product("month1", "subs", "$3.99"));
        MainActivity main = main();

        Activity coins = open(main, "coins");
        assertEquals("$8", text(coins, R.id.textView_price1k));
        assertEquals("$9", text(coins, R.id.textView_price12k));
        coins.findViewById(R.id.layout_coins4k).performClick();
        // Tapping a pack starts a purchase that is never paid, so the screen stays open and the
        // balance stays "0".
        idle(200);
        assertFalse(coins.isFinishing());
        assertEquals("0", text(coins, R.id.textView_coins));

        Activity sale = open(main, "premiumSale");
        assertEquals("$16", text(sale, R.id.button_buy));
        // Buying without paying keeps the sale screen open; only the close button finishes it.
        sale.findViewById(R.id.button_buy).performClick();
        idle(200);
        assertFalse(sale.isFinishing());
        sale.findViewById(R.id.button_close).performClick();
        idle(600);
        assertTrue(sale.isFinishing());

        Activity invite = open(main, "inviteFriendsDialog");
        // The contact row is selected first. The send button then finishes the screen with
        // RESULT_OK once its work is done, and one invited id is recorded.
        tapRow(invite, "Alice Martin");
        ((View) ((InviteFriendsActivity) invite).binding.button).performClick();
        until(invite::isFinishing);
        assertEquals(1, app().getPrefs().getInvitedIds().size());
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertTrue(invite.isFinishing());

        Activity dialog = open(main, "premiumDialog");
        assertEquals(PremiumDialogActivity.class, dialog.getClass());
        // The premium dialog shows the month1 price, and its more button opens the full premium
        // screen.
        assertEquals("$3.99 per month", text(dialog, R.id.button_monthly));
        Activity all = tapAndOpen(dialog.findViewById(R.id.button_more));
        assertEquals(PremiumActivity.class, all.getClass());
    }

    @Test
    public void adsRunThroughTheSdkAtStartBeforeChatsAndForCoins() {
        MainActivity main = main();
        AdManager ads = app().getAdManager();
        // The launch alone initializes the SDK, counts one show in adStats[4] and puts an AdView
        // in the banner container.
        assertTrue(ads.initialized);
        assertEquals(1, ads.adStats[4].shows);
        assertTrue(((ViewGroup) main.getBannerContainer()).getChildAt(0) instanceof AdView);

        // With the chat-open counter preset to 3, tapping a chat shows an ad first. Nothing starts
        // at once, and ChatActivity starts only after that ad's show is counted in adStats[1].
        app().getPrefs().sharedPreferences.edit().putInt("counterChatOpen", 3).apply();
        tapRow(main, "Alice Martin");
        assertNull(shadowOf(app()).getNextStartedActivity());
        idle(600);
        assertEquals(1, ads.adStats[1].shows);
        assertEquals(ChatActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        app().getPrefs().sharedPreferences.edit().putBoolean("sound", false).apply();
        // The coin button adds 50 coins at once. Confirming its dialog shows an ad, counted in
        // adStats[2], and adds another 50.
        main.findViewById(R.id.button_coin).performClick();
        assertEquals(50, app().getPrefs().getCoins());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        idle(600);
        assertEquals(100, app().getPrefs().getCoins());
        assertEquals(1, ads.adStats[2].shows);

        // Pressing back on the main screen opens an exit dialog whose layout_ad holds an AdView.
        main.onBackPressed();
        StartHarness.settle();
        ViewGroup exitAd = ShadowDialog.getLatestDialog().findViewById(R.id.layout_ad);
        assertTrue(exitAd.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aPremiumUserSeesNoAd() {
        StartHarness.prepareDevice(true, true);
        // A premium expiry one day (86,400,000 ms) ahead must be stored before launch, since the
        // start is where ad setup happens or is skipped.
        app().getPrefs().setPremiumExpires(System.currentTimeMillis() + 86_400_000L);
        app().getPrefs().sharedPreferences.edit().putInt("counterChatOpen", 3).apply();
        MainActivity main = (MainActivity) StartHarness.launch();
        shadowOf(app()).clearNextStartedActivities();
        AdManager ads = app().getAdManager();

        assertFalse(ads.initialized);
        assertEquals(0, ((ViewGroup) main.getBannerContainer()).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.button_premium).getVisibility());
        tapRow(main, "Alice Martin");
        assertEquals(ChatActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Checks every entry of adStats: no ad kind may have loaded or shown anything.
        for (int kind = 0; kind < ads.adStats.length; kind++) {
            assertEquals(0, ads.adStats[kind].loads + ads.adStats[kind].shows);
        }
    }
}
