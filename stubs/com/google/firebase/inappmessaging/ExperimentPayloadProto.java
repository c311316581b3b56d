// Stand-in for com.google.firebase.inappmessaging.ExperimentPayloadProto (its ExperimentPayload message).
package com.google.firebase.inappmessaging;

public final class ExperimentPayloadProto {
    private ExperimentPayloadProto() {
    }

    /**
     * A plain holder, not a protobuf message.
     */
    public static final class ExperimentPayload {
        public final String experimentId;

        public ExperimentPayload(String experimentId) {
            this.experimentId = experimentId;
        }
    }
}
