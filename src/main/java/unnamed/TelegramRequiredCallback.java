package unnamed;

/** A screen that can ask for Telegram to be set up before a Telegram-only action. */
public interface TelegramRequiredCallback {
    void onTelegramRequired();
}
