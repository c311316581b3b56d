// Stand-in for TDLib's Client in place of the Telegram servers: one account on this machine, held in memory; answers arrive on the main thread.
package org.drinkless.tdlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class Client {
    public interface ResultHandler {
        void onResult(TdApi.Object object);
    }

    public interface ExceptionHandler {
        void onException(Throwable e);
    }

    // The "server" side. The last code issued, which a test or run reads as a person reads the code sent to their phone.
    public static String code;
    // Every message sent or received, oldest first.
    public static final List<TdApi.Message> messages = new ArrayList<>();
    static final Map<Long, TdApi.User> users = new HashMap<>();
    static final Set<String> registered = new HashSet<>();
    static final List<Client> clients = new ArrayList<>();
    // The signed-in phone number by database directory: the session TDLib keeps in its database.
    static final Map<String, String> sessions = new HashMap<>();
    static long nextUserId = 1000;
    static long nextMessageId = 1;

    final ResultHandler updateHandler;
    final ExceptionHandler defaultExceptionHandler;
    final Handler main = new Handler(Looper.getMainLooper());
    TdApi.AuthorizationState state = new TdApi.AuthorizationStateWaitTdlibParameters();
    String phone;
    String directory;
    // An update that follows the answer being given (a sent message is reported sent after sendMessage answers).
    TdApi.Object followUp;

    Client(ResultHandler updateHandler, ExceptionHandler defaultExceptionHandler) {
        this.updateHandler = updateHandler;
        this.defaultExceptionHandler = defaultExceptionHandler;
    }

    /**
     * This stub ignores updateExceptionHandler, so an exception thrown by the update handler goes
     * to defaultExceptionHandler (see update). TDLib hands such exceptions to
     * updateExceptionHandler.
     */
    public static Client create(ResultHandler updateHandler, ExceptionHandler updateExceptionHandler, ExceptionHandler defaultExceptionHandler) {
        Client client = new Client(updateHandler, defaultExceptionHandler);
        synchronized (Client.class) {
            clients.add(client);
        }
        client.update(new TdApi.UpdateAuthorizationState(client.state));
        return client;
    }

    // Only the log level can be set synchronously.
    public static TdApi.Object execute(TdApi.Function query) {
        return query instanceof TdApi.SetLogVerbosityLevel ? new TdApi.Ok() : new TdApi.Error(400, "The method can't be executed synchronously");
    }

    public void send(TdApi.Function query, ResultHandler resultHandler) {
        send(query, resultHandler, null);
    }

    /**
     * The answer is computed at once under the class lock and then posted to the Android main
     * thread. In TDLib, requests are handled by TDLib's own threads, and handlers run on its
     * receiver thread, not on the main thread.
     */
    public void send(TdApi.Function query, ResultHandler resultHandler, ExceptionHandler exceptionHandler) {
        TdApi.Object result;
        TdApi.Object next;
        synchronized (Client.class) {
            result = answer(query);
            next = followUp;
            followUp = null;
        }
        if (resultHandler != null) {
            deliver(resultHandler, result, exceptionHandler);
        }
        if (next != null) {
            broadcast(next);
        }
    }

    void deliver(ResultHandler handler, TdApi.Object object, ExceptionHandler exceptionHandler) {
        main.post(() -> {
            try {
                handler.onResult(object);
            } catch (RuntimeException e) {
                ExceptionHandler h = exceptionHandler != null ? exceptionHandler : defaultExceptionHandler;
                if (h == null) throw e;
                h.onException(e);
            }
        });
    }

    void update(TdApi.Object update) {
        if (updateHandler != null) {
            deliver(updateHandler, update, null);
        }
    }

    void setState(TdApi.AuthorizationState newState) {
        state = newState;
        update(new TdApi.UpdateAuthorizationState(newState));
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String digits(String phoneNumber) {
        return phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
    }

    static TdApi.User userByPhone(String phoneNumber) {
        for (TdApi.User user : users.values()) {
            if (digits(user.phoneNumber).equals(digits(phoneNumber))) return user;
        }
        return null;
    }

    TdApi.Object answer(TdApi.Function query) {
        if (query instanceof TdApi.SetLogVerbosityLevel) return new TdApi.Ok();
        if (query instanceof TdApi.GetAuthorizationState) return state;
        if (query instanceof TdApi.SetTdlibParameters) {
            if (!(state instanceof TdApi.AuthorizationStateWaitTdlibParameters)) return new TdApi.Error(400, "Unexpected setTdlibParameters");
            // Only databaseDirectory is read. The API id, hash and every other parameter are
            // ignored in this stub, while TDLib needs them to reach the servers.
            directory = String.valueOf(((TdApi.SetTdlibParameters) query).databaseDirectory);
            update(new TdApi.UpdateConnectionState(new TdApi.ConnectionStateReady()));
            setState(sessions.containsKey(directory) ? new TdApi.AuthorizationStateReady() : new TdApi.AuthorizationStateWaitPhoneNumber());
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.SetAuthenticationPhoneNumber) {
            String number = ((TdApi.SetAuthenticationPhoneNumber) query).phoneNumber;
            if (!(state instanceof TdApi.AuthorizationStateWaitPhoneNumber || state instanceof TdApi.AuthorizationStateWaitCode)) return new TdApi.Error(400, "Unexpected setAuthenticationPhoneNumber");
            if (digits(number).length() < 5) return new TdApi.Error(400, "PHONE_NUMBER_INVALID");
            phone = number;
            code = String.format("%05d", new Random().nextInt(100000));
            setState(new TdApi.AuthorizationStateWaitCode(new TdApi.AuthenticationCodeInfo(number, 60)));
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.CheckAuthenticationCode) {
            if (!(state instanceof TdApi.AuthorizationStateWaitCode)) return new TdApi.Error(400, "Unexpected checkAuthenticationCode");
            if (code == null || !code.equals(((TdApi.CheckAuthenticationCode) query).code)) return new TdApi.Error(400, "PHONE_CODE_INVALID");
            if (registered.contains(digits(phone))) {
                authorize();
            } else {
                setState(new TdApi.AuthorizationStateWaitRegistration());
            }
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.RegisterUser) {
            if (!(state instanceof TdApi.AuthorizationStateWaitRegistration)) return new TdApi.Error(400, "Unexpected registerUser");
            TdApi.RegisterUser register = (TdApi.RegisterUser) query;
            if (register.firstName == null || register.firstName.trim().isEmpty()) return new TdApi.Error(400, "FIRSTNAME_INVALID");
            TdApi.User me = new TdApi.User(nextUserId++, register.firstName, register.lastName, digits(phone), new TdApi.UserStatusOnline(now() + 300));
            users.put(me.id, me);
            registered.add(digits(phone));
            authorize();
            return new TdApi.Ok();
        }
        // LogOut goes straight from LoggingOut to Closed, and Close goes straight to Closed. Both
        // skip the Closing state that TDLib reports in between.
        if (query instanceof TdApi.LogOut || query instanceof TdApi.Close) {
            if (query instanceof TdApi.LogOut) {
                sessions.remove(directory);
                setState(new TdApi.AuthorizationStateLoggingOut());
            }
            clients.remove(this);
            setState(new TdApi.AuthorizationStateClosed());
            return new TdApi.Ok();
        }
        if (!(state instanceof TdApi.AuthorizationStateReady)) return new TdApi.Error(401, "Unauthorized");
        if (query instanceof TdApi.GetMe) return userByPhone(sessions.get(directory));
        if (query instanceof TdApi.GetUser) {
            TdApi.User user = users.get(((TdApi.GetUser) query).userId);
            return user != null ? user : new TdApi.Error(404, "User not found");
        }
        if (query instanceof TdApi.SearchUserByPhoneNumber) {
            TdApi.User user = userByPhone(((TdApi.SearchUserByPhoneNumber) query).phoneNumber);
            return user != null ? user : new TdApi.Error(404, "Not Found");
        }
        if (query instanceof TdApi.CreatePrivateChat) {
            TdApi.User user = users.get(((TdApi.CreatePrivateChat) query).userId);
            return user != null ? new TdApi.Chat(user.id, (user.firstName + " " + user.lastName).trim()) : new TdApi.Error(400, "User not found");
        }
        if (query instanceof TdApi.SendMessage) {
            TdApi.SendMessage send = (TdApi.SendMessage) query;
            if (!users.containsKey(send.chatId)) return new TdApi.Error(400, "Chat not found");
            TdApi.Message message = new TdApi.Message(nextMessageId++, new TdApi.MessageSenderUser(userByPhone(sessions.get(directory)).id),
                    send.chatId, new TdApi.MessageSendingStatePending(), true, now(), content(send.inputMessageContent));
            // The server takes it at once: stored, and reported sent under its server id.
            TdApi.Message sent = new TdApi.Message(nextMessageId++ << 20, message.senderId, message.chatId, null, true, message.date, message.content);
            messages.add(sent);
            followUp = new TdApi.UpdateMessageSendSucceeded(sent, message.id);
            return message;
        }
        if (query instanceof TdApi.GetChatHistory) {
            TdApi.GetChatHistory history = (TdApi.GetChatHistory) query;
            List<TdApi.Message> found = new ArrayList<>();
            // This stub ignores offset and onlyLocal. In TDLib, a negative offset also returns
            // messages newer than fromMessageId.
            for (int i = messages.size() - 1; i >= 0 && found.size() < history.limit; i--) {
                TdApi.Message m = messages.get(i);
                if (m.chatId == history.chatId && (history.fromMessageId == 0 || m.id < history.fromMessageId)) found.add(m);
            }
            return new TdApi.Messages(found.size(), found.toArray(new TdApi.Message[0]));
        }
        // This stub ignores revoke and tells no client about the deletion. TDLib reports removed
        // messages with updateDeleteMessages.
        if (query instanceof TdApi.DeleteMessages) {
            TdApi.DeleteMessages delete = (TdApi.DeleteMessages) query;
            for (long id : delete.messageIds) {
                messages.removeIf(m -> m.chatId == delete.chatId && m.id == id);
            }
            return new TdApi.Ok();
        }
        // A chat action is acknowledged here but reaches no other client.
        if (query instanceof TdApi.SendChatAction) return new TdApi.Ok();
        // Every other request gets this error in this stub, including many that TDLib supports.
        return new TdApi.Error(400, "Unsupported request " + query);
    }

    void authorize() {
        sessions.put(directory, phone);
        setState(new TdApi.AuthorizationStateReady());
    }

    static TdApi.MessageContent content(TdApi.InputMessageContent input) {
        if (input instanceof TdApi.InputMessageDocument) {
            TdApi.InputMessageDocument doc = (TdApi.InputMessageDocument) input;
            String path = doc.document instanceof TdApi.InputFileLocal ? ((TdApi.InputFileLocal) doc.document).path : null;
            java.io.File file = path != null ? new java.io.File(path) : null;
            TdApi.File stored = new TdApi.File((int) nextMessageId, file != null ? file.length() : 0, new TdApi.LocalFile(path, file != null && file.isFile()));
            return new TdApi.MessageDocument(new TdApi.Document(file != null ? file.getName() : null, null, stored), doc.caption);
        }
        return new TdApi.MessageText(input instanceof TdApi.InputMessageText ? ((TdApi.InputMessageText) input).text : new TdApi.FormattedText("", new TdApi.TextEntity[0]));
    }

    static synchronized void broadcast(TdApi.Object update) {
        for (Client client : new ArrayList<>(clients)) {
            if (client.state instanceof TdApi.AuthorizationStateReady) client.update(update);
        }
    }

    // A Telegram user with this phone number (what a test or run hands in); answers the user id.
    public static synchronized long addUser(String phoneNumber, String firstName, String lastName) {
        TdApi.User user = userByPhone(phoneNumber);
        if (user == null) {
            user = new TdApi.User(nextUserId++, firstName, lastName, digits(phoneNumber), new TdApi.UserStatusOffline(0));
            users.put(user.id, user);
            registered.add(digits(phoneNumber));
        }
        return user.id;
    }

    public static synchronized void setOnline(long userId, boolean online) {
        TdApi.User user = users.get(userId);
        user.status = online ? new TdApi.UserStatusOnline(now() + 300) : new TdApi.UserStatusOffline(now());
        broadcast(new TdApi.UpdateUserStatus(userId, user.status));
    }

    // A text from that user to the account (what a test or run hands in): stored and reported as a new message.
    public static synchronized TdApi.Message receive(long fromUserId, String text) {
        TdApi.Message message = new TdApi.Message(nextMessageId++ << 20, new TdApi.MessageSenderUser(fromUserId), fromUserId, null,
                false, now(), new TdApi.MessageText(new TdApi.FormattedText(text, new TdApi.TextEntity[0])));
        messages.add(message);
        broadcast(new TdApi.UpdateNewMessage(message));
        return message;
    }
}
