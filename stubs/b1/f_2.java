// Stand-in for the billing library's BillingFlowParams, with the fields BillingObserver sets: a the
// first SKU has a package name, b account id, c old SKU, d old purchase token, e profile id,
// f proration mode, g the SKU details, h vr.
package b1;

import java.util.ArrayList;

public final class f_2 {

    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList g;
    public boolean h;
}
