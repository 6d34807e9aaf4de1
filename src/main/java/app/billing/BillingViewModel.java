package app.billing;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

public final class BillingViewModel extends ViewModel {

    public final String tag = "BillingViewModel";
    public final String sku;
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData error = new MutableLiveData();
    public final MutableLiveData cancelled = new MutableLiveData();
    public final LiveData skuDetails = new MutableLiveData();
    /** TRUE when the user already owns sku. */
    public final MutableLiveData owned = new MutableLiveData();
    /** The b1.g_2 result of handling a purchase. */
    public final MutableLiveData purchaseResult = new MutableLiveData();
    private final BillingClientImpl billingClient;

    /**
     * Connects to the billing service. On a good setup, an owned purchase of sku sets owned, else the
     * details of sku are queried; a failed setup sets error.
     */
    public BillingViewModel(Context context, String sku) {
        this.sku = sku;
        loading.setValue(Boolean.TRUE);
        billingClient = new BillingClientImpl(context, new BillingListener(this, 0));
        billingClient.startConnection(setup -> {
            if (setup.a != 0) {
                error.setValue(Boolean.TRUE);
                return;
            }
            billingClient.queryPurchases("subs", (result, purchases) -> {
                for (Object purchase : purchases) {
                    if (((Purchase) purchase).c.optString("productId").equals(sku)) {
                        owned.setValue(Boolean.TRUE);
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
