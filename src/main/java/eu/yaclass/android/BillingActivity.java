package eu.yaclass.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.BillingObserver;
import app.billing.BillingViewModel;

import com.android.billingclient.api.BillingClientImpl;

import ru.yaklass.android.R;

/**
 * The billing screen, started with the extras sku, accountId, successUrl and redirectUrl.
 */
public final class BillingActivity extends ComponentActivity {

    public final MutableLiveData accountId = new MutableLiveData();
    public final MutableLiveData successUrl = new MutableLiveData();
    public final MutableLiveData redirectUrl = new MutableLiveData();
    private BillingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        Intent intent = getIntent();
        accountId.setValue(intent.getStringExtra("accountId"));
        successUrl.setValue(intent.getStringExtra("successUrl"));
        redirectUrl.setValue(intent.getStringExtra("redirectUrl"));
        viewModel = new BillingViewModel(this, intent.getStringExtra("sku"));
        // The index of each LiveData is the kind of its observer
        LiveData[] observed = {viewModel.skuDetails, viewModel.loading, viewModel.error, viewModel.owned,
                viewModel.cancelled, viewModel.purchaseResult};
        for (int kind = 0; kind < observed.length; kind++) {
            observed[kind].observeForever(new BillingObserver(this, kind));
        }
    }

    public BillingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Hands the purchases the user owns, with the query's result, to the purchases listener, so that
     * an owned purchase is handled like a bought one.
     */
    public void restorePurchase() {
        BillingClientImpl billingClient = viewModel.getBillingClient();
        billingClient.queryPurchases("subs", ((b1.r_2) billingClient.d.g).a);
    }
}
