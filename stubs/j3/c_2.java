// Stand-in for FirebaseApp: the default app b(), made at the app's start by FirebaseInitProvider,
// with its application context a.
package j3;

import android.content.Context;

public final class c_2 {

    private static volatile c_2 defaultApp;

    public final Context a;

    private c_2(Context context) {
        a = context;
    }

    public static void initialize(Context context) {
        defaultApp = new c_2(context.getApplicationContext());
    }

    public static c_2 b() {
        c_2 app = defaultApp;
        if (app == null) {
            throw new IllegalStateException("The default Firebase app is not initialized in this process");
        }
        return app;
    }

    /** Checks that the app can be used: a stand-in app is never deleted, so it always can. */
    public void a() {
    }
}
