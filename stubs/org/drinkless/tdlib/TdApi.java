// Stand-in for TDLib's TdApi (org.drinkless.tdlib): the objects and functions the Telegram stand-in (Client) answers.
package org.drinkless.tdlib;

public class TdApi {
    /**
     * Objects here carry no CONSTRUCTOR id or getConstructor(), and toString gives only the simple
     * class name. TDLib's TdApi objects have both, and their toString prints every field.
     */
    public abstract static class Object {
        @Override
        public String toString() {
            return getClass().getSimpleName();
        }
    }

    public abstract static class Function extends Object {
    }

    public static class Ok extends Object {
    }

    public static class Error extends Object {
        public int code;
        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class SetLogVerbosityLevel extends Function {
        public int newVerbosityLevel;

        public SetLogVerbosityLevel(int newVerbosityLevel) {
            this.newVerbosityLevel = newVerbosityLevel;
        }
    }

    public static class SetTdlibParameters extends Function {
        public boolean useTestDc;
        public String databaseDirectory;
        public String filesDirectory;
        public byte[] databaseEncryptionKey;
        public boolean useFileDatabase;
        public boolean useChatInfoDatabase;
        public boolean useMessageDatabase;
        public boolean useSecretChats;
        public int apiId;
        public String apiHash;
        public String systemLanguageCode;
        public String deviceModel;
        public String systemVersion;
        public String applicationVersion;
    }

    /**
     * This class is empty in this stub. TDLib's settings carry options such as allowing flash
     * calls.
     */
    public static class PhoneNumberAuthenticationSettings extends Object {
    }

    public static class SetAuthenticationPhoneNumber extends Function {
        public String phoneNumber;
        public PhoneNumberAuthenticationSettings settings;

        public SetAuthenticationPhoneNumber(String phoneNumber, PhoneNumberAuthenticationSettings settings) {
            this.phoneNumber = phoneNumber;
            this.settings = settings;
        }
    }

    public static class CheckAuthenticationCode extends Function {
        public String code;

        public CheckAuthenticationCode(String code) {
            this.code = code;
        }
    }

    public static class RegisterUser extends Function {
        public String firstName;
        public String lastName;

        public RegisterUser(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    public static class GetAuthorizationState extends Function {
    }

    public static class LogOut extends Function {
    }

    public static class Close extends Function {
    }

    /**
     * TDLib has further states, among them AuthorizationStateClosing, which this stub lacks.
     */
    public abstract static class AuthorizationState extends Object {
    }

    public static class AuthorizationStateWaitTdlibParameters extends AuthorizationState {
    }

    public static class AuthorizationStateWaitPhoneNumber extends AuthorizationState {
    }

    /**
     * TDLib's code info also names the code's type and the next type. This stub keeps only the
     * number and the timeout.
     */
    public static class AuthenticationCodeInfo extends Object {
        public String phoneNumber;
        public int timeout;

        public AuthenticationCodeInfo(String phoneNumber, int timeout) {
            this.phoneNumber = phoneNumber;
            this.timeout = timeout;
        }
    }

    public static class AuthorizationStateWaitCode extends AuthorizationState {
        public AuthenticationCodeInfo codeInfo;

        public AuthorizationStateWaitCode(AuthenticationCodeInfo codeInfo) {
            this.codeInfo = codeInfo;
        }
    }

    public static class AuthorizationStateWaitRegistration extends AuthorizationState {
    }

    public static class AuthorizationStateReady extends AuthorizationState {
    }

    public static class AuthorizationStateLoggingOut extends AuthorizationState {
    }

    public static class AuthorizationStateClosed extends AuthorizationState {
    }

    public abstract static class Update extends Object {
    }

    public static class UpdateAuthorizationState extends Update {
        public AuthorizationState authorizationState;

        public UpdateAuthorizationState(AuthorizationState authorizationState) {
            this.authorizationState = authorizationState;
        }
    }

    /**
     * Only the ready state exists here. TDLib also reports waiting for network, connecting and
     * updating.
     */
    public abstract static class ConnectionState extends Object {
    }

    public static class ConnectionStateReady extends ConnectionState {
    }

    public static class UpdateConnectionState extends Update {
        public ConnectionState state;

        public UpdateConnectionState(ConnectionState state) {
            this.state = state;
        }
    }

    public abstract static class UserStatus extends Object {
    }

    public static class UserStatusOnline extends UserStatus {
        public int expires;

        public UserStatusOnline(int expires) {
            this.expires = expires;
        }
    }

    public static class UserStatusOffline extends UserStatus {
        public int wasOnline;

        public UserStatusOffline(int wasOnline) {
            this.wasOnline = wasOnline;
        }
    }

    /**
     * This class holds only five of the fields of TDLib's User, so its only constructor takes
     * these five. TDLib's classes also have a no-argument constructor, which most classes here
     * lack.
     */
    public static class User extends Object {
        public long id;
        public String firstName;
        public String lastName;
        public String phoneNumber;
        public UserStatus status;

        public User(long id, String firstName, String lastName, String phoneNumber, UserStatus status) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = phoneNumber;
            this.status = status;
        }
    }

