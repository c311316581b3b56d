/*
 * Drives the messenger under Robolectric from a launched main screen, following each screen the
 * app starts through the shadow application's queue of started intents and opening it with
 * StartHarness. Shared helpers drain that queue (next, started), tap PIN pad and calculator keys,
 * and advance or poll the main looper so background work can finish. Tests cover Telegram sign-in
 * and sign-off, a refused code, sending and receiving through the test Client, secret chats, and
 * the PIN and calculator locks. The app field is set by start or by a test itself, and the @After
 * hook reads it to close a Telegram client left open.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.lock.CalculatorOnboardingActivity;
import com.soltetix.messenger.lock.IntruderRecord;
import com.soltetix.messenger.lock.PasswordActivity;
import com.soltetix.messenger.lock.PasswordResetActivity;
import com.soltetix.messenger.lock.SettingsLockActivity;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.secretchat.SecretChatDialog;
import com.soltetix.messenger.telegram.CodeInputActivity;
import com.soltetix.messenger.telegram.PhoneInputActivity;
import com.soltetix.messenger.telegram.RegisterActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

import unnamed.TelegramClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Telegram sign-in and chat, secret chat, and the app lock, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TelegramLockTest {
    /**
     * Set once a test launches the app; tests that skip start assign it themselves so signOut can
     * still reach the Telegram client.
     */
    App app;

    @After
    public void signOut() {
        // Tests that never initialise Telegram leave the client null, so close is only called when
        // one was brought up.
        if (app != null && app.telegram != null && app.telegram.client != null) {
            app.telegram.close();
        }
    }

    /**
     * Both device flags are set before launch, and the launched screen's Application is kept as
     * App so tests can reach prefs, lock and Telegram.
     */
    Activity start() {
        StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        app = (App) main.getApplication();
        return main;
    }

    /** The screen of that class the app started last, built as the system does (other starts are dropped). */
    static Activity next(Class<?> expected) {
        // Settling first lets pending main-thread work start its screens before the queue is
        // drained.
        StartHarness.settle();
        // Intents are taken in start order and each is consumed, so those of other classes that
        // come before the match are lost to later next or started calls.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                return StartHarness.open(i);
            }
        }
        // Reached when the queue empties without a match, for example when the app refused the
        // step that would start the screen.
        throw new AssertionError("no " + expected.getSimpleName() + " started");
    }

    /** The screens started since, by class name. */
    static List<String> started() {
        List<String> names = new ArrayList<>();
        // Draining also empties the queue, which is why a bare started() call can clear older
        // starts before a step.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Implicit intents such as ACTION_VIEW have no component and are listed by their
            // string form, so they never equal a class name.
            names.add(i.getComponent() != null ? i.getComponent().getClassName() : String.valueOf(i));
        }
        return names;
    }

    /** Taps the keys of a PIN pad. */
    static void type(Activity pad, String digits) {
        for (char digit : digits.toCharArray()) {
            // For each digit the whole view tree is scanned again; the first clickable TextView
            // whose label starts with the digit is tapped, so labels with extra text after the
            // digit still match, and a digit with no key is skipped.
            for (View key : StartHarness.views(pad.getWindow().getDecorView())) {
                if (key instanceof TextView && ((TextView) key).getText().toString().startsWith(String.valueOf(digit)) && key.hasOnClickListeners()) {
                    key.performClick();
                    break;
                }
            }
        }
        // One settle after all digits lets the pad check the complete entry.
        StartHarness.settle();
    }

    /** Lets the app work (background threads included) until the condition holds, for at most a few seconds. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        // At most 100 settle rounds, stopping as soon as the condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) StartHarness.settle();
        // Re-evaluated so callers can assert on the outcome; send ignores it and relies on later
        // assertions.
        return condition.getAsBoolean();
    }

    static void later(Duration time) {
        // idleFor moves the main looper's clock forward, running tasks posted with delays that
        // fall inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        StartHarness.settle();
    }

    // --- Telegram sign-in from the profile ---

    @Test
    public void signingInFromTheProfileAndOffAgain() {
        Activity main = start();
        ProfileActivity profile = (ProfileActivity) StartHarness.open(new Intent(main, ProfileActivity.class));
        Switch telegram = profile.findViewById(R.id.switch_telegram);
        profile.findViewById(R.id.layout_telegram).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's first Button in view-tree order is taken as the step that leads to the phone
        // screen.
        StartHarness.views(sheet.getWindow().getDecorView()).stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        PhoneInputActivity phone = (PhoneInputActivity) next(PhoneInputActivity.class);
        phone.binding.editPhone.setText("+1 555 0100");
        phone.binding.buttonNext.performClick();
        CodeInputActivity code = (CodeInputActivity) next(CodeInputActivity.class);
        // Client.code is the code the test Client accepts.
        code.codeInput.setText(Client.code);
        code.checkButton.performClick();
        RegisterActivity register = (RegisterActivity) next(RegisterActivity.class);
        register.binding.firstInput.setText("Ann");
        register.binding.secondInput.setText("Lee");
        register.binding.button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartHarness.settle();

        assertTrue(register.isFinishing());
        assertTrue(app.getTelegram().isEnabled());
        assertTrue(app.getPrefs().hasTelegramLogin());
        assertTrue(telegram.isChecked());

        profile.findViewById(R.id.layout_telegram).performClick();
        // Signing off completes asynchronously, so up to 20 settle rounds are allowed for the
        // switch to clear.
        for (int i = 0; i < 20 && telegram.isChecked(); i++) StartHarness.settle();
        assertFalse(telegram.isChecked());
        assertFalse(app.getTelegram().isEnabled());
        assertFalse(app.getPrefs().hasTelegramLogin());
    }

    @Test
    public void aWrongCodeIsRefused() {
        Activity main = start();
        // Telegram is initialised by hand because this test opens the phone screen directly
        // instead of through the profile sheet.
        app.getTelegram().initialize();
        StartHarness.settle();
        main.startActivity(new Intent(main, PhoneInputActivity.class));
        PhoneInputActivity phone = (PhoneInputActivity) next(PhoneInputActivity.class);
        phone.binding.editPhone.setText("+15550100");
        phone.binding.buttonNext.performClick();
        CodeInputActivity code = (CodeInputActivity) next(CodeInputActivity.class);
        // The entered code always differs from the accepted one: "22222" when Client.code is
        // "11111", otherwise "11111".
        code.codeInput.setText(Client.code.equals("11111") ? "22222" : "11111");
        code.checkButton.performClick();
        StartHarness.settle();

        assertFalse(code.isFinishing());
        assertEquals(main.getString(R.string.telegram_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // started() drains everything started since, so a RegisterActivity start earlier in the
        // queue would also be caught.
        assertFalse(started().contains(RegisterActivity.class.getName()));
        assertFalse(app.getTelegram().isEnabled());
    }

    // --- Telegram chat ---

    /** Signs the app in to Telegram as a new account, through the requests the sign-in screens make. */
    void signIn() {
        TelegramClient telegram = app.getTelegram();
        telegram.initialize();
        StartHarness.settle();
        // Each request is settled before the next so the authorization state advances in order;
        // the null handler drops responses.
        telegram.sendRequest(new TdApi.SetAuthenticationPhoneNumber("+15550100", null), null);
        StartHarness.settle();
        telegram.sendRequest(new TdApi.CheckAuthenticationCode(Client.code), null);
        StartHarness.settle();
        telegram.sendRequest(new TdApi.RegisterUser("Ann", "Lee"), null);
        StartHarness.settle();
        // The registered account is checked here so a test using signIn fails at sign-in rather
        // than later in the chat.
        assertTrue(telegram.isEnabled());
    }

    /** Opens the conversation of a row of the list, as a tap does. */
    static ChatActivity openChat(Activity main, int row) {
        // getChildAt counts the list's laid-out children, so row indexes visible rows; the first
        // shown, non-empty RecyclerView is the list used.
        StartHarness.views(main.getWindow().getDecorView()).stream().filter(v -> v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0)
                .map(v -> ((RecyclerView) v).getChildAt(row)).findFirst().get().performClick();
        ChatActivity chat = (ChatActivity) next(ChatActivity.class);
        // Ten settle rounds give the opened chat time to load its thread.
        for (int i = 0; i < 10; i++) StartHarness.settle();
        return chat;
    }

    /** Types the text into the chat and sends it; answers once it is stored and shown. */
    void send(ChatActivity chat, String text) {
        chat.getInputFragment().getInputField().setText(text);
        chat.getInputFragment().binding.sendButton.performClick();
        // Returns once the text is both stored and shown as a row, or after until's 100-round
        // limit.
        until(() -> stored(text) != null && StartHarness.rows(chat).stream().anyMatch(r -> r.contains(text)));
    }

    /** transport_type, type and status of the stored message with this text, null when there is none. */
    String stored(String body) {
        // Matches body exactly and closes the cursor through try-with-resources.
        try (Cursor c = app.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"transport_type", "type", "status"}, "body=?", new String[]{body}, null)) {
            // The first match's three columns are joined with spaces, for example
            // TRANSPORT_TELEGRAM, 2 and 0 become the string the tests compare.
            return c.moveToFirst() ? c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2) : null;
        }
    }

    @Test
    public void aContactOnTelegramGetsMessagesThroughTelegram() {
        Activity main = start();
        // The user is added to the test Client before sign-in so the first row's thread id can be
        // checked against the returned id.
        long alice = Client.addUser("+15550101", "Alice", "Martin");
        signIn();
        ChatActivity chat = openChat(main, 0);
        // The thread id is filled in asynchronously after the chat opens.
        until(() -> chat.threadId != null);
        assertEquals(Long.valueOf(alice), chat.threadId);
        send(chat, "Sent by Telegram");

        // An outgoing Telegram message is expected with type 2 and status 0.
        assertEquals(Provider.TRANSPORT_TELEGRAM + " 2 0", stored("Sent by Telegram"));
        // The Client's last recorded message must be the one just sent.
        TdApi.Message sent = Client.messages.get(Client.messages.size() - 1);
        assertEquals(alice, sent.chatId);
        assertEquals("Sent by Telegram", ((TdApi.MessageText) sent.content).text.text);

        // Client.receive injects an incoming message into that chat; it is expected stored with
        // type 1 and status -1.
        Client.receive(alice, "A Telegram reply");
        until(() -> StartHarness.rows(main).get(0).contains("A Telegram reply") && StartHarness.rows(chat).stream().anyMatch(r -> r.contains("A Telegram reply")));
        assertEquals(Provider.TRANSPORT_TELEGRAM + " 1 -1", stored("A Telegram reply"));
        assertTrue(String.valueOf(StartHarness.rows(chat)), StartHarness.rows(chat).stream().anyMatch(r -> r.contains("A Telegram reply")));
        assertTrue(StartHarness.rows(main).get(0), StartHarness.rows(main).get(0).contains("A Telegram reply"));
    }

    @Test
    public void aFailedSendIsMarkedFailedAndContactsOffTelegramGetTheInvite() {
        Activity main = start();
        signIn();
        ChatActivity chat = openChat(main, 1);
        // Row 1's contact has no Telegram account, so the invite button appears and the thread id
        // stays null.
        assertTrue(until(() -> chat.binding.extraContainer.findViewById(R.id.button_invite) != null));
        assertNull(chat.threadId);

        // A thread id that was never added to the test Client forces the send path; the result is
        // expected stored with status 64.
        chat.threadId = 4242L;
        send(chat, "Lost on the way");
        assertEquals(Provider.TRANSPORT_TELEGRAM + " 2 64", stored("Lost on the way"));
    }

    // --- Secret chat ---

    @Test
    public void aSecretChatIsKeptFromScreenshotsAndItsMessagesExpire() {
        Activity main = start();
        ChatActivity chat = openChat(main, 0);
        chat.secretChatButton.performClick();
        // The secret chat button starts the intro screen, whose dialog is confirmed next.
        SecretChatDialog intro = (SecretChatDialog) next(SecretChatDialog.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartHarness.settle();
        // receiveResult hands the intro screen's result code to the chat by hand.
        shadowOf(chat).receiveResult(new Intent(chat, SecretChatDialog.class), shadowOf(intro).getResultCode(), null);
        // The chat's controller is paused and resumed, as returning from the intro would, before
        // the secret state is checked.
        StartHarness.screens.stream().filter(c -> c.get() == chat).findFirst().get().pause().resume();
        StartHarness.settle();
        assertTrue(app.getSecretChat().isSecret(chat.chatId));
        assertTrue((chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(until(() -> chat.binding.wallpaperView.getDrawable() != null));

        send(chat, "Read it fast");
        String row = StartHarness.rows(chat).stream().filter(r -> r.contains("Read it fast")).findFirst().get();
        // The row must carry a countdown of 0 to 30 seconds after the text, as the pattern
        // "([12]?[0-9]|30)" allows.
        assertTrue(row, row.matches(".*Read it fast \\| ([12]?[0-9]|30) \\|.*"));
        // Advancing 31 seconds passes the 30-second limit, after which the message must be gone
        // from the provider.
        later(Duration.ofSeconds(31));
        assertNull(stored("Read it fast"));

        send(chat, "Gone when it ends");
        // A second tap ends the secret chat: its stored messages are removed and FLAG_SECURE is
        // cleared.
        chat.secretChatButton.performClick();
        assertNull(stored("Gone when it ends"));
        assertEquals(0, chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        // A third tap turns secrecy back on without starting the intro screen again.
        chat.secretChatButton.performClick();
        assertFalse(started().contains(SecretChatDialog.class.getName()));
        assertTrue(app.getSecretChat().isSecret(chat.chatId));
    }

    // --- The app lock ---

    @Test
    public void aPinLocksTheAppAndTheRightPinOpensIt() {
        Activity main = start();
        SettingsLockActivity settings = (SettingsLockActivity) StartHarness.open(new Intent(main, SettingsLockActivity.class));
        settings.findViewById(R.id.button_lock).performClick();
        PasswordActivity pad = (PasswordActivity) next(PasswordActivity.class);
        // The PIN is entered twice, as a choice and a confirmation, before the pad finishes and
        // stores it.
        type(pad, "2580");
        type(pad, "2580");
        assertTrue(pad.isFinishing());
        assertEquals("2580", app.getPrefs().getLockCode());

        // Leaving and relaunching is how the tests simulate coming back to the app, which must
        // then show the lock screen.
        StartHarness.leave();
        StartHarness.launch();
        PasswordActivity lock = (PasswordActivity) next(PasswordActivity.class);
        assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        type(lock, "2580");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void withGamifyTheCalculatorIsTheLock() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The active config is swapped for one with rocketGamify set to "Calculator" and restored
        // in finally, so later tests see the original.
        ConfigContainer active = config.active;
        config.active = new ConfigContainer(java.util.Map.of("rocketGamify", "Calculator"));
        try {
            start();
            Activity onboarding = next(CalculatorOnboardingActivity.class);
            StartHarness.views(onboarding.getWindow().getDecorView()).stream().filter(v -> v instanceof Button && ((Button) v).getText().toString()
                    .equals(onboarding.getString(R.string.calculator_onboarding_start))).findFirst().get().performClick();
            CalculatorActivity calculator = (CalculatorActivity) next(CalculatorActivity.class);
            // The code is entered as digits then "=", twice, like the PIN pad's confirmation.
            tap(calculator, "1", "9", "8", "4", "=", "1", "9", "8", "4", "=");
            assertTrue(calculator.isFinishing());
            assertEquals("1984", app.getPrefs().getLockCode());

            StartHarness.leave();
            StartHarness.launch();
            CalculatorActivity lock = (CalculatorActivity) next(CalculatorActivity.class);
            // A sum other than the code works as a calculator: 12 × 3 gives 36 and the screen
            // stays open.
            tap(lock, "1", "2", "\u00d7", "3", "=");
            assertEquals("36", lock.display.getText().toString());
            // "C" clears the display before the code is entered.
            tap(lock, "C", "1", "9", "8", "4", "=");
            assertTrue(lock.isFinishing());
        } finally {
            config.active = active;
        }
    }

    /** Taps the calculator's keys. */
    static void tap(Activity calculator, String... keys) {
        for (String key : keys) {
            // Only exact label matches are tapped; a missing key makes get() throw and fails the
            // test.
            StartHarness.views(calculator.getWindow().getDecorView()).stream().filter(v -> v instanceof Button && ((Button) v).getText().toString().equals(key))
                    .findFirst().get().performClick();
        }
        StartHarness.settle();
    }

    @Test
    public void aWrongPinIsRefusedAndLeavesAnIntruderRecord() {
        // The device is prepared by hand so the location permission and a GPS fix are in place
        // before the app launches.
        StartHarness.prepareDevice(true, true);
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(48.8566);
        place.setLongitude(2.3522);
        place.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(place);
        // With a code set before launch, the first screen started is the PIN lock.
        app.getLock().setCode("2580");
        StartHarness.launch();
        PasswordActivity lock = (PasswordActivity) next(PasswordActivity.class);
        // Taken after the lock screen is up, so the record's time must be at least this value.
        long before = System.currentTimeMillis();
        type(lock, "1111");

        assertFalse(lock.isFinishing());
        // A wrong PIN replaces the pad's display with the wrong-PIN text.
        assertEquals(lock.getString(R.string.lock_wrongPin), lock.pinView.getText().toString());
        List<IntruderRecord> intruders = app.getPrefs().getIntruderRecords();
        assertEquals(1, intruders.size());
        assertTrue(intruders.get(0).getTime() >= before);
        assertEquals(48.8566, intruders.get(0).getLat(), 1e-6);
        assertEquals(2.3522, intruders.get(0).getLng(), 1e-6);
    }

    @Test
    public void afterAnOutsideActivityTheGraceMinuteSkipsThePrompt() {
        StartHarness.prepareDevice(true, true);
        app = (App) RuntimeEnvironment.getApplication();
        app.getLock().setCode("2580");
        MainActivity main = (MainActivity) StartHarness.launch();
        // The app is unlocked first so the grace period applies to the next return.
        type(next(PasswordActivity.class), "2580");
        main.startExternalActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org")), null);
        // Drains the queue so the check below only sees starts from the relaunch.
        started();
        StartHarness.leave();
        StartHarness.launch();
        assertFalse(started().contains(PasswordActivity.class.getName()));

        StartHarness.leave();
        // Pushing the last timestamp back 61 seconds passes the one-minute grace, so the next
        // launch prompts again.
        app.lastTimestamp -= 61_000L;   // a minute has passed
        StartHarness.launch();
        assertTrue(started().contains(PasswordActivity.class.getName()));
    }

    @Test
    public void theResetWaitsTenMinutesThenClearsThePin() {
        StartHarness.prepareDevice(true, true);
        app = (App) RuntimeEnvironment.getApplication();
        app.getLock().setCode("2580");
        StartHarness.launch();
        PasswordActivity lock = (PasswordActivity) next(PasswordActivity.class);
        lock.forgotView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PasswordResetActivity reset = (PasswordResetActivity) next(PasswordResetActivity.class);
        // Requesting the reset alone keeps the code; it is cleared only after the wait.
        reset.resetPassword();
        StartHarness.settle();
        assertEquals("2580", app.getPrefs().getLockCode());

        // The lock deadline is moved just into the past so the wait counts as over.
        app.getPrefs().setLockedUntil(System.currentTimeMillis() - 1);   // ten minutes have passed
        later(Duration.ofMinutes(10));
        // After ten minutes of looper time, up to 100 one-second steps are allowed for the code to
        // clear.
        for (int i = 0; i < 100 && app.getPrefs().getLockCode() != null; i++) later(Duration.ofSeconds(1));
        assertNull(app.getPrefs().getLockCode());
        // Clearing the PIN is expected to start the main screen.
        assertTrue(started().contains(MainActivity.class.getName()));
    }
}
