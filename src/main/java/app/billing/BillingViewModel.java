package app.billing;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

public final class BillingViewModel extends ViewModel {

    public final String tag = "BillingViewModel";
    public final String sku;
    public final q_2 loading = new q_2();
    public final q_2 error = new q_2();
    public final q_2 cancelled = new q_2();
    public final LiveData skuDetails = new q_2();
    /** TRUE when the user already owns sku. */
    public final q_2 owned = new q_2();
    /** The b1.g_2 result of handling a purchase. */
    public final q_2 purchaseResult = new q_2();
    private final BillingClientImpl billingClient;

    /**
     * Connects to the billing service. On a good setup, an owned purchase of sku sets owned, else the
     * details of sku are queried; a failed setup sets error.
     */
    public BillingViewModel(Context context, String sku) {
        this.sku = sku;
        loading.i(Boolean.TRUE);
        billingClient = new BillingClientImpl(context, new BillingListener(this, 0));
        billingClient.startConnection(setup -> {
            if (setup.a != 0) {
                error.i(Boolean.TRUE);
                return;
            }
            billingClient.queryPurchases("subs", (result, purchases) -> {
                for (Object purchase : purchases) {
                    if (((Purchase) purchase).c.optString("productId").equals(sku)) {
                        owned.i(Boolean.TRUE);
                        return;
                    }
                }
                billingClient.querySkuDetails("subs", Collections.singletonList(sku), new BillingListener(this, 1));
            });
        });
    }

    public BillingClientImpl getBillingClient() {
        return billingClient;
    }
}
