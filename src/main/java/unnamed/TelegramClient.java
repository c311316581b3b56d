package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;

import messages.messenger.messages.R;

/**
 * The Telegram connection (TDLib) that carries free messages: set up on demand (initialize), signed
 * in once the authorization is ready (enabled), which users are online, and sending. A change of
 * the signed-in state is broadcast (ACTION_TELEGRAM_ONOFF).
 */
public final class TelegramClient {
    public final App context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<Long, Boolean> online = new HashMap<>();
    public Client client;
    /** Signed in and ready to send. */
    public boolean enabled;

    public TelegramClient(App app) {
        this.context = app;
        if (app.getPrefs().isTelegramEnabled()) {
            initialize();
        }
    }

    public synchronized void initialize() {
        if (client == null) {
            client = Client.create(this::onUpdate, null, e -> AppHelpers.logException("TelegramClient", e));
        }
    }

    public boolean isReady() {
        return client != null;
    }

    public boolean isConnected() {
        return enabled;
    }

    /** Telegram is switched on in the settings and signed in. */
    public boolean isEnabled() {
        return enabled && context.getPrefs().isTelegramEnabled();
    }

    public synchronized void close() {
        if (client != null) {
            client.send(new TdApi.Close(), null);
            client = null;
        }
        setEnabled(false);
    }

    /** Sends a TDLib request (setting the client up first); the handler may be null. */
    public void sendRequest(TdApi.Function request, Client.ResultHandler handler) {
        initialize();
        client.send(request, handler != null ? handler : result -> { });
    }

    public boolean isUserOnline(long userId) {
        return Boolean.TRUE.equals(online.get(userId));
    }

    /**
     * Finds the Telegram chat of a phone number: the callback gets its id, 0 when the number is not
     * on Telegram, null when the lookup failed (on the main thread).
     */
    public void resolveUserId(String address, String name, Callback callback) {
        sendRequest(new TdApi.SearchUserByPhoneNumber(address), user -> {
            if (user instanceof TdApi.User) {
                sendRequest(new TdApi.CreatePrivateChat(((TdApi.User) user).id, false),
                        chat -> handler.post(() -> callback.invoke(chat instanceof TdApi.Chat ? (Object) ((TdApi.Chat) chat).id : null)));
            } else {
                boolean unknown = user instanceof TdApi.Error && ((TdApi.Error) user).code == 404;
                handler.post(() -> callback.invoke(unknown ? (Object) 0L : null));
            }
        });
    }

    /**
     * Sends a message to a Telegram chat: the text, or a file (data, with the text as caption). The
     * callback gets true when Telegram took it (on the main thread).
     */
    public void sendMessage(Long threadId, String address, long chatId, String text, String contentType, byte[] data, Callback callback) {
        TdApi.FormattedText formatted = new TdApi.FormattedText(text != null ? text : "", new TdApi.TextEntity[0]);
        TdApi.InputMessageContent content;
        if (data != null) {
            File file = new File(context.getCacheDir(), "telegram_" + System.currentTimeMillis());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                AppHelpers.logException("TelegramClient.sendMessage", e);
                callback.invoke(Boolean.FALSE);
                return;
            }
            content = new TdApi.InputMessageDocument(new TdApi.InputFileLocal(file.getPath()), null, false, formatted);
        } else {
            content = new TdApi.InputMessageText(formatted, false, true);
        }
        sendRequest(new TdApi.SendMessage(chatId, 0, null, null, null, content),
                result -> handler.post(() -> callback.invoke(result instanceof TdApi.Message)));
    }

    public void onUpdate(TdApi.Object update) {
        if (update instanceof TdApi.UpdateAuthorizationState) {
            TdApi.AuthorizationState state = ((TdApi.UpdateAuthorizationState) update).authorizationState;
            if (state instanceof TdApi.AuthorizationStateWaitTdlibParameters) {
                TdApi.SetTdlibParameters parameters = new TdApi.SetTdlibParameters();
                parameters.databaseDirectory = new File(context.getFilesDir(), "tdlib").getPath();
                parameters.useMessageDatabase = true;
                parameters.apiHash = context.getString(R.string.config_telegramApiKey);
                parameters.systemLanguageCode = Locale.getDefault().getLanguage();
                parameters.deviceModel = Build.MODEL;
                parameters.systemVersion = Build.VERSION.RELEASE;
                parameters.applicationVersion = "1";
                client.send(parameters, null);
            }
            handler.post(() -> setEnabled(state instanceof TdApi.AuthorizationStateReady));
        } else if (update instanceof TdApi.UpdateUserStatus) {
            TdApi.UpdateUserStatus status = (TdApi.UpdateUserStatus) update;
            online.put(status.userId, status.status instanceof TdApi.UserStatusOnline);
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_TELEGRAM_ONOFF"));
        }
    }
}
