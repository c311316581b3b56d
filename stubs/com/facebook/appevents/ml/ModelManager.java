// Stand-in for com.facebook.appevents.ml.ModelManager (its TaskHandler: a downloaded model file for each handler).
package com.facebook.appevents.ml;

import java.io.File;
import java.util.List;

public final class ModelManager {
    public static final class TaskHandler {
        public volatile File modelFile;

        public static final class Companion {
            private Companion() {
            }

            /** The model file is downloaded: every waiting handler gets it. */
            public static void b(List<TaskHandler> handlers, File file) {
                for (TaskHandler handler : handlers) {
                    handler.modelFile = file;
                }
            }
        }
    }
}
