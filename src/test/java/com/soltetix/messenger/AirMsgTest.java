/*
 * Drives the AirMsg screens under Robolectric against a second phone played by a loopback server
 * socket that speaks one JSON object per line, while LoopbackP2pManager takes the place of the
 * Wi-Fi P2P system service. Each test first calls turnOn to start the app, advertise the peer and
 * switch AirMsg on. connect or hello then completes the handshake, and await pumps the main looper
 * until a condition holds. Assertions check the session's state, the lines seen on the socket, the
 * rows shown and the rows the provider stores. After each test, turnOff stops the session and
 * closes both sockets.
 */
package com.soltetix.messenger;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;
import com.soltetix.messenger.db.Provider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import messages.messenger.messages.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AirMsgManager;
import unnamed.LoopbackP2pManager;
import unnamed.MessagePart;
import unnamed.MessageRecord;
import unnamed.WifiDirectState;

/** AirMsg: chat with a phone nearby over Wi-Fi Direct, the other phone being a socket on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AirMsgTest {
    private App app;
    private AirMsgManager session;
    private LoopbackP2pManager p2p;
    /**
     * JUnit makes a new test instance per test, so each test gets its own server and port.
     */
    private final Peer peer = new Peer();
    private AirMsgActivity airMsg;

    /** The other phone: it listens on a loopback port and speaks the line protocol. */
    private static final class Peer {
        final ServerSocket server;
        Socket socket;
        BufferedReader in;
        Writer out;

        Peer() {
            try {
                // Port 0 picks any free port, bound to loopback only; the app learns it from the
                // port entry in the advertised TXT record.
                server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                // accept gives up with SocketTimeoutException after 20 seconds instead of hanging
                // the test.
                server.setSoTimeout(20_000);
            } catch (IOException e) {
                // Rethrown unchecked because the field initializer that builds a Peer cannot throw
                // IOException.
                throw new IllegalStateException(e);
            }
        }

        void attach(Socket s) throws IOException {
            socket = s;
            // A read that waits 20 seconds without data throws SocketTimeoutException rather than
            // blocking forever.
            s.setSoTimeout(20_000);
            in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
            out = new OutputStreamWriter(s.getOutputStream(), UTF_8);
        }

        JsonObject read() throws IOException {
            String line = in.readLine();
            // A null line means the app closed its end of the socket; any other line must parse as
            // one JSON object.
            return line == null ? null : JsonParser.parseString(line).getAsJsonObject();
        }

        void send(String line) throws IOException {
            // One message per line, and each send is flushed at once so the app sees it without
            // delay.
            out.write(line + "\n");
            out.flush();
        }
    }

    /**
     * The program from its start, the other phone advertising AirMsg nearby (TXT id, name, port): the
     * main screen, its AirMsg link, and the switch that turns AirMsg on.
     */
    private void turnOn() {
        Application application = StartHarness.prepareDevice(true, true);
        app = (App) application;
        session = app.getAirMsg();
        shadowOf(application).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        p2p = new LoopbackP2pManager(application);
        // Must happen before the switch is pressed, so the app's lookup of the Wi-Fi P2P service
        // gets the loopback manager.
        shadowOf(application).setSystemService(Context.WIFI_P2P_SERVICE, p2p);
        // commit rather than apply writes the name synchronously, before AirMsg reads it into its
        // own TXT record.
        app.getPrefs().sharedPreferences.edit().putString("profileName", "Dana").commit();
        // The port in the peer's record is the server socket's, so picking this peer makes the app
        // connect to it.
        p2p.advertise("02:00:00:00:00:01", "airmsg", Map.of("id", "peer-1", "name", "Erin", "port", String.valueOf(peer.server.getLocalPort())));
        Activity main = StartHarness.launch();
        // The main screen's AirMsg link (as a notification or a link opens it).
        ((ActivityController<?>) StartHarness.screens.get(StartHarness.screens.size() - 1)).newIntent(new Intent(main, main.getClass()).putExtra("open", "airmsg"));
        // next() pops the AirMsgActivity start that the link caused, and open creates that screen
        // from it.
        airMsg = (AirMsgActivity) StartHarness.open(next());
        airMsg.onOff.performClick();
        StartHarness.settle();
    }

    /** Taps the person found; the other phone takes the socket, reads this phone's hello and says its own. */
    private JsonObject connect(int keepAlive) throws IOException {
        // The peer list is taken as child 5 of the switch's parent, so moving views in that layout
        // breaks this lookup.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) airMsg.onOff.getParent()).getChildAt(5);
        list.getChildAt(0).performClick();
        StartHarness.settle();
        // Blocks until the app connects, or fails after the 20-second accept timeout.
        peer.attach(peer.server.accept());
        return hello(keepAlive);
    }

    private JsonObject hello(int keepAlive) throws IOException {
        // Polls until the session holds a connection before reading the app's hello from the
        // socket.
        await(() -> session.connection != null);
        JsonObject hello = peer.read();
        // length is the keep-alive interval in ms: tests pass 60 000 to keep the link and 1 000 to
        // see a silent peer dropped.
        peer.send("{\"type\":\"hello\",\"userId\":\"peer-1\",\"userName\":\"Erin K.\",\"length\":" + keepAlive + "}");
        // The handshake is only done once the app has taken the peer's name; it differs from the
        // TXT name Erin, so the hello's name is shown to win.
        await(() -> session.selected != null && "Erin K.".equals(session.selected.userName));
        return hello;
    }

    private AirMsgChatActivity openChat() {
        AirMsgChatActivity chat = (AirMsgChatActivity) StartHarness.open(next());
        // stored() needs the thread id, so this waits until the chat screen reports a nonzero
        // chatId.
        await(() -> chat.chatId != 0);
        return chat;
    }

    private static Intent next() {
        // Each call pops one started activity, so calls must follow the order in which screens
        // were opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) {
        // At most 300 settles; if the condition is still false, the assert fails here instead of
        // the test looping forever.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            StartHarness.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The AirMsg messages stored in a thread, oldest first: type, status, body, mime type, parts. */
    private List<Object[]> stored(long thread) {
        List<Object[]> rows = new ArrayList<>();
        // transport_type 3 keeps only the AirMsg rows, and ordering by _id gives insertion order.
        try (Cursor c = app.getContentResolver().query(Provider.MESSAGES_URI, null, "thread_id=? AND transport_type=3", new String[]{String.valueOf(thread)}, "_id")) {
            while (c.moveToNext()) {
                MessageRecord m = new MessageRecord(c);
                rows.add(new Object[]{m.type, m.status, m.body, m.mimeType, m.parts});
            }
        }
        return rows;
    }

    private static boolean shows(Activity screen, String text) {
        // A row matches when it contains the text, not only when it equals it.
        return StartHarness.rows(screen).stream().anyMatch(row -> row.contains(text));
    }

    @After
    public void turnOff() throws IOException {
        // session is still null if turnOn failed early; stopping it releases the app's sockets and
        // discovery before the next test.
        if (session != null) {
            session.stop();
            StartHarness.settle();
        }
        // Closing both the server and the accepted socket frees the loopback port.
        peer.server.close();
        if (peer.socket != null) {
            peer.socket.close();
        }
    }

    @Test
    public void turningAirMsgOnAdvertisesThisPhoneAndListsThePeerFound() {
        turnOn();

        assertEquals(WifiDirectState.DISCOVER, session.wifiDirect.state);
        assertTrue(p2p.discovering);
        // The first local service is this phone's own, and its TXT id must be the stored deviceId.
        Map<String, String> txt = p2p.localServices.get(0);
        assertEquals(app.getPrefs().sharedPreferences.getString("deviceId", null), txt.get("id"));
        assertEquals("Dana", txt.get("name"));
        assertEquals(List.of("Erin"), StartHarness.rows(airMsg));
        assertEquals(airMsg.getString(R.string.airmsg_searching), airMsg.stateView.getText().toString());
    }

    @Test
    public void bothPhonesLearnWhoTheOtherIsAndKeepAlivesHoldTheSession() throws Exception {
        turnOn();
        JsonObject hello = connect(60_000);

        assertEquals("hello", hello.get("type").getAsString());
        assertEquals(app.getPrefs().sharedPreferences.getString("deviceId", null), hello.get("userId").getAsString());
        assertEquals("Dana", hello.get("userName").getAsString());
        // The app's own hello also offers 60 000 ms.
        assertEquals(60_000, hello.get("length").getAsInt());
        assertEquals("peer-1", session.selected.userId);
        assertEquals(WifiDirectState.CONNECTED, session.wifiDirect.state);
        // Discovery stops once a peer is connected.
        assertFalse(p2p.discovering);
        // A minute on, this phone asks; the answer keeps the session open through the next minute too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("youdedyet?", peer.read().get("type").getAsString());
        peer.send("{\"type\":\"youdedyet?\"}");
        // A real sleep gives the app's socket reader time to take the answer before the clock
        // jumps again.
        Thread.sleep(3_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("youdedyet?", peer.read().get("type").getAsString());
        peer.socket.setSoTimeout(2_500);
        // After the second ping nothing more arrives within 2.5 s, and the session is still
        // active.
        assertThrows(SocketTimeoutException.class, peer::read);
        assertTrue(session.connection.active);
    }

    @Test
    public void aPeerThatGoesSilentIsDisconnected() throws Exception {
        turnOn();
        // This time the other phone picks this one: it connects to the port this phone advertises.
        peer.attach(new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(p2p.localServices.get(0).get("port"))));
        // With a 1 000 ms interval and a peer that never answers pings, the app should drop the
        // link.
        assertEquals("Dana", hello(1_000).get("userName").getAsString());
        assertEquals(WifiDirectState.CONNECTED, session.wifiDirect.state);

        // Seven silent seconds go by; the app then closes its end, so the read sees end of stream.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(peer.read());
        await(() -> session.connection == null);
    }

    @Test
    public void aTextIsStoredAsAnAirMsgMessageAndShowsInTheChatOnBothSides() throws Exception {
        turnOn();
        connect(60_000);
        AirMsgChatActivity chat = openChat();
        // The chat title comes from the hello's userName, not from the TXT name.
        assertEquals("Erin K.", chat.getSupportActionBar().getTitle().toString());

        ((EditText) chat.findViewById(R.id.editText_input)).setText("Hi Erin");
        chat.findViewById(R.id.button_send).performClick();
        JsonObject sent = peer.read();
        assertEquals("getthis", sent.get("type").getAsString());
        assertEquals("Hi Erin", sent.get("message").getAsString());
        peer.send("{\"type\":\"getthis\",\"message\":\"Hi Dana\"}");

        await(() -> shows(chat, "Hi Erin") && shows(chat, "Hi Dana") && stored(chat.chatId).size() == 2);
        List<Object[]> messages = stored(chat.chatId);
        assertEquals(List.of(2, 2048, "Hi Erin"), Arrays.asList(messages.get(0)).subList(0, 3));
        assertEquals(List.of(1, "Hi Dana"), List.of(messages.get(1)[0], messages.get(1)[2]));
    }

    @Test
    public void aFileArrivesWholeAndAVCardNamesItsContact() throws Exception {
        turnOn();
        connect(60_000);
        AirMsgChatActivity chat = openChat();

        // This phone sends a picked file: base64 lines after the getthis line.
        byte[] photo = new byte[5000];
        for (int i = 0; i < photo.length; i++) {
            // The byte values cycle with period 256, so a dropped or reordered chunk changes the
            // received array.
            photo[i] = (byte) (i * 31);
        }
        File file = new File(app.getCacheDir(), "photo.bin");
        Files.write(file.toPath(), photo);
        chat.findViewById(R.id.button_attach).performClick();
        // The attach button starts an activity for a result, and receiveResult answers it with the
        // file's uri.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StartHarness.settle();
        JsonObject head = peer.read();
        // The head line carries the byte count, and the body follows as base64 lines until that
        // many bytes are decoded.
        assertEquals(5000, head.get("length").getAsInt());
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        while (received.size() < 5000) {
            // If the transfer falls short, readLine throws after the 20-second timeout instead of
            // blocking forever.
            received.write(Base64.getDecoder().decode(peer.in.readLine()));
        }
        assertArrayEquals(photo, received.toByteArray());

        // The other phone sends a contact card in two lines: it is saved and shows under the contact's name.
        byte[] card = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Carol Peer\r\nTEL:+15550123\r\nEND:VCARD\r\n".getBytes(UTF_8);
        peer.send("{\"type\":\"getthis\",\"length\":" + card.length + ",\"filename\":\"carol.vcf\",\"mimeType\":\"text/x-vcard\"}");
        // The card is split at byte 30 and each half is encoded separately, so the app has to join
        // two base64 lines into one file.
        peer.send(Base64.getEncoder().encodeToString(Arrays.copyOf(card, 30)));
        peer.send(Base64.getEncoder().encodeToString(Arrays.copyOfRange(card, 30, card.length)));
        await(() -> shows(chat, "Carol Peer"));
        // Row 1, because the photo sent earlier is row 0.
        Object[] got = stored(chat.chatId).get(1);
        assertEquals("text/x-vcard", got[3]);
        MessagePart part = (MessagePart) ((List<?>) got[4]).get(0);
        assertArrayEquals(card, Files.readAllBytes(new File(part.uri.getPath()).toPath()));
    }

    @Test
    public void restartingOrTurningOffClosesTheSocketsAndStopsDiscovery() throws Exception {
        turnOn();
        connect(60_000);

        airMsg.restart.performClick();
        StartHarness.settle();
        // Restart closes the connection, so the peer sees end of stream, and then discovery starts
        // again.
        assertNull(peer.read());
        await(() -> session.wifiDirect.state == WifiDirectState.DISCOVER && p2p.discovering);
        // The port is read after the restart, because that listener is the one that turning off
        // must close.
        int port = Integer.parseInt(p2p.localServices.get(0).get("port"));

        airMsg.onOff.performClick();
        StartHarness.settle();
        assertFalse(p2p.discovering);
        assertEquals(0, session.status);
        assertTrue(StartHarness.rows(airMsg).isEmpty());
        // Once AirMsg is off nothing listens on that port, so connecting is refused.
        assertThrows(ConnectException.class, () -> new Socket(InetAddress.getLoopbackAddress(), port));
    }

    @Test
    public void anUntypedLineIsSkippedAndAMalformedOneEndsTheSession() throws Exception {
        turnOn();
        connect(60_000);
        // The peer's thread id is looked up before any message is sent.
        long thread = unnamed.MessageCallback.threadFor(app, "peer-1");

        // {} has no type and is skipped, so the next line still gets through.
        peer.send("{}");
        peer.send("{\"type\":\"getthis\",\"message\":\"still here\"}");
        // A line that is not JSON ends the session, and the app closes its socket.
        peer.send("not json");
        assertNull(peer.read());
        await(() -> session.connection == null);
        // Only the text sent between the two bad lines was stored.
        assertEquals(List.of("still here"), stored(thread).stream().map(m -> m[2]).toList());
    }
}
