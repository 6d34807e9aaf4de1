// Stand-in for the billing library's log and Bundle helpers.
package c2;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {

    /** Logs a verbose message. */
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The bundle's RESPONSE_CODE: OK when it has none, 6 (error) for no bundle or a code that isn't an int. */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "No bundle came back from the billing service");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            a(tag, "The bundle has no response code; taken as OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        b(tag, "The bundle's response code is not an int: " + code);
        return 6;
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
