// Stand-in for the billing library's fixed results: k OK, l service disconnected, m timeout, and
// the feature-not-supported ones g h n o p.
package b1;

public final class n_2 {

    public static final g_2 k = result(0, "");
    public static final g_2 l = result(-1, "The billing service is disconnected.");
    public static final g_2 m = result(-3, "The billing service timed out.");
    public static final g_2 g = result(-2, "Extra params for the buy intent are not supported.");
    public static final g_2 h = result(-2, "Offer id tokens are not supported.");
    public static final g_2 n = result(-2, "Subscriptions are not supported.");
    public static final g_2 o = result(-2, "Subscription updates are not supported.");
    public static final g_2 p = result(-2, "Multi-item purchases are not supported.");

    public static g_2 result(int code, String message) {
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
