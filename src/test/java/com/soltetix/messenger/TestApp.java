package com.soltetix.messenger;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as a new process starts it: Robolectric keeps library singletons from test to test, so
 * LocalBroadcastManager's instance is made anew (no receiver of an earlier test's app hears this
 * one's broadcasts), FileProvider forgets the roots it found under an earlier test's data folder,
 * WorkManager starts anew on this app's database and the radio forgets what it sent (robolectric.properties names this class).
 */
public class TestApp extends App {
    public TestApp() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
            TestRadio.sent.clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
