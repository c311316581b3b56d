/*
 * Robolectric tests drive the app's screens end to end: each test prepares a device through
 * StartHarness, launches the main screen, then opens further activities from the intents they
 * start and checks views, provider rows, preferences and Robolectric shadows. The assertions
 * expect the prepared device to already hold contacts and a two-message chat with +15550101. The
 * static helpers share one pattern: `started` drains the application's queue of started
 * activities, `settle` and `settleUntil` run StartHarness.settle repeatedly so that queued work
 * can finish, and `open` builds an activity and then settles. Because `started` empties the queue,
 * a test calls it once before an action to drop earlier starts. Some state is static and shared
 * across tests: Places.found, Drive.folder, the GoogleSignIn account and ShadowMediaPlayer's media
 * info.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.tabs.TabLayout;
import com.google.api.services.drive.Drive;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.bubble.ChatHeadService;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.chat.FavouritesActivity;
import com.soltetix.messenger.chat.LocationActivity;
import com.soltetix.messenger.chat.MmsContactActivity;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;
import com.soltetix.messenger.translate.SettingsTranslationActivity;
import com.soltetix.messenger.testhost.SystemProviders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import messages.messenger.messages.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import unnamed.ContactsFragment;
import unnamed.FavouritesFragment;
import unnamed.Languages;
import unnamed.ConverterTask;
import unnamed.MessagePart;
import unnamed.MessageRecord;
import unnamed.RingtoneSettingsFragment;

/** Contacts and new conversation, MMS detail and vCard, voice, location, chat heads, ringtones, backup, translation, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndMoreTest {
    /**
     * A fresh directory per test, which the Drive backup test uses as its remote folder; JUnit
     * deletes it when the test ends.
     */
    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    /** The last started activity of the given class since the last call, or null; the others are dropped. */
    static Intent started(Class<?> type) {
        Intent found = null;
        // Pulls queued intents until none is left, so the queue is always empty afterwards, even
        // when nothing matches.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                // Later matches overwrite earlier ones, so the most recent start of that class
                // wins.
                found = next;
            }
        }
        return found;
    }

    static void settle() {
        // A fixed twenty rounds, so work that one round schedules can run in a later round; unlike
        // settleUntil, no condition is checked.
        for (int i = 0; i < 20; i++) {
            StartHarness.settle();
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before settling, so
        // its views and loaders exist when the caller gets it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Selects the main screen's tab of that title; returns its page. */
    static <T extends Fragment> T tab(Activity main, String title, Class<T> type) {
        TabLayout tabs = main.findViewById(R.id.tabLayoutBottom);
        // The tab's index comes from its title's position in StartHarness.tabTitles, so the title
        // must match the displayed text exactly.
        tabs.selectTab(tabs.getTabAt(StartHarness.tabTitles(main).indexOf(title)));
        settle();
        // The page is found by its class among the main activity's fragments, not by tab position;
        // the first instance of that class is returned.
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen when this is called.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void contactsTabListsByLetterAndAContactWithSeveralNumbersAsksWhich() {
        Application app = StartHarness.prepareDevice(true, true);
        // Adds a contact with two numbers; with the prepared contacts this makes three rows.
        SystemProviders.addContact(app, "Carol White", "+15550103", "+15550104");
        ContactsFragment contacts = tab(StartHarness.launch(), "Contacts", ContactsFragment.class);

        assertEquals(3, contacts.recyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(contacts.indexer.getSections()));
        // Section 2 ("C") maps to position 2, the last row, which is the contact just added.
        assertEquals(2, contacts.indexer.getPositionForSection(2));
        // Clears earlier starts, so the next call sees only the chat opened by the tap.
        started(ChatActivity.class);
        // Row 1 has a single number, so the tap opens its chat directly with an smsto: Uri.
        tapRow(contacts.recyclerView, 1);
        assertEquals("smsto:+15550102", started(ChatActivity.class).getDataString());

        tapRow(contacts.recyclerView, 2);
        // A contact with two numbers opens no chat; a dialog asks which number to use.
        assertNull(started(ChatActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView numbers = dialog.findViewById(R.id.recyclerView);
        assertEquals(2, numbers.getAdapter().getItemCount());
        // Picking the second number closes the dialog and starts the chat with that number.
        tapRow(numbers, 1);
        assertTrue(!dialog.isShowing());
        assertEquals("smsto:+15550104", started(ChatActivity.class).getDataString());
    }

    @Test
    public void aTypedNumberStartsTheConversationAndAShortOneIsRefused() {
        StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        // The new-chat button starts RecipientInputActivity; its queued intent is reopened here as
        // a real activity.
        main.findViewById(R.id.button_newChat).performClick();
        RecipientInputActivity input = open(RecipientInputActivity.class, started(RecipientInputActivity.class));
        EditText field = input.findViewById(R.id.editText_recipient);

        // Five digits are refused: next starts no chat, the field shows an error and no suggestion
        // rows appear.
        field.setText("12345");
        StartHarness.settle();
        input.findViewById(R.id.button_next).performClick();
        assertNull(started(ChatActivity.class));
        assertNotNull(field.getError());
        assertEquals(0, input.contacts.recyclerView.getAdapter().getItemCount());

        field.setText("+15550123");
        settle();
        // A full number yields a suggestion row at position 0 with item id -1; tapping it and then
        // next starts the chat with the typed number.
        assertEquals(-1L, input.contacts.recyclerView.getAdapter().getItemId(0));
        tapRow(input.contacts.recyclerView, 0);
        input.findViewById(R.id.button_next).performClick();
        assertEquals("smsto:+15550123", started(ChatActivity.class).getDataString());
    }

    static void settleUntil(java.util.function.BooleanSupplier done) {
        // Up to 1000 rounds, stopping as soon as the condition holds; the assert afterwards turns
        // a condition that never comes true into a failure instead of a hang.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            StartHarness.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anMmsShowsItsPartAndAVCardAddsTheContact() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // The card has two TEL lines and one EMAIL line, each with a TYPE, so three rows are
        // expected on the contact screen.
        String card = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Dana Green\r\nTEL;TYPE=cell:+15550105\r\nTEL;TYPE=work:+15550106\r\n"
                + "EMAIL;TYPE=home:dana@example.com\r\nEND:VCARD\r\n";
        long image = addMms(app, "image/png", png());
        long vcard = addMms(app, "text/x-vcard", card.getBytes("UTF-8"));

        MmsDetailActivity detail = open(MmsDetailActivity.class, mmsIntent(image));
        // The title is the number passed as EXTRA_NUMBER.
        assertEquals("+15550101", detail.getTitle().toString());
        // The image is only set after later rounds, so the test polls until the view has a
        // drawable.
        settleUntil(() -> ((ImageView) detail.binding.imageView).getDrawable() != null);

        open(MmsDetailActivity.class, mmsIntent(vcard));
        // Opening the vCard message's detail starts MmsContactActivity, whose intent is reopened
        // here.
        MmsContactActivity contact = open(MmsContactActivity.class, started(MmsContactActivity.class));
        assertEquals("Dana Green", ((TextView) contact.findViewById(R.id.textView_name)).getText().toString());
        // Each row reads "value | type", in the order the card lists them.
        assertEquals(Arrays.asList("+15550105 | cell", "+15550106 | work", "dana@example.com | home"), StartHarness.rows(contact));
        contact.findViewById(R.id.button_add).performClick();
        // Add hands the data to an ACTION_INSERT intent, with the second number in
        // secondary_phone, and finishes the screen.
        Intent insert = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Dana Green", insert.getStringExtra("name"));
        assertEquals("+15550106", insert.getStringExtra("secondary_phone"));
        assertEquals("dana@example.com", insert.getStringExtra("email"));
        assertTrue(contact.isFinishing());
    }

    static Intent mmsIntent(long id) {
        // The message id picks the row to show and the number becomes the screen's title.
        return new Intent(RuntimeEnvironment.getApplication(), MmsDetailActivity.class).putExtra(MmsDetailActivity.MESSAGE_ID, id)
                .putExtra(MmsDetailActivity.EXTRA_NUMBER, "+15550101");
    }

    static long addMms(Application app, String type, byte[] data) {
        // One part per message; the list is stored as JSON in the parts column through
        // MessageRecord.partsToJson.
        ArrayList parts = new ArrayList();
        parts.add(new MessagePart(type, data, null));
        ContentValues values = new ContentValues();
        values.put("thread_id", 1L);
        values.put("address", "+15550101");
        values.put("type", 1);
        values.put("transport_type", 1);
        values.put("parts", MessageRecord.partsToJson(parts));
        // The new row's id is parsed from the Uri the provider returns.
        return ContentUris.parseId(app.getContentResolver().insert(Provider.MESSAGES_URI, values));
    }

    static byte[] png() {
        // A 4 by 4 red bitmap keeps the PNG small; PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The geocoder's answer: the code makes a Geocoder of its own, which Robolectric's shadow would leave empty. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Must be set before the activity asks for addresses; it is static, so the value stays for
         * later tests in this class.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Returns at most max entries: with one address and max 5, a one-element view of the
            // list.
            return found.subList(0, Math.min(max, found.size()));
        }
    }

    @Test
    @Config(shadows = Places.class)
    public void theLocationScreenCentresTheMapAndReturnsTheChosenAddress() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // The location permission and an enabled GPS provider with a last known fix let the screen
        // read a position without asking.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8584);
        here.setLongitude(2.2945);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.FRANCE);
        address.setAddressLine(0, "Champ de Mars, 5 Av. Anatole France, Paris");
        // The shadow geocoder answers every lookup with this single address.
        Places.found = Arrays.asList(address);

        LocationActivity location = open(LocationActivity.class, new Intent(app, LocationActivity.class));
        // The map is moved once, to the last known fix.
        assertEquals(1, location.map.cameraUpdates.size());
        // Addresses arrive after later rounds, so the test polls until the list holds the one
        // address.
        settleUntil(() -> location.placesView.getAdapter().getCount() == 1);
        // Choosing the address finishes the screen with a geo: Uri of the fix; shareText adds the
        // address line and a map link.
        location.placesView.performItemClick(null, 0, 0);
        assertTrue(location.isFinishing());
        Intent result = shadowOf(location).getResultIntent();
        assertEquals("geo:48.8584,2.2945", result.getDataString());
        assertEquals("Champ de Mars, 5 Av. Anatole France, Paris\nhttps://maps.google.com/?q=48.8584,2.2945", LocationActivity.shareText(result));
    }

    @Test
    public void anIncomingMessageShowsAChatHeadThatOpensTheChatAndCloses() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // Chat heads need both the overlay permission and the chatHeads preference.
        ShadowSettings.setCanDrawOverlays(true);
        AppHelpers.getApp(app).getPrefs().sharedPreferences.edit().putBoolean("chatHeads", true).apply();
        long id;
        // Takes the id of the first message from +15550102, which the notification then announces.
        try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"_id"}, "address=?", new String[]{"+15550102"}, null)) {
            cursor.moveToFirst();
            id = cursor.getLong(0);
        }
        // The notify action with that id is what leads to a chat head being shown.
        Robolectric.buildService(NotificationService.class, new Intent(NotificationService.ACTION_NOTIFY_MESSAGE)
                .putExtra(NotificationService.EXTRA_ID, id)).create().startCommand(0, 1);
        WindowManager windows = app.getSystemService(WindowManager.class);
        View[] head = new View[1];
        settleUntil(() -> {
            // Scans every view added to the window manager and keeps the last one that contains
            // the overlay layout.
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                head[0] = view.findViewById(R.id.layout_overlay) != null ? view : head[0];
            }
            return head[0] != null;
        });
        // The overlay's context wraps the ChatHeadService, so unwrapping it reaches the running
        // service.
        ChatHeadService service = (ChatHeadService) ((ContextWrapper) head[0].getContext()).getBaseContext();
        assertTrue(service.leftHead.isShown());
        assertEquals("The parcel has arrived", ((TextView) head[0].findViewById(R.id.textView_text)).getText().toString());

        started(ChatActivity.class);
        // Tapping the head opens that sender's chat.
        service.leftHead.performClick();
        assertEquals("smsto:+15550102", started(ChatActivity.class).getDataString());
        // A long press hides the head and shows the expanded overlay; close then stops the service
        // itself.
        service.leftHead.performLongClick();
        assertTrue(service.overlay.isShown() && !service.leftHead.isShown());
        head[0].findViewById(R.id.button_close).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aCustomRingtoneIsAddedPlayedKeptForTheContactAndDeleted() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // EXTRA_TAB 2 opens the third page, Music, for the ringtone of +15550101.
        SettingsRingtoneActivity ringtones = open(SettingsRingtoneActivity.class, new Intent(app, SettingsRingtoneActivity.class)
                .putExtra(SettingsRingtoneActivity.EXTRA_TAB, 2).putExtra(SettingsRingtoneActivity.EXTRA_ADDRESS, "+15550101"));
        assertEquals(Arrays.asList("System", "Ringtones", "Music"), StartHarness.tabTitles(ringtones));
        // The Music page is reached by its fragment tag f2, matching tab index 2.
        RingtoneSettingsFragment music = (RingtoneSettingsFragment) ringtones.getSupportFragmentManager().findFragmentByTag("f2");
        ((View) music.binding.downloadButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ringtones).getNextStartedActivityForResult();
        // The picker is a chooser; the intent it wraps asks for any audio type.
        assertEquals("audio/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File clip = new File(app.getCacheDir(), "bell.ogg");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        // A three-byte file in the cache stands as the picked clip; its Uri comes back as an OK
        // result.
        shadowOf(ringtones).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        StartHarness.settle();

        // The pick is stored in preferences as one music ringtone, named after the file.
        List stored = AppHelpers.getApp(app).getPrefs().getMusicRingtones();
        assertEquals(1, stored.size());
        Ringtone bell = (Ringtone) stored.get(0);
        assertEquals("bell.ogg", bell.getName());
        // Registers a 1000 ms duration with no preparation delay for this Uri, so the shadow
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, bell.getNotificationUri()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The ringtone list is bound under previewImage.
        RecyclerView list = (RecyclerView) music.binding.previewImage;
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtones.mediaPlayer).getState());
        // Pausing saves the selected ringtone into the chat settings for that address.
        ringtones.onPause();
        assertEquals(bell.getUri().toString(), AppHelpers.getApp(app).getPrefs().getChatSettings("+15550101").getString("ringtone", null));

        // A long press deletes the ringtone: the list and the preferences become empty and the
        // selection is cleared.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        StartHarness.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppHelpers.getApp(app).getPrefs().getMusicRingtones().isEmpty());
        assertNull(ringtones.selectedUri);
    }

    @Test
    public void signedOutTheBackupAsksToSignIn() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // With no account, the status line asks the user to sign in.
        GoogleSignIn.setAccount(null);
        SettingsBackupActivity backup = open(SettingsBackupActivity.class, new Intent(app, SettingsBackupActivity.class));
        assertEquals(app.getString(R.string.backup_signIn), ((TextView) backup.findViewById(R.id.textView_lastBackup)).getText().toString());
        backup.findViewById(R.id.button_backup).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(backup).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        // A cancelled sign-in starts no backup, so no executor is created.
        shadowOf(backup).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        StartHarness.settle();
        assertNull(backup.executor);
    }

    @Test
    public void signedInABackupGoesToDriveShowsItsDateAndRestoresTheMessages() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // Points Drive at a local temporary folder, so uploads can be checked as files.
        Drive.folder = temporary.newFolder("drive");
        GoogleSignIn.setAccount(GoogleSignInAccount.fromAccount(new Account("me@example.com", "com.google")));
        // The message count before backup, which the restore must bring back.
        int messages = count(app);
        SettingsBackupActivity backup = open(SettingsBackupActivity.class, new Intent(app, SettingsBackupActivity.class));
        TextView status = backup.findViewById(R.id.textView_lastBackup);
        // With an empty folder, the status first reads "no backup".
        settleUntil(() -> status.getText().toString().equals(app.getString(R.string.backup_none)));

        backup.findViewById(R.id.button_backup).performClick();
        settleUntil(() -> status.getText().toString().startsWith("Last backup: "));
        // One backup leaves two files in the folder.
        assertEquals(2, Drive.folder.list().length);

        // Deletes every message so the restore is the only way the count can return.
        app.getContentResolver().delete(Provider.MESSAGES_URI, null, null);
        assertEquals(0, count(app));
        backup.findViewById(R.id.button_restore).performClick();
        settleUntil(() -> count(app) == messages);
        // Signs out again, because the account is static and would affect later tests.
        GoogleSignIn.setAccount(null);
    }

    static int count(Application app) {
        // The number of rows in the messages table.
        try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aRecordedVoiceGoesThroughTheVoiceChangerAndIsSent() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        ChatActivity chat = open(ChatActivity.class, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550101"))
                .setClass(app, ChatActivity.class));
        // The voice button shows the voice fragment, which is the chat's fragment at index 5.
        chat.findViewById(R.id.button_voice).performClick();
        StartHarness.settle();
        ConverterTask voice = (ConverterTask) chat.getFragmentAt(5);
        // The first tap starts recording; the second, after the clip is written to outputFile,
        // stops it and shows the effects carousel.
        voice.getView().findViewById(R.id.button_record).performClick();
        assertNotNull(voice.recorder);
        // The microphone's recording: a clip the test provides, half a second of a 440 Hz tone
        byte[] clip = tone();
        Files.write(voice.outputFile.toPath(), clip);
        voice.getView().findViewById(R.id.button_record).performClick();
        assertTrue(voice.carousel.isShown());

        // Choosing the effect at carousel position 1 starts a conversion whose output is
        // voice_1.m4a in the cache.
        voice.carousel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView_avatar).performClick();
        settleUntil(() -> voice.session != null);
        assertEquals(voice.session.getOutput(), new File(app.getCacheDir(), "voice_1.m4a"), voice.convertedFile);

        voice.getView().findViewById(R.id.button_send).performClick();
        byte[][] sent = new byte[1][];
        settleUntil(() -> {
            // Polls for a message with an audio/mp4 part and keeps the first part's bytes.
            try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, null, "mime_type='audio/mp4'", null, null)) {
                return cursor.moveToFirst() && (sent[0] = ((MessagePart) new MessageRecord(cursor).parts.get(0)).data) != null;
            }
        });
        // The changed voice goes out: an MP4 of the converted sound, not the recording
        assertTrue(Arrays.equals(Files.readAllBytes(voice.convertedFile.toPath()), sent[0]) && !Arrays.equals(clip, sent[0]));
        // In an MP4 file, bytes 4 to 7 hold the first box's type, "ftyp".
        assertEquals("ftyp", new String(sent[0], 4, 4, "US-ASCII"));
        assertEquals(0, chat.mode);

        // Played back (a 4 s clip to the device's player), its bar fills part way after a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        RecyclerView messages = chat.getMessagesFragment().recyclerView;
        // Two seeded messages plus the sent voice make three rows, the voice being the third.
        settleUntil(() -> messages.getChildCount() == 3);
        View row = messages.getChildAt(2);
        row.findViewById(R.id.layout_voice).performClick();
        // After one second of a four-second clip the level should be near 2500 of the 0 to 10000
        // range; the test only requires it to be strictly between the ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int level = ((ImageView) row.findViewById(R.id.imageView_voiceProgress)).getDrawable().getLevel();
        assertTrue(level > 0 && level < 10000);
    }

    /** A WAV file: 16-bit mono PCM at 44.1 kHz, half a second of a 440 Hz tone. */
    static byte[] tone() {
        // 44 header bytes plus 44100 data bytes: 22050 samples of 2 bytes each, which is half a
        // second at 44100 Hz.
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 44100).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Little-endian fields: a fmt chunk of 16 bytes, PCM format 1, one channel, 44100 Hz,
        // 88200 bytes per second (44100 × 2), block align 2 and 16 bits per sample.
        wav.put("RIFF".getBytes()).putInt(36 + 44100).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(44100);
        for (int i = 0; i < 22050; i++) {
            // Peak 8000 stays well inside the 16-bit range of ±32767.
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 44100)));
        }
        return wav.array();
    }

    /** The chat of +15550101 with its two messages, as the conversation list opens it. */
    static ChatActivity aliceChat(Application app) {
        ChatActivity chat = open(ChatActivity.class, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550101")).setClass(app, ChatActivity.class));
        // Waits until both messages are listed, so positions 0 and 1 exist before callers use
        // them.
        settleUntil(() -> chat.getMessagesFragment().adapter.getItemCount() == 2);
        return chat;
    }

    /** Long-presses the message at position in a message list and picks the item of its sheet. */
    static void pickFromSheet(RecyclerView messages, int position, String item) {
        // A long press opens a sheet whose items are text views, matched here by their exact text.
        messages.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.layout_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) {
                items.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        // Fails the test when the sheet has no item with that text.
        throw new AssertionError("no " + item);
    }

    @Test
    public void languagesAreDownloadedAndAMessageIsTranslatedFromItsSheet() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        SettingsTranslationActivity languages = open(SettingsTranslationActivity.class, new Intent(app, SettingsTranslationActivity.class));
        int german = 0;
        // Finds German's row index in the language list; the loop only ends at a row with the "de"
        // code.
        while (!Languages.options[german].code.equals("de")) {
            german++;
        }
        // The settings list is the first child of the activity's content view.
        RecyclerView rows = (RecyclerView) ((ViewGroup) languages.findViewById(android.R.id.content)).getChildAt(0);
        // Scrolling first lays out the row, so its view holder exists.
        rows.scrollToPosition(german);
        StartHarness.settle();
        // Tapping the row's icon downloads German; the test polls until "de" appears among the
        // stored languages.
        rows.findViewHolderForAdapterPosition(german).itemView.findViewById(R.id.imageView_delete).performClick();
        settleUntil(() -> languages.languages.contains("de"));

        ChatActivity chat = aliceChat(app);
        pickFromSheet(chat.getMessagesFragment().recyclerView, 0, app.getString(R.string.settings_translate));
        // The translation dialog appears only after later rounds, so the test polls for its
        // message view.
        settleUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Are we still on for dinner?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aLikedMessageShowsInFavouritesUntilItIsUnliked() {
        Application app = StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        ChatActivity chat = aliceChat(app);
        // Liking the first message from its sheet adds it to favourites.
        pickFromSheet(chat.getMessagesFragment().recyclerView, 0, app.getString(R.string.favourites_like));

        // The tab's fragment is kept here and checked again after the unlike.
        FavouritesFragment favourites = tab(main, "Favourites", FavouritesFragment.class);
        settleUntil(() -> favourites.conversations.size() == 1);
        assertEquals("Are we still on for dinner?", favourites.conversations.get(0).body);

        // The chat's favourites action starts FavouritesActivity, whose first fragment lists the
        // liked messages.
        shadowOf(chat).clickMenuItem(R.id.action_favourites);
        FavouritesActivity liked = open(FavouritesActivity.class, started(FavouritesActivity.class));
        ChatMessagesFragment messages = (ChatMessagesFragment) liked.getSupportFragmentManager().getFragments().get(0);
        settleUntil(() -> messages.adapter.getItemCount() == 1);
        pickFromSheet(messages.recyclerView, 0, app.getString(R.string.favourites_unlike));
        // Unliking empties both the favourites screen and the main tab's list.
        settleUntil(() -> messages.adapter.getItemCount() == 0 && favourites.conversations.isEmpty());
    }
}
