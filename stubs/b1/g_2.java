// Stand-in for the billing library's BillingResult: a the response code, b the debug message.
package b1;

public final class g_2 {

    public int a;
    public String b = "";

    @Override
    public String toString() {
        return "response code " + a + (b.isEmpty() ? "" : ": " + b);
    }
}
