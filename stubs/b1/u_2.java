// Stand-in for the billing library's Callable that asks the store for a buy intent with extra
// params. The stand-in store takes every request version.
package b1;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

public final class u_2 extends h_2 {

    public u_2(BillingClientImpl client, int requestVersion, SkuDetails details, String type, f_2 params, Bundle extras) {
        super(client, details, type, extras);
    }
}
