// Stand-in for com.google.firebase.inappmessaging.internal.MetricsLoggerClient: engagement events go to its logger.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.nio.charset.StandardCharsets;

public final class MetricsLoggerClient {
    public final EngagementMetricsLoggerInterface logger;

    public MetricsLoggerClient(EngagementMetricsLoggerInterface logger) {
        this.logger = logger;
    }

    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] event);
    }

    /** Logs a dismissed message. */
    public static void a(MetricsLoggerClient client, InAppMessage message, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType type, String installationId) {
        client.log("dismiss", message, type, installationId);
    }

    /** Logs a message that failed to render. */
    public static void b(MetricsLoggerClient client, InAppMessage message, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason reason, String installationId) {
        client.log("error", message, reason, installationId);
    }

    private void log(String kind, InAppMessage message, Enum<?> detail, String installationId) {
        // Sends a UTF-8 text line "kind campaignId detail installationId", e.g. "dismiss c1 CLICK
        // i9", instead of Firebase's serialized campaign analytics proto.
        logger.logEvent((kind + " " + message.campaignId + " " + detail + " " + installationId).getBytes(StandardCharsets.UTF_8));
    }
}
