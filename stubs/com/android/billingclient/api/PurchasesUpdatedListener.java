// Stand-in for the billing library's listener of new purchases, and of the dialog's answer.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(b1.g_2 result, List purchases);
}
