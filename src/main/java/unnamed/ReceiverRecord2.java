package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/** One pending local broadcast: the intent and the receivers (ReceiverRecord) it goes to. */
public final class ReceiverRecord2 {
    public final Intent intent;
    public final ArrayList<ReceiverRecord> receivers;

    public ReceiverRecord2(Intent intent, ArrayList<ReceiverRecord> receivers) {
        this.intent = intent;
        this.receivers = receivers;
    }
}
