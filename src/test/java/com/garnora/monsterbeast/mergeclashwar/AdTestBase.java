/*
 * Base class for the Robolectric ad tests. resetAdManager runs before each test. field reads
 * AdManager's private statics by name, idle advances the main looper's clock so posted delayed
 * work runs, and the logged helpers query the Log output that ShadowLog captures.
 */
package com.garnora.monsterbeast.mergeclashwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/** Puts AdManager's static state back before each test and opens a fresh Activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Activity activity;

    @Before
    public void resetAdManager() throws Exception {
        for (Field f : AdManager.class.getDeclaredFields()) {
            int m = f.getModifiers();
            // Only non-final statics are reset: booleans, primitive or boxed, to false and all
            // others to null, so no manager or ad object carries over between tests.
            if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class || f.getType() == Boolean.class ? Boolean.FALSE : null);
            }
        }
        activity = newActivity();
    }

    protected static Activity newActivity() {
        // setup() takes the Activity through create, start and resume, so its content view exists.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(String name) throws Exception {
        Field f = AdManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(null);
    }

    protected static void idle(long millis) {
        // Runs every task that falls due within the span: idle(1000) runs a postDelayed of 1000
        // ms, while idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** How many times Firebase Analytics (the stand-in, which writes to the log) got this event. */
    protected static long logged(String event) {
        // The trailing space in the prefix stops "app_open" from also counting an app_open_x
        // event.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(l -> l.msg.startsWith("logEvent " + event + " ")).count();
    }

    protected static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
    }
}
