// Stand-in for Kotlin's string helpers, under the names this code calls.
package m5;

import java.util.Locale;

public final class d_2 {

    /** indexOf: where other first stands in text from start on, or -1. mask marks defaulted arguments. */
    public static int v(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        if (ignoreCase) {
            return text.toString().toLowerCase(Locale.ROOT).indexOf(other.toLowerCase(Locale.ROOT), start);
        }
        return text.toString().indexOf(other, start);
    }
}
