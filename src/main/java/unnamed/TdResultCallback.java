package unnamed;

import com.soltetix.messenger.AppHelpers;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

/** Result of a TDLib request whose answer needs no handling (kind 1 registration, 3 chat action): errors are logged. */
public final class TdResultCallback implements Client.ResultHandler {
    public final int kind;

    public TdResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(TdApi.Object object) {
        if (object instanceof TdApi.Error) {
            AppHelpers.logDebug("TdResultCallback", "request " + kind + " failed: " + object);
        }
    }
}
