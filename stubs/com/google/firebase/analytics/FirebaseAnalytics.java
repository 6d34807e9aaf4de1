// Stand-in for Firebase Analytics: eventLogger logs each event to the log, where a real one sends
// it away.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    public final EventLogger eventLogger = new EventLogger();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public static final class EventLogger {

        /** Logs the event name with its params. */
        public void logEvent(String origin, String name, Bundle params, boolean b1, boolean b2, Long timestamp) {
            Log.i("FirebaseAnalytics", "Event " + name + " " + params);
        }
    }
}
