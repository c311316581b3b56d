package unnamed;

import com.soltetix.messenger.App;

/** The app a Telegram sign-out task runs against (BackgroundTask 28). */
public final class TelegramTask {
    public final App app;

    public TelegramTask(App app) {
        this.app = app;
    }
}
