// Stand-in for the store's billing service, which the billing client asks: products come from
// store-products.json; it gives buy intents, the purchase dialog's answer, the purchases the user
// owns, and acknowledges them. The dialog answers unpaid (1, user cancelled) unless a test's own
// call to nextAnswer says otherwise; only tests call nextAnswer, addOwned and reset.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingStore {

    private static final JSONArray PRODUCTS = readProducts();
    private static final List<JSONObject> owned = new ArrayList<>();
    private static int nextAnswer = 1;
    private static String pendingSku;
    private static String pendingAccountId;

    /** Test only: the code of the dialog's next answer; 0 pays. */
    public static synchronized void nextAnswer(int code) {
        nextAnswer = code;
    }

    /** Test only: the user owns an acknowledged purchase of sku. */
    public static synchronized void addOwned(String sku) throws JSONException {
        owned.add(purchase(sku, null).put("acknowledged", true));
    }

    /** Test only: no purchases, and an unpaid answer. */
    public static synchronized void reset() {
        owned.clear();
        nextAnswer = 1;
        pendingSku = null;
    }

    public static List<SkuDetails> details(String type, List<String> skus) throws Exception {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            JSONObject product = product(sku, type);
            if (product != null) {
                details.add(new SkuDetails(product.toString()));
            }
        }
        return details;
    }

    /** RESPONSE_CODE 0 and a BUY_INTENT for a known SKU; 4 (item unavailable) else. */
    public static synchronized Bundle buyIntent(Context context, String sku, String type, Bundle extras) {
        Log.i("BillingStore", "Buy intent for " + sku + " (" + type + ") with " + extras);
        Bundle response = new Bundle();
        if (product(sku, type) == null) {
            response.putInt("RESPONSE_CODE", 4);
            return response;
        }
        pendingSku = sku;
        pendingAccountId = extras.getString("accountId");
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    /** The dialog's answer to the last buy intent: paid, a new unacknowledged purchase; else its code. */
    public static synchronized Intent answer() {
        Intent answer = new Intent().putExtra("RESPONSE_CODE", nextAnswer);
        if (nextAnswer == 0 && pendingSku != null) {
            try {
                JSONObject purchase = purchase(pendingSku, pendingAccountId).put("acknowledged", false);
                owned.add(purchase);
                answer.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase.toString())));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        nextAnswer = 1;
        pendingSku = null;
        return answer;
    }

    /** The JSON of the purchases the user owns of products of this type. */
    public static synchronized List<String> owned(String type) {
        List<String> purchases = new ArrayList<>();
        for (JSONObject purchase : owned) {
            if (product(purchase.optString("productId"), type) != null) {
                purchases.add(purchase.toString());
            }
        }
        return purchases;
    }

    /** 0 when the purchase is owned, and marks it; 8 (not owned) else. */
    public static synchronized int acknowledge(String purchaseToken) throws JSONException {
        for (JSONObject purchase : owned) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                purchase.put("acknowledged", true);
                return 0;
            }
        }
        return 8;
    }

    private static JSONObject purchase(String sku, String accountId) throws JSONException {
        return new JSONObject().put("productId", sku).put("purchaseToken", UUID.randomUUID().toString())
                .put("purchaseTime", System.currentTimeMillis()).putOpt("obfuscatedAccountId", accountId);
    }

    private static JSONObject product(String sku, String type) {
        try {
            for (int i = 0; i < PRODUCTS.length(); i++) {
                JSONObject product = PRODUCTS.getJSONObject(i);
                if (product.getString("productId").equals(sku) && product.getString("type").equals(type)) {
                    return product;
                }
            }
            return null;
        } catch (JSONException e) {
            throw new IllegalStateException("store-products.json can't be read", e);
        }
    }

    private static JSONArray readProducts() {
        try (InputStream in = BillingStore.class.getResourceAsStream("/store-products.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("store-products.json can't be read", e);
        }
    }
}
