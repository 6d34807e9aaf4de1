/*
 * Handles two billing callbacks for a BillingViewModel and turns their results into LiveData
 * updates and purchase handling. onSkuDetailsResponse publishes the first returned SkuDetails to
 * viewModel.skuDetails and clears loading, or sets error when the list is null or empty.
 * onPurchasesUpdated reads that published SkuDetails back. For response code 0 it picks the first
 * purchase whose productId contains the SKU and starts HandlePurchaseCoroutine for it in the view
 * model's coroutine scope. Code 1 is logged to analytics and sets cancelled, and any other code
 * sets error. Until details arrive the SKU is empty, which matches the first purchase.
 */
package app.billing;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.SupervisorJobImpl;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.intrinsics.CancellableKt;

public final class BillingListener implements PurchasesUpdatedListener, SkuDetailsResponseListener {

    /**
     * The view model whose LiveData fields both callbacks write, and whose sku, tag, tag bag and
     * mCleared flag they read.
     */
    public final BillingViewModel viewModel;

    public void onPurchasesUpdated(b1.g_2 result, List purchases) {
        Purchase purchase;
        // result.a is read as the response code: 0 leads to purchase matching, 1 to the cancel
        // branch and anything else to error. Each normal path ends with the log line at the
        // bottom.
        int responseCode = result.a;
        if (responseCode != 0) {
            if (responseCode == 1) {
                Bundle bundle = new Bundle();
                // The analytics event carries the view model's sku under subscription_sku.
                bundle.putString("subscription_sku", viewModel.sku);
                // Lazily creates the shared analytics instance
                if (AnalyticsKt.ANALYTICS == null) {
                    synchronized (AnalyticsKt.LOCK) {
                        // The second check under AnalyticsKt.LOCK means two threads that both
                        // passed the first check still create only one instance.
                        if (AnalyticsKt.ANALYTICS == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            AnalyticsKt.ANALYTICS = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.ANALYTICS;
                if (analytics == null) {
                    throw new NullPointerException();
                }
                analytics.eventLogger.logEvent(null, "cancel_billing_dialog", bundle, false, true, null);
                viewModel.cancelled.setValue(Boolean.TRUE);
            } else {
                viewModel.error.setValue(Boolean.TRUE);
            }
        } else if (purchases != null) {
            Iterator iterator = purchases.iterator();
            // Finds the purchase matching the loaded sku details
            while (true) {
                if (!iterator.hasNext()) {
                    // Running out of purchases leaves purchase null, which skips the launch below.
                    purchase = null;
                    break;
                }
                purchase = (Purchase) iterator.next();
                String productId = purchase.c.optString("productId");
                Object current = viewModel.skuDetails.mData;
                // The LiveData.NOT_SET sentinel means no value was ever set, so it is treated as
                // null. A missing SKU then becomes an empty string.
                if (current == LiveData.NOT_SET) {
                    current = null;
                }
                SkuDetails skuDetails = (SkuDetails) current;
                // Example: productId "premium_month" with sku "premium" gives index 0 and matches.
                // An empty sku also gives 0, so without loaded details the first purchase is
                // taken.
                String sku;
                if (skuDetails == null || (sku = skuDetails.getSku()) == null) {
                    sku = "";
                }
                // The first purchase for which StringsKt.indexOf returns 0 or more is used. If none
                // matches, nothing is launched.
                if (StringsKt.indexOf(productId, sku, 0, false, 2) >= 0) {
                    break;
                }
            }
            if (purchase != null) {
                // Reuses or creates the view model's coroutine scope
                CoroutineScope scope = (CoroutineScope) viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
                // The lookup and the store use the same key, so later calls reuse whichever scope
                // got stored.
                if (scope == null) {
                    SupervisorJobImpl job = new SupervisorJobImpl(null);
                    // A supervisor job keeps one failing child from cancelling the others, and the
                    // main immediate dispatcher runs the work on the main thread.
                    CoroutineContext scopeContext = CoroutineContext.Element.DefaultImpls.plus(job, MainDispatcherLoader.dispatcher.getImmediate());
                    Object created = new CloseableCoroutineScope(scopeContext);
                    Object previous;
                    // The bag is checked again under its lock. If another thread stored a scope
                    // first, that one is used and the newly built one is dropped.
                    synchronized (viewModel.mBagOfTags) {
                        previous = viewModel.mBagOfTags.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
                        if (previous == null) {
                            viewModel.mBagOfTags.put("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", created);
                        }
                    }
                    if (previous != null) {
                        created = previous;
                    }
                    // When viewModel.mCleared is set, the scope is closed right after it is stored.
                    // An IOException is rethrown unchecked.
                    if (viewModel.mCleared && created instanceof Closeable) {
                        try {
                            ((Closeable) created).close();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    scope = (CoroutineScope) created;
                }
                HandlePurchaseCoroutine block = new HandlePurchaseCoroutine(purchase, viewModel, null);
                CoroutineContext context = scope.getCoroutineContext().plus(EmptyCoroutineContext.INSTANCE);
                // A scope built above already holds the main immediate dispatcher, which is a
                // ContinuationInterceptor, so it keeps that dispatcher instead of getting Default.
                CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
                // The default dispatcher is added only when the context has no entry for the
                // ContinuationInterceptor.Key key.
                if (context != defaultDispatcher) {
                    if (context.get(ContinuationInterceptor.Key) == null) {
                        context = context.plus(defaultDispatcher);
                    }
                }
                AbstractCoroutine<Unit> coroutine = new StandaloneCoroutine(context, true);
                // initParentJob attaches the coroutine to the scope's job before the block starts,
                // so cancelling or closing the scope also cancels the purchase handling.
                coroutine.initParentJob();
                CancellableKt.startCoroutineCancellable(block, coroutine, coroutine, null, 4);
            }
        }
        Log.i(viewModel.tag, "onPurchasesUpdated " + result.a);
    }


    public void onSkuDetailsResponse(b1.g_2 result, List skuDetailsList) {
        Log.i(viewModel.tag, "onSkuDetailsResponse " + result.a);
        // Only the first entry is used. loading is set to false only on success; the empty branch
        // sets error and leaves loading unchanged.
        if (!(skuDetailsList == null || skuDetailsList.isEmpty())) {
            Log.i(viewModel.tag, ((SkuDetails) skuDetailsList.get(0)).toString());
            viewModel.loading.setValue(Boolean.FALSE);
            ((MutableLiveData) viewModel.skuDetails).setValue(skuDetailsList.get(0));
        } else {
            viewModel.error.setValue(Boolean.TRUE);
            Log.i(viewModel.tag, "No skus found from query");
        }
    }

    public BillingListener(BillingViewModel viewModel, int index) {
        this.viewModel = viewModel;
    }
}
