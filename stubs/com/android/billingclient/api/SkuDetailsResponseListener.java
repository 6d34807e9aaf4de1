// Stand-in for the billing library's listener of a SKU-details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(b1.g_2 result, List skuDetailsList);
}
