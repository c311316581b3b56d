package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.airmsg.AirMsgComm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One AirMsg peer connection: JSON lines over a socket. Its thread runs SwitchRunnable2 kind 2 (the
 * protocol loop) until it is closed; what arrives goes to the callbacks.
 */
public final class SocketConnection {
    public final Context app;
    public final Socket socket;
    public final BufferedReader reader;
    private final Writer writer;
    public final Thread thread;
    /** False once closed; a closed connection cannot be started again. */
    public volatile boolean active = true;
    /** Text messages. */
    public MessageCallback messageCallback;
    /** The peer's handshake (a HandshakeResult). */
    public MessageCallback secondaryMessageCallback;
    /** Received files: (contact name of a vCard or null, file, mime type). */
    public FileCallback fileCallback;
    /** Told when the connection is lost. */
    public ConnectionCallback connectionCallback;

    public SocketConnection(Context context, Socket socket) {
        this.app = context.getApplicationContext();
        this.socket = socket;
        try {
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.thread = new Thread(new SwitchRunnable2(this, 2), "AirMsgComm");
    }

    /** Writes msg as one JSON line; false when the connection is closed or the write fails. */
    public boolean send(AirMsgComm.Companion.Msg msg) {
        if (!active) {
            return false;
        }
        try {
            synchronized (writer) {
                writer.write(new Gson().toJson(msg) + "\n");
                writer.flush();
            }
            return true;
        } catch (IOException e) {
            AppHelpers.logException("AirMsgComm.send", e);
            return false;
        }
    }

    /** Sends a file: a getthis line with its length, name and type, then its bytes as base64 lines. */
    public boolean sendFile(String filename, String mimeType, byte[] data) {
        AirMsgComm.Companion.Msg msg = new AirMsgComm.Companion.Msg("getthis");
        msg.setLength(data.length);
        msg.setFilename(filename);
        msg.setMimeType(mimeType);
        synchronized (writer) {
            if (!send(msg)) {
                return false;
            }
            try {
                for (int i = 0; i < data.length; i += 3072) {
                    writer.write(Base64.encodeToString(data, i, Math.min(3072, data.length - i), Base64.NO_WRAP) + "\n");
                }
                writer.flush();
                return true;
            } catch (IOException e) {
                AppHelpers.logException("AirMsgComm.sendFile", e);
                return false;
            }
        }
    }

    /** Stops the loop and closes the socket. */
    public void close() {
        active = false;
        thread.interrupt();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Closes the connection and tells the session it is gone. */
    public void disconnect() {
        close();
        if (connectionCallback != null) {
            connectionCallback.invoke(this);
        }
    }
}
