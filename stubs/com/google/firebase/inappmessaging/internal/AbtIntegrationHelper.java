// Stand-in for com.google.firebase.inappmessaging.internal.AbtIntegrationHelper: the running experiments, kept in memory.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.ExperimentPayloadProto;

import java.util.ArrayList;
import java.util.List;

public final class AbtIntegrationHelper {
    public final List<ExperimentPayloadProto.ExperimentPayload> experiments = new ArrayList<>();

    /** Replaces the running experiments. */
    public static synchronized void a(AbtIntegrationHelper helper, ArrayList<ExperimentPayloadProto.ExperimentPayload> payloads) {
        helper.experiments.clear();
        helper.experiments.addAll(payloads);
    }

    /** Starts one more experiment. */
    public static synchronized void b(AbtIntegrationHelper helper, ExperimentPayloadProto.ExperimentPayload payload) {
        helper.experiments.add(payload);
    }
}
