// Stand-in for FirebaseApp: the default app getInstance(), made at the app's start by
// FirebaseInitProvider, with its applicationContext.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static volatile FirebaseApp defaultApp;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context;
    }

    public static void initializeApp(Context context) {
        defaultApp = new FirebaseApp(context.getApplicationContext());
    }

    public static FirebaseApp getInstance() {
        FirebaseApp app = defaultApp;
        if (app == null) {
            throw new IllegalStateException("The default Firebase app is not initialized in this process");
        }
        return app;
    }

    /** Checks that the app can be used: a stand-in app is never deleted, so it always can. */
    public void checkNotDeleted() {
    }
}
