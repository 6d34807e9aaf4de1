// Stand-in for the billing library's Callable that asks the store for a buy intent with extra
// params. The stand-in store takes every request version.
package b1;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class u_2 implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails details;
    private final String type;
    private final Bundle extras;

    public u_2(BillingClientImpl client, int requestVersion, SkuDetails details, String type, f_2 params, Bundle extras) {
        this.client = client;
        this.details = details;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return BillingStore.buyIntent(client.e, details.getSku(), type, extras);
    }
}
