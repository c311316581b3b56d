package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.telegram.PhoneInputActivity;
import com.soltetix.messenger.telegram.RegisterActivity;
import com.soltetix.messenger.telegram.User;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import messages.messenger.messages.R;

/**
 * The Telegram connection (TDLib) that carries free messages: set up on demand (initialize), signed
 * in once the authorization is ready (enabled), which users are online, sending and receiving. A
 * change of the signed-in state is broadcast (ACTION_TELEGRAM_ONOFF). Messages are kept in the
 * app's store with the Telegram transport; the users found are kept as User (address and chat).
 */
public final class TelegramClient {
    public static final String ACTION_ONOFF = "com.soltetix.messenger.ACTION_TELEGRAM_ONOFF";
    /** A Telegram user's online status changed. */
    public static final String ACTION_STATUS = "com.soltetix.messenger.ACTION_TELEGRAM_STATUS";
    public final App context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<Long, Boolean> online = new HashMap<>();
    /** The Telegram user id of each address looked up (0: no Telegram user). */
    public final HashMap<String, Long> userIds = new HashMap<>();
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

    /** Signs out: the session is ended and forgotten. */
    public synchronized void close() {
        if (client != null) {
            client.send(new TdApi.LogOut(), null);
            client = null;
        }
        context.getPrefs().sharedPreferences.edit().remove("telegramSession").apply();
        setEnabled(false);
    }

