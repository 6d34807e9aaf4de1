// Stand-in for the billing library's ProxyBillingActivity and the store's purchase dialog behind its
// BUY_INTENT: it sends the store's answer to the client's receiver and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(BillingStore.answer().setAction(BillingClientImpl.PURCHASES_UPDATED).setPackage(getPackageName()));
        finish();
    }
}
