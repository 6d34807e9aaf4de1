// Stand-in for Kotlin's string helpers.
package kotlin.text;

import java.util.Locale;

public final class StringsKt {

    /** Where other first stands in text from start on, or -1. mask marks defaulted arguments. */
    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        if (ignoreCase) {
            return text.toString().toLowerCase(Locale.ROOT).indexOf(other.toLowerCase(Locale.ROOT), start);
        }
        return text.toString().indexOf(other, start);
    }
}
