// Stand-in for the billing library's receiver of the purchase dialog's answer: hands the answer's
// result and purchases to the purchases listener a.
package b1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class r_2 extends BroadcastReceiver {

    public final PurchasesUpdatedListener a;

    public r_2(PurchasesUpdatedListener listener) {
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        g_2 result = n_2.result(c2.a_2.d(intent.getExtras(), "BillingBroadcastManager"),
                c2.a_2.e(intent.getExtras(), "BillingBroadcastManager"));
        a.onPurchasesUpdated(result, BillingClientImpl.purchases(intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST")));
    }
}
