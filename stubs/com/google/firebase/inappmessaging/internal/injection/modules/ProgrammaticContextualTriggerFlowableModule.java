// Stand-in for com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule: triggered events to a subscriber.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

import unnamed.EventEmitter;

public final class ProgrammaticContextualTriggerFlowableModule {
    public final ProgramaticContextualTriggers triggers;

    public ProgrammaticContextualTriggerFlowableModule(ProgramaticContextualTriggers triggers) {
        this.triggers = triggers;
    }

    /** Emits one triggered event. */
    public static void a(EventEmitter emitter, String event) {
        emitter.onNext(event);
    }

    /** Subscribes: every trigger from now on is emitted. */
    public static void b(ProgrammaticContextualTriggerFlowableModule module, EventEmitter emitter) {
        module.triggers.listener = event -> a(emitter, event);
    }
}
