// Stand-in for the billing library's client, under the member names this code calls. It asks
// BillingStore, the stand-in for the store's billing service, off the main thread and answers on it.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.json.JSONException;

public final class BillingClientImpl {

    /** The action of the purchase dialog's answer, which d's receiver gets. */
    public static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    public final String b = "4.0.0";
    public final BroadcastManager d;
    public final Context e;
    /**
     * What the store supports, set on connection: h subscriptions, i subscription updates, k extra
     * params, l pending purchases in them, n offer id tokens, o SKU package names, p multi-item
     * purchases; q: pending purchases are enabled.
     */
    public boolean h, i, k, l, n, o, p, q;

    private volatile boolean ready;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d = new BroadcastManager(new b1.r_2(listener));
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects to the store, which supports every feature, and tells listener on the main thread. */
    public void startConnection(Consumer<b1.g_2> listener) {
        e.registerReceiver(d.g, new IntentFilter(PURCHASES_UPDATED), Context.RECEIVER_NOT_EXPORTED);
        h = i = k = l = n = o = p = q = true;
        ready = true;
        main.post(() -> listener.accept(b1.n_2.k));
    }

    public void querySkuDetails(String type, List<String> skus, SkuDetailsResponseListener listener) {
        later(() -> BillingStore.details(type, skus), details -> listener.onSkuDetailsResponse(b1.n_2.k, details));
    }

    /** The purchases the user owns, with the query's result. */
    public void queryPurchases(String type, PurchasesUpdatedListener listener) {
        later(() -> purchases(BillingStore.owned(type)), owned -> listener.onPurchasesUpdated(b1.n_2.k, owned));
    }

    public void acknowledgePurchase(String purchaseToken, Consumer<b1.g_2> listener) {
        later(() -> BillingStore.acknowledge(purchaseToken), code -> listener.accept(b1.n_2.result(code, "")));
    }

    /** Runs callable off the main thread; when it isn't done after timeoutMs, cancels it and runs onTimeout. */
    public <T> Future<T> e(Callable<T> callable, long timeoutMs, Runnable onTimeout) {
        Future<T> future = pool.submit(callable);
        main.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    /** Reports result, with no purchases, to the purchases listener. */
    public void d(b1.g_2 result) {
        ((b1.r_2) d.g).a.onPurchasesUpdated(result, null);
    }

    private <T> void later(Callable<T> work, Consumer<T> done) {
        pool.execute(() -> {
            try {
                T value = work.call();
                main.post(() -> done.accept(value));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The purchases of these JSON texts; null for null. */
    public static List<Purchase> purchases(List<String> json) {
        if (json == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String purchase : json) {
                purchases.add(new Purchase(purchase));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return purchases;
    }

    /** Holds g, the receiver of the purchase dialog's answer. */
    public static final class BroadcastManager {

        public final BroadcastReceiver g;

        BroadcastManager(BroadcastReceiver receiver) {
            g = receiver;
        }
    }
}
