package eu.yaclass.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q_2;

import app.billing.BillingObserver;
import app.billing.BillingViewModel;

import com.android.billingclient.api.BillingClientImpl;

import ru.yaklass.android.R;

/**
 * The billing screen, started with the extras sku, accountId, successUrl and redirectUrl.
 */
public final class BillingActivity extends ComponentActivity {

    public final q_2 accountId = new q_2();
    public final q_2 successUrl = new q_2();
    public final q_2 redirectUrl = new q_2();
    private BillingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        Intent intent = getIntent();
        accountId.i(intent.getStringExtra("accountId"));
        successUrl.i(intent.getStringExtra("successUrl"));
        redirectUrl.i(intent.getStringExtra("redirectUrl"));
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
