/*
 * Drives the app from its launch under Robolectric and checks how list rows and chat bubbles look
 * and react. For AirMsg, a LoopbackP2pManager advertises a local ServerSocket as a nearby peer,
 * and the test then exchanges newline-ended JSON lines with the app over the accepted socket.
 * connectAirMsg builds that link and stores the application, server, socket and streams in fields;
 * send and close reuse those fields, so connectAirMsg must run before send. The Telegram test
 * registers contacts through Client, signs in by sending the sign-in requests itself, and watches
 * the status icon in two tabs. close shuts the app side down after each test, then the sockets.
 */
package com.soltetix.messenger;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;
import com.soltetix.messenger.main.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import messages.messenger.messages.R;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ContactsFragment;
import unnamed.LoopbackP2pManager;
import unnamed.MainPagerAdapter;
import unnamed.MessagesFragment;

/** The AirMsg chat's bubbles, AirMsg rows of the main list, the Telegram status icon in the lists. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /**
     * Set by connectAirMsg or by the Telegram test; while it stays null, close skips the app
     * shutdown.
     */
    private App app;
    /**
     * Loopback listener whose port is advertised as the peer's; it accepts the single connection
     * the app opens.
     */
    private ServerSocket server;
    private Socket socket;
    /**
     * Reader and writer over the accepted socket, both in UTF-8; each JSON message travels as one
     * line.
     */
    private BufferedReader in;
    private Writer out;

    @After
    public void close() throws Exception {
        // The app side stops first and is settled, and only then are the test's own sockets
        // closed.
        if (app != null) {
            app.getAirMsg().stop();
            // Telegram is closed only if it has a client, which the Telegram test creates through
            // initialize.
            if (app.telegram != null && app.telegram.client != null) {
                app.telegram.close();
            }
            StartHarness.settle();
        }
        if (server != null) {
            server.close();
        }
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Polls the condition between rounds of StartHarness.settle, for up to 300 rounds, and returns
     * at once if the condition already holds; if it still fails after that, the assertion fails
     * the test.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            StartHarness.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Pops the next intent the application started, or null once none is left; each call consumes
     * one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * From the program's start: the main screen's AirMsg link, AirMsg on, the phone nearby (a socket on
     * 127.0.0.1, "Erin") tapped, its hello; answers the main screen.
     */
    private Activity connectAirMsg() throws Exception {
        app = (App) StartHarness.prepareDevice(true, true);
        // The nearby-devices permission is granted before AirMsg is switched on.
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        LoopbackP2pManager p2p = new LoopbackP2pManager(app);
        // The Wi-Fi P2P system service is replaced by the loopback manager, so discovery finds the
        // peer advertised below.
        shadowOf(app).setSystemService(Context.WIFI_P2P_SERVICE, p2p);
        // Port 0 picks any free port, with a backlog of 1 and bound to loopback; the 20 s timeout
        // makes accept and reads throw instead of hanging.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(20_000);
        // The advertised record carries the peer id, the display name and the listener's port, so
        // the app knows where to connect.
        p2p.advertise("02:00:00:00:00:01", "airmsg", Map.of("id", "peer-1", "name", "Erin", "port", String.valueOf(server.getLocalPort())));
        Activity main = StartHarness.launch();
        ((ActivityController<?>) StartHarness.screens.get(StartHarness.screens.size() - 1)).newIntent(new Intent(main, main.getClass()).putExtra("open", "airmsg"));
        AirMsgActivity airMsg = (AirMsgActivity) StartHarness.open(next());
        airMsg.onOff.performClick();
        StartHarness.settle();
        ((RecyclerView) ((android.view.ViewGroup) airMsg.onOff.getParent()).getChildAt(5)).getChildAt(0).performClick();
        StartHarness.settle();
        // Blocks until the app connects, or until the 20 s timeout runs out.
        socket = server.accept();
        socket.setSoTimeout(20_000);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
        out = new OutputStreamWriter(socket.getOutputStream(), UTF_8);
        // The app's first line is read and dropped before the peer answers with its hello.
        in.readLine();
        // The hello repeats the advertised id; the link counts as ready once AirMsg reports a
        // selected peer.
        send("{\"type\":\"hello\",\"userId\":\"peer-1\",\"userName\":\"Erin K.\",\"length\":60000}");
        await(() -> app.getAirMsg().selected != null);
        return main;
    }

    /**
     * Each message ends in a newline and is flushed at once, because OutputStreamWriter buffers.
     */
    private void send(String line) throws Exception {
        out.write(line + "\n");
        out.flush();
    }

    /**
     * Builds the chat screen from the intent and waits until its chatId is no longer 0.
     */
    private static AirMsgChatActivity openChat(Intent intent) {
        AirMsgChatActivity chat = (AirMsgChatActivity) StartHarness.open(intent);
        await(() -> chat.chatId != 0);
        return chat;
    }

    /** The first view on screen that shows this text. */
    private static View text(Activity screen, String text) {
        // Walks every view under the decor view; only a shown TextView whose whole text equals the
        // string matches, and a miss lists the screen's rows in the error.
        for (View view : StartHarness.views(screen.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + StartHarness.rows(screen));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSentAirMsgTextIsDrawnOnABubbleOfAirMsgsColour() throws Exception {
        connectAirMsg();
        AirMsgChatActivity chat = openChat(next());
        ((EditText) chat.findViewById(R.id.editText_input)).setText("Hi Erin");
        chat.findViewById(R.id.button_send).performClick();
        // Waits until a chat row contains the text, so the bubble exists and is laid out before it
        // is measured.
        await(() -> StartHarness.rows(chat).stream().anyMatch(r -> r.contains("Hi Erin")));

        // The bubble drawn: its most frequent colour is the bubble's, the text's stands out from it
        TextView bubble = (TextView) text(chat, "Hi Erin");
        // A bitmap of the bubble's own size; the NATIVE graphics mode on this test makes drawing
        // into it produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), Bitmap.Config.ARGB_8888);
        bubble.draw(new Canvas(bitmap));
        // Tallies each exact ARGB value over all pixels; max by count then picks the commonest.
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
            }
        }
        int background = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        int text = bubble.getCurrentTextColor();
        assertEquals(chat.getColor(R.color.airmsg), background);
        // The summed channel distance must exceed 200 of a possible 765; for example, white text
        // on (0x33, 0x66, 0xCC) gives 204 + 153 + 51 = 408.
        assertTrue(Math.abs(Color.red(text) - Color.red(background)) + Math.abs(Color.green(text) - Color.green(background))
                + Math.abs(Color.blue(text) - Color.blue(background)) > 200);
    }

    @Test
    public void anAirMsgRowOfTheMainListOpensTheAirMsgChat() throws Exception {
        Activity main = connectAirMsg();
        // The peer sends a text as a "getthis" line, which should show up as a row in the main
        // list.
        send("{\"type\":\"getthis\",\"message\":\"Hi Dana\"}");
        await(() -> StartHarness.rows(main).stream().anyMatch(r -> r.contains("Hi Dana")));
        // Drains every intent started so far, so the next() after the click returns only the one
        // the row opened.
        while (next() != null) {
        }

        View row = text(main, "Hi Dana");
        // Climbs from the matched TextView up to the RecyclerView's direct child, the row that
        // takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = next();
        assertEquals(AirMsgChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("peer-1", opened.getStringExtra(AirMsgChatActivity.EXTRA_ADDRESS));
        AirMsgChatActivity chat = openChat(opened);
        ((EditText) chat.findViewById(R.id.editText_input)).setText("Back to you");
        chat.findViewById(R.id.button_send).performClick();
        // The reply arrives on the socket as a JSON line whose message field holds the typed text.
        assertEquals("Back to you", com.google.gson.JsonParser.parseString(in.readLine()).getAsJsonObject().get("message").getAsString());
        // Nothing went out through TestRadio, so the reply took the AirMsg link only.
        assertEquals(List.of(), TestRadio.sent);
    }

    /** The Telegram status icon of the list row whose texts include this text. */
    private static ImageView icon(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled off the list fails with an
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (StartHarness.views(child).stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text))) {
                return child.findViewById(R.id.imageView_status);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static int shown(ImageView icon) {
        // Gives 0 when the icon is not visible, otherwise the resource id its drawable was created
        // from, so callers compare it with R.drawable ids.
        return icon.getVisibility() != View.VISIBLE ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anOnlineTelegramContactShowsTheStatusIconInBothLists() {
        // The contact is registered and set online before the app starts.
        long alice = Client.addUser("+15550101", "Alice", "Martin");
        Client.setOnline(alice, true);
        StartHarness.prepareDevice(true, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        app = (App) main.getApplication();
        // Telegram on, signed in through the requests the sign-in screens make
        app.getTelegram().initialize();
        StartHarness.settle();
        app.getTelegram().sendRequest(new TdApi.SetAuthenticationPhoneNumber("+15550100", null), null);
        StartHarness.settle();
        app.getTelegram().sendRequest(new TdApi.CheckAuthenticationCode(Client.code), null);
        StartHarness.settle();
        app.getTelegram().sendRequest(new TdApi.RegisterUser("Ann", "Lee"), null);
        StartHarness.settle();

        // The conversations list is taken from the current pager page through its adapter.
        RecyclerView conversations = ((MessagesFragment) ((MainPagerAdapter) main.binding.viewPager.getAdapter()).getFragmentAt(main.binding.viewPager.getCurrentItem())).binding.recyclerView;
        await(() -> shown(icon(conversations, "Alice Martin")) == R.drawable.ic_telegram_online);
        // The other contact, never added to Client, shows no icon, so shown gives 0.
        assertEquals(0, shown(icon(conversations, "Bob Stone")));
        ContactsFragment contacts = ContactsAndMoreTest.tab(main, "Contacts", ContactsFragment.class);
        await(() -> shown(icon(contacts.recyclerView, "Alice Martin")) == R.drawable.ic_telegram_online);
        assertEquals(0, shown(icon(contacts.recyclerView, "Bob Stone")));

        // Going offline is checked on the contacts tab first, then on the conversations list after
        // switching back to tab 0.
        Client.setOnline(alice, false);
        await(() -> shown(icon(contacts.recyclerView, "Alice Martin")) == R.drawable.ic_telegram_offline);
        main.getTabLayout().selectTab(main.getTabLayout().getTabAt(0));
        await(() -> shown(icon(conversations, "Alice Martin")) == R.drawable.ic_telegram_offline);
    }
}
