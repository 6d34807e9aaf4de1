// Stand-in for the billing library's Callable that asks the store for a buy intent without extra
// params.
package b1;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class h_2 implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails details;
    private final String type;
    private final Bundle extras;

    /** A buy intent for details that replaces the SKU params.c. */
    public h_2(BillingClientImpl client, f_2 params, SkuDetails details) {
        this(client, details, details.getType());
        extras.putStringArrayList("skusToReplace", new ArrayList<>(List.of(params.c)));
    }

    public h_2(BillingClientImpl client, SkuDetails details, String type) {
        this(client, details, type, new Bundle());
    }

    h_2(BillingClientImpl client, SkuDetails details, String type, Bundle extras) {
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