    public static class UpdateUserStatus extends Update {
        public long userId;
        public UserStatus status;

        public UpdateUserStatus(long userId, UserStatus status) {
            this.userId = userId;
            this.status = status;
        }
    }

    public static class GetMe extends Function {
    }

    public static class GetUser extends Function {
        public long userId;

        public GetUser(long userId) {
            this.userId = userId;
        }
    }

    public static class SearchUserByPhoneNumber extends Function {
        public String phoneNumber;

        public SearchUserByPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * TDLib's Chat also has a type, photo, last message and more. Here a chat is only its id and
     * title.
     */
    public static class Chat extends Object {
        public long id;
        public String title;

        public Chat(long id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public static class CreatePrivateChat extends Function {
        public long userId;
        public boolean force;

        public CreatePrivateChat(long userId, boolean force) {
            this.userId = userId;
            this.force = force;
        }
    }

    /**
     * This class is empty here, while TDLib's entity has an offset, length and type.
     */
    public static class TextEntity extends Object {
    }

    public static class FormattedText extends Object {
        public String text;
        public TextEntity[] entities;

        public FormattedText(String text, TextEntity[] entities) {
            this.text = text;
            this.entities = entities;
        }
    }

    public static class LocalFile extends Object {
        public String path;
        public boolean isDownloadingCompleted;

        public LocalFile(String path, boolean isDownloadingCompleted) {
            this.path = path;
            this.isDownloadingCompleted = isDownloadingCompleted;
        }
    }

    /**
     * TDLib's File also has an expected size and a remote location, and its LocalFile has many
     * more download flags.
     */
    public static class File extends Object {
        public int id;
        public long size;
        public LocalFile local;

        public File(int id, long size, LocalFile local) {
            this.id = id;
            this.size = size;
            this.local = local;
        }
    }

    /**
     * TDLib also takes files by id, by remote id and as generated files. Only local files exist
     * here.
     */
    public abstract static class InputFile extends Object {
    }

    public static class InputFileLocal extends InputFile {
        public String path;

        public InputFileLocal(String path) {
            this.path = path;
        }
    }

    /**
     * This class is empty here. TDLib's thumbnail has the file, width and height.
     */
    public static class InputThumbnail extends Object {
    }

    public abstract static class InputMessageContent extends Object {
    }

    public static class InputMessageText extends InputMessageContent {
        public FormattedText text;
        public boolean disableWebPagePreview;
        public boolean clearDraft;

        public InputMessageText(FormattedText text, boolean disableWebPagePreview, boolean clearDraft) {
            this.text = text;
            this.disableWebPagePreview = disableWebPagePreview;
            this.clearDraft = clearDraft;
        }
    }

    public static class InputMessageDocument extends InputMessageContent {
        public InputFile document;
        public InputThumbnail thumbnail;
        public boolean disableContentTypeDetection;
        public FormattedText caption;

        public InputMessageDocument(InputFile document, InputThumbnail thumbnail, boolean disableContentTypeDetection, FormattedText caption) {
            this.document = document;
            this.thumbnail = thumbnail;
            this.disableContentTypeDetection = disableContentTypeDetection;
            this.caption = caption;
        }
    }

    public abstract static class MessageContent extends Object {
    }

    public static class MessageText extends MessageContent {
        public FormattedText text;

        public MessageText(FormattedText text) {
            this.text = text;
        }
    }

    public static class Document extends Object {
        public String fileName;
        public String mimeType;
        public File document;

        public Document(String fileName, String mimeType, File document) {
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.document = document;
        }
    }

    public static class MessageDocument extends MessageContent {
        public Document document;
        public FormattedText caption;

        public MessageDocument(Document document, FormattedText caption) {
            this.document = document;
            this.caption = caption;
        }
    }

    public abstract static class MessageSender extends Object {
    }

    public static class MessageSenderUser extends MessageSender {
        public long userId;

        public MessageSenderUser(long userId) {
            this.userId = userId;
        }
    }

    /**
     * TDLib also has a failed sending state.
     */
    public abstract static class MessageSendingState extends Object {
    }

    public static class MessageSendingStatePending extends MessageSendingState {
    }

    /**
     * TDLib's Message has many more fields than these seven.
     */
    public static class Message extends Object {
        public long id;
        public MessageSender senderId;
        public long chatId;
        public MessageSendingState sendingState;
        public boolean isOutgoing;
        public int date;
        public MessageContent content;

        public Message(long id, MessageSender senderId, long chatId, MessageSendingState sendingState, boolean isOutgoing, int date, MessageContent content) {
            this.id = id;
            this.senderId = senderId;
            this.chatId = chatId;
            this.sendingState = sendingState;
            this.isOutgoing = isOutgoing;
            this.date = date;
            this.content = content;
        }
    }

    public static class Messages extends Object {
        public int totalCount;
        public Message[] messages;

        public Messages(int totalCount, Message[] messages) {
            this.totalCount = totalCount;
            this.messages = messages;
        }
    }

    public abstract static class InputMessageReplyTo extends Object {
    }

    public static class MessageSendOptions extends Object {
    }

    public abstract static class ReplyMarkup extends Object {
    }

    public static class SendMessage extends Function {
        public long chatId;
        public long messageThreadId;
        public InputMessageReplyTo replyTo;
        public MessageSendOptions options;
        public ReplyMarkup replyMarkup;
        public InputMessageContent inputMessageContent;

        public SendMessage(long chatId, long messageThreadId, InputMessageReplyTo replyTo, MessageSendOptions options, ReplyMarkup replyMarkup, InputMessageContent inputMessageContent) {
            this.chatId = chatId;
            this.messageThreadId = messageThreadId;
            this.replyTo = replyTo;
            this.options = options;
            this.replyMarkup = replyMarkup;
            this.inputMessageContent = inputMessageContent;
        }
    }

    public static class GetChatHistory extends Function {
        public long chatId;
        public long fromMessageId;
        public int offset;
        public int limit;
        public boolean onlyLocal;

        public GetChatHistory(long chatId, long fromMessageId, int offset, int limit, boolean onlyLocal) {
            this.chatId = chatId;
            this.fromMessageId = fromMessageId;
            this.offset = offset;
            this.limit = limit;
            this.onlyLocal = onlyLocal;
        }
    }

    public static class DeleteMessages extends Function {
        public long chatId;
        public long[] messageIds;
        public boolean revoke;

        public DeleteMessages(long chatId, long[] messageIds, boolean revoke) {
            this.chatId = chatId;
            this.messageIds = messageIds;
            this.revoke = revoke;
        }
    }

    public abstract static class ChatAction extends Object {
    }

    public static class ChatActionCancel extends ChatAction {
    }

    public static class SendChatAction extends Function {
        public long chatId;
        public long messageThreadId;
        public String businessConnectionId;
        public ChatAction action;

        public SendChatAction(long chatId, long messageThreadId, String businessConnectionId, ChatAction action) {
            this.chatId = chatId;
            this.messageThreadId = messageThreadId;
            this.businessConnectionId = businessConnectionId;
            this.action = action;
        }
    }

    public static class UpdateNewMessage extends Update {
        public Message message;

        public UpdateNewMessage(Message message) {
            this.message = message;
        }
    }

    public static class UpdateMessageSendSucceeded extends Update {
        public Message message;
        public long oldMessageId;

        public UpdateMessageSendSucceeded(Message message, long oldMessageId) {
            this.message = message;
            this.oldMessageId = oldMessageId;
        }
    }
}
