// Stand-in for com.facebook.appevents.SessionEventsState: the events waiting to be sent for one key.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventsState {
    public final List<AppEvent> events = new ArrayList<>();
}