    /**
     * The Telegram switch of the settings. Switching on asks first (the enable sheet, then
     * ActionClickListener sets the client up) and signs in when there is no session yet; switching
     * off signs out in the background (BackgroundTask 28).
     */
    public void toggle(BaseActivity activity) {
        Callback changed = on -> {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ONOFF));
            return UnitValue.INSTANCE;
        };
        if (context.getPrefs().isTelegramEnabled()) {
            App.runInBackground(new BackgroundTask(28, new TelegramTask(context), changed), null);
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(R.string.telegram_enable_text);
        Button enable = new Button(activity);
        enable.setText(R.string.app_next);
        enable.setOnClickListener(new ActionClickListener(sheet, 15, new AppActivityHolder(context, activity), (Callback) on -> {
            PrefsUtils.putBoolean(context.getPrefs().sharedPreferences, "telegramOn", true);
            if (!context.getPrefs().hasTelegramLogin()) {
                activity.startActivity(new Intent(activity, PhoneInputActivity.class));
            }
            return changed.invoke(on);
        }));
        layout.addView(text);
        layout.addView(enable);
        sheet.setContentView(layout);
        sheet.show();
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
     * Hands a row's status binder (EventDispatcher 6 or 9) the Telegram user id of its address, 0
     * while Telegram is off or for no Telegram user; a user found comes with their status. An
     * answer for an address the icon no longer shows is dropped.
     */
    public void showStatus(String address, ImageView icon, Callback binder) {
        icon.setTag(address);
        Long known = userIds.get(address);
        if (!isEnabled() || address == null || known != null) {
            binder.invoke(isEnabled() && known != null ? known : 0L);
            return;
        }
        sendRequest(new TdApi.SearchUserByPhoneNumber(address), user -> handler.post(() -> {
            long id = user instanceof TdApi.User ? ((TdApi.User) user).id : 0L;
            if (id != 0L) {
                online.put(id, ((TdApi.User) user).status instanceof TdApi.UserStatusOnline);
            }
            if (id != 0L || user instanceof TdApi.Error && ((TdApi.Error) user).code == 404) {
                userIds.put(address, id);
            }
            if (address.equals(icon.getTag())) {
                binder.invoke(id);
            }
        }));
    }

    /** While the list shows, its rows are bound again when Telegram goes on or off or a user's status changes. */
    public void watch(RecyclerView list) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (list.getAdapter() != null) {
                    list.getAdapter().notifyDataSetChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_ONOFF);
        filter.addAction(ACTION_STATUS);
        list.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            }
        });
    }

    /**
     * Finds the Telegram chat of a phone number: the callback gets its id, 0 when the number is not
     * on Telegram, null when the lookup failed (on the main thread). A user found is remembered
     * with the address, so that what they send goes to the same conversation.
     */
    public void resolveUserId(String address, String name, Callback callback) {
        sendRequest(new TdApi.SearchUserByPhoneNumber(address), user -> {
            if (user instanceof TdApi.User) {
                sendRequest(new TdApi.CreatePrivateChat(((TdApi.User) user).id, false), chat -> handler.post(() -> {
                    if (chat instanceof TdApi.Chat) {
                        ArrayList<User> users = getUsers();
                        users.removeIf(known -> known.getUserId() == ((TdApi.User) user).id);
                        users.add(new User(((TdApi.User) user).id, name != null ? name : address, address, ((TdApi.Chat) chat).id));
                        context.getPrefs().sharedPreferences.edit().putString("telegramUsers", new Gson().toJson(users)).apply();
                    }
                    callback.invoke(chat instanceof TdApi.Chat ? (Object) ((TdApi.Chat) chat).id : null);
                }));
            } else {
                boolean unknown = user instanceof TdApi.Error && ((TdApi.Error) user).code == 404;
                handler.post(() -> callback.invoke(unknown ? (Object) 0L : null));
            }
        });
    }

    public ArrayList<User> getUsers() {
        ArrayList<User> users = new Gson().fromJson(context.getPrefs().sharedPreferences.getString("telegramUsers", "[]"), new TypeToken<ArrayList<User>>() {}.getType());
        return users != null ? users : new ArrayList<>();
    }

    /**
     * Sends a message to the Telegram chat threadId: the text, or a file (data, with the text as
     * caption). It is stored in the conversation chatId with the Telegram transport, sending (32),
     * then sent (0) or failed (64). The callback gets true when Telegram took it, false at once when
     * the contact has no Telegram chat (on the main thread).
     */
    public void sendMessage(Long threadId, String address, long chatId, String text, String contentType, byte[] data, Callback callback) {
        if (threadId == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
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
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", text);
        values.put("mime_type", contentType);
        values.put("type", 2);
        values.put("status", 32);
        values.put("transport_type", Provider.TRANSPORT_TELEGRAM);
        Uri row = context.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, chatId != 0 ? chatId : threadOf(address)), values);
        sendRequest(new TdApi.SendMessage(threadId, 0, null, null, null, content), result -> handler.post(() -> {
            boolean sent = result instanceof TdApi.Message;
            ContentValues status = new ContentValues();
            status.put("status", sent ? 0 : 64);
            if (row != null) {
                context.getContentResolver().update(row, status, null, null);
            }
            callback.invoke(sent);
        }));
    }

    /** The conversation of an address in the app's store (a new one when there is none). */
    public long threadOf(String address) {
        try (Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(Provider.ADDRESS_URI, Uri.encode(address)), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /** A text from a Telegram user: stored, unread, in the conversation of the user's address. */
    public void receive(TdApi.Message message) {
        if (message.isOutgoing || !(message.content instanceof TdApi.MessageText) || !(message.senderId instanceof TdApi.MessageSenderUser)) {
            return;
        }
        long userId = ((TdApi.MessageSenderUser) message.senderId).userId;
        String address = null;
        for (User user : getUsers()) {
            if (user.getUserId() == userId) address = user.getPhoneNumber();
        }
        if (address == null) {
            sendRequest(new TdApi.GetUser(userId), user -> {
                if (user instanceof TdApi.User) {
                    store(message, "+" + ((TdApi.User) user).phoneNumber);
                }
            });
        } else {
            store(message, address);
        }
    }

    public void store(TdApi.Message message, String address) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", ((TdApi.MessageText) message.content).text.text);
        values.put("type", 1);
        values.put("read", 0);
        values.put("transport_type", Provider.TRANSPORT_TELEGRAM);
        context.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadOf(address)), values);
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
            } else if (state instanceof TdApi.AuthorizationStateWaitRegistration) {
                // A new account: the names are asked for on top of the sign-in screens.
                handler.post(() -> {
                    Activity activity = context.baseActivity != null ? context.baseActivity : context.getCurrentActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, RegisterActivity.class));
                    }
                });
            } else if (state instanceof TdApi.AuthorizationStateReady) {
                // Signed in, from the settings or a chat: Telegram is switched on.
                PrefsUtils.putBoolean(context.getPrefs().sharedPreferences, "telegramOn", true);
                sendRequest(new TdApi.GetMe(), me -> {
                    if (me instanceof TdApi.User) {
                        context.getPrefs().sharedPreferences.edit().putString("telegramSession", String.valueOf(((TdApi.User) me).id)).apply();
                    }
                });
            }
            handler.post(() -> setEnabled(state instanceof TdApi.AuthorizationStateReady));
        } else if (update instanceof TdApi.UpdateUserStatus) {
            TdApi.UpdateUserStatus status = (TdApi.UpdateUserStatus) update;
            online.put(status.userId, status.status instanceof TdApi.UserStatusOnline);
            handler.post(() -> LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_STATUS)));
        } else if (update instanceof TdApi.UpdateNewMessage) {
            handler.post(() -> receive(((TdApi.UpdateNewMessage) update).message));
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ONOFF));
        }
    }
}
