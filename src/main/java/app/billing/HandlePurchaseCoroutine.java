package app.billing;

import b1.n_2;

import com.android.billingclient.api.Purchase;

import java.util.function.BiFunction;

import kotlin.Unit;

/**
 * The block that BillingListener launches in the view model's scope: acknowledges the purchase when
 * it is not yet acknowledged, and posts the result (OK when nothing was left to acknowledge) to the
 * view model's purchaseResult.
 */
public final class HandlePurchaseCoroutine implements BiFunction<Object, Object, Object> {

    private final Purchase purchase;
    private final BillingViewModel viewModel;

    /**
     * completion is the coroutine that the block completes; the block never suspends, so it is not
     * kept.
     */
    public HandlePurchaseCoroutine(Purchase purchase, BillingViewModel viewModel, Object completion) {
        this.purchase = purchase;
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object scope, Object completion) {
        if (purchase.c.optBoolean("acknowledged")) {
            viewModel.purchaseResult.setValue(n_2.k);
        } else {
            viewModel.getBillingClient().acknowledgePurchase(purchase.c.optString("purchaseToken"), viewModel.purchaseResult::setValue);
        }
        return Unit.INSTANCE;
    }
}
