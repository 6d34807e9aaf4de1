/*
 * Reacts to LiveData changes from a BillingActivity. The kind given to the constructor picks the
 * reaction, so one class serves as several observers. Kind 0 receives a SkuDetails and runs the
 * whole purchase launch: it validates, checks client capabilities, builds a request Bundle, waits
 * on the request future and starts ProxyBillingActivity with the returned BUY_INTENT, reporting
 * failures to the client's purchases listener. Kinds 1 to 4 toggle the loading views, open the
 * redirect URL, restore a purchase or go back. Any other kind handles a final billing result.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import b1.h_2;
import b1.n_2;
import b1.u_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.androidbrowserhelper.trusted.TwaLauncher;

import eu.yaclass.android.BillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.yaklass.android.R;

public final class BillingObserver implements Observer {

    /**
     * Fixed at construction and read on every onChanged call. Values 0 to 4 select a case; any
     * other value selects the result handler.
     */
    public final int kind;
    public final BillingActivity activity;

    public BillingObserver(final BillingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (this.kind) {
            case 0: {
                // The observed value is wrapped in a one-element list, which is the shape the
                // launch steps below work on.
                final SkuDetails it = (SkuDetails) value;
                ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
                skuDetailsParamsList.add(it);

                String accountId = (String) activity.accountId.getValue();
                // Validation order: an empty list fails first, then any null entry. For example, a
                // null observed value gives the list [null] and throws "SKU cannot be null."
                if (skuDetailsParamsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = skuDetailsParamsList.size();
                for (int i = 0; i < size; i++) {
                    if (skuDetailsParamsList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With more than one entry, every SKU must share the first one's type and its c()
                // value. A pair is exempt when either side's type is play_pass_subs.
                if (skuDetailsParamsList.size() > 1) {
                    SkuDetails skuDetails = skuDetailsParamsList.get(0);
                    String skuType = skuDetails.getType();
                    int count = skuDetailsParamsList.size();
                    for (int i = 0; i < count; i++) {
                        SkuDetails other = skuDetailsParamsList.get(i);
                        if (!skuType.equals("play_pass_subs")) {
                            if (!other.getType().equals("play_pass_subs")) {
                                if (!skuType.equals(other.getType())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                        }
                    }
                    String packageName = skuDetails.c();
                    int count2 = skuDetailsParamsList.size();
                    for (int i = 0; i < count2; i++) {
                        SkuDetails other = skuDetailsParamsList.get(i);
                        if (!skuType.equals("play_pass_subs")) {
                            if (!other.getType().equals("play_pass_subs")) {
                                if (!packageName.equals(other.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                    }
                }
                // As set here, a is true when the first SKU's c() is non-empty, b holds accountId
                // and g holds the list. c, d, e, f and h stay null, 0 or false, and the launch
                // below reads them back.
                b1.f_2 billingFlowParams = new b1.f_2();
                billingFlowParams.a = !skuDetailsParamsList.get(0).c().isEmpty();
                billingFlowParams.b = accountId;
                billingFlowParams.e = null;
                billingFlowParams.c = null;
                billingFlowParams.d = null;
                billingFlowParams.f = 0;
                billingFlowParams.g = skuDetailsParamsList;
                billingFlowParams.h = false;
                // The client is fetched again each time kind 0 fires.
                BillingClientImpl billingClient = activity.getViewModel().getBillingClient();
                b1.g_2 billingResult;
                // Two labelled blocks steer the outcome. break launch skips the shared failure
                // report and goes straight to the final log. break failed leaves the inner block
                // and lands on the report that follows it.
                launch: {
                    // Each capability check that fails stores a fixed result and reports it at
                    // once to the listener held at billingClient.d.g, passing null for the
                    // purchases.
                    if (!billingClient.isReady()) {
                        billingResult = n_2.l;
                        ((b1.r_2) billingClient.d.g).a.onPurchasesUpdated(billingResult, null);
                    } else {
                        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(billingFlowParams.g);
                        SkuDetails firstSkuDetails = skuDetailsList.get(0);
                        String skuTypeP = firstSkuDetails.getType();
                        // Only the first SKU's type is checked here, and a "subs" SKU needs
                        // billingClient.h to be true.
                        if (skuTypeP.equals("subs") && !billingClient.h) {
                            c2.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult = n_2.n;
                            ((b1.r_2) billingClient.d.g).a.onPurchasesUpdated(billingResult, null);
                        } else {
                            String oldSkuP = billingFlowParams.c;
                            boolean hasExtraParams = false;
                            // Any of these set makes hasExtraParams true, which then requires
                            // billingClient.k. A non-null accountId alone is enough to need it.
                            if (billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.e != null || billingFlowParams.f != 0 || billingFlowParams.a) {
                                hasExtraParams = true;
                            }
                            if (oldSkuP != null && !billingClient.i) {
                                c2.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                                billingResult = n_2.o;
                                ((b1.r_2) billingClient.d.g).a.onPurchasesUpdated(billingResult, null);
                            } else if (hasExtraParams && !billingClient.k) {
                                c2.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingResult = n_2.g;
                                ((b1.r_2) billingClient.d.g).a.onPurchasesUpdated(billingResult, null);
                            } else if (skuDetailsList.size() <= 1 || billingClient.p) {
                                String skusText = "";
                                // Joins the SKUs with ", " and no trailing separator; for example,
                                // two entries give "A, B".
                                for (int i = 0; i < skuDetailsList.size(); ++i) {
                                    skusText = skusText.concat(String.valueOf(skuDetailsList.get(i)));
                                    if (i < skuDetailsList.size() - 1) {
                                        skusText = skusText.concat(", ");
                                    }
                                }
                                // The capacity 41 is the combined length of the two fixed
                                // fragments (28 + 13 characters), so the builder starts large
                                // enough.
                                c2.a_2.a("BillingClient", new StringBuilder(skusText.length() + 41 + skuTypeP.length()).append("Constructing buy intent for ").append(skusText).append(", item type: ").append(skuTypeP).toString());
                                failed: {
                                    Callable callable;
                                    // With billingClient.k the request is built as a Bundle for
                                    // u_2. Otherwise an h_2 callable is chosen by whether an old
                                    // SKU is set, and no bundle is built.
                                    if (billingClient.k) {
                                        boolean additionalParams = billingClient.l;
                                        boolean enablePendingPurchases = billingClient.q;
                                        String libraryVersion = billingClient.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        // These optional values are copied only when they are
                                        // non-empty or non-zero.
                                        if (billingFlowParams.f != 0) {
                                            bundle.putInt("prorationMode", billingFlowParams.f);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            bundle.putString("accountId", billingFlowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.e)) {
                                            bundle.putString("obfuscatedProfileId", billingFlowParams.e);
                                        }
                                        if (billingFlowParams.h) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(billingFlowParams.c)));
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.d);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is sent only when the client's l
                                        // and q flags are both true.
                                        if (additionalParams && enablePendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        // The three offer lists get one entry per SKU even when
                                        // the value is empty, so their indices line up with
                                        // skuDetailsList. Each has-flag records whether any entry
                                        // is non-empty or non-zero, and a list is sent only when
                                        // its flag is set.
                                        int count = skuDetailsList.size();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        for (int i = 0; i < count; ++i) {
                                            SkuDetails details = skuDetailsList.get(i);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken;
                                            try {
                                                // The offer token comes from a fresh parse of
                                                // details.a, and a parse failure counts as no token.
                                                offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                            } catch (JSONException e) {
                                                offerIdToken = "";
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            hasOfferType |= offerType != 0;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        // A non-empty offer token requires billingClient.n.
                                        // Without it the launch fails with n_2.h before any
                                        // request is sent.
                                        if (hasOfferIdToken) {
                                            if (!billingClient.n) {
                                                billingResult = n_2.h;
                                                break failed;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        boolean hasPackageName;
                                        // hasPackageName feeds the request version choice below.
                                        if (!TextUtils.isEmpty(firstSkuDetails.c())) {
                                            bundle.putString("skuPackageName", firstSkuDetails.c());
                                            hasPackageName = true;
                                        } else {
                                            hasPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            // The first SKU is passed as firstSkuDetails, so only
                                            // the entries after it go into additionalSkus and
                                            // additionalSkuTypes, in order.
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            for (int i = 1; i < skuDetailsList.size(); ++i) {
                                                additionalSkus.add(skuDetailsList.get(i).getSku());
                                                additionalSkuTypes.add(skuDetailsList.get(i).getType());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // When the activity was started with a PROXY_PACKAGE
                                        // extra, that name and its installed versionName are
                                        // added. A package that is not installed is sent as
                                        // "package not found" and does not fail the launch.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", stringExtra);
                                            try {
                                                bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The first matching rule wins: o with a package name
                                        // gives 15, else l gives 9, else h gives 7, else 6. For
                                        // example, o true without a package name and l true gives
                                        // 9.
                                        int requestVersion = billingClient.o && hasPackageName ? 15 : billingClient.l ? 9 : billingFlowParams.h ? 7 : 6;
                                        callable = new u_2(billingClient, requestVersion, firstSkuDetails, skuTypeP, billingFlowParams, bundle);
                                    } else if (oldSkuP != null) {
                                        callable = new h_2(billingClient, billingFlowParams, firstSkuDetails);
                                    } else {
                                        callable = new h_2(billingClient, firstSkuDetails, skuTypeP);
                                    }
                                    // The callable runs through billingClient.e, and this thread
                                    // then blocks for up to 5000 ms waiting for its result.
                                    Future future = billingClient.e(callable, 5000L, null);
                                    try {
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // The value from c2.a_2.d is used as the response code.
                                        // Any non-zero code is passed to billingClient.d and skips
                                        // the shared report.
                                        int responseCode = c2.a_2.d(response, "BillingClient");
                                        c2.a_2.e(response, "BillingClient");
                                        if (responseCode != 0) {
                                            c2.a_2.b("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                            billingResult = new b1.g_2();
                                            billingResult.a = responseCode;
                                            billingClient.d(billingResult);
                                            break launch;
                                        }
                                        // On success the returned BUY_INTENT is handed to
                                        // ProxyBillingActivity, which this activity starts.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        c2.a_2.b("BillingClient", new StringBuilder(skusText.length() + 68).append("Time out while launching billing flow: ; for sku: ").append(skusText).append("; try to reconnect").toString());
                                        billingResult = n_2.m;
                                        break failed;
                                    } catch (Exception e) {
                                        c2.a_2.b("BillingClient", new StringBuilder(skusText.length() + 69).append("Exception while launching billing flow: ; for sku: ").append(skusText).append("; try to reconnect").toString());
                                        billingResult = n_2.l;
                                        break failed;
                                    }
                                    // Reached only after the activity was started. break launch
                                    // keeps this result out of the failure report.
                                    billingResult = n_2.k;
                                    break launch;
                                }
                                // Reports the failure to the purchases listener
                                ((b1.r_2) billingClient.d.g).a.onPurchasesUpdated(billingResult, null);
                            } else {
                                c2.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                billingResult = n_2.p;
                                ((b1.r_2) billingClient.d.g).a.onPurchasesUpdated(billingResult, null);
                            }
                        }
                    }
                }
                // Every path of kind 0 ends here and logs the chosen result.
                Log.i("BillingActivity", "launchPurchaseFlow result " + billingResult);
                return;
            }
            case 1: {
                Boolean isLoading = (Boolean) value;
                // A null value counts as not loading.
                if (Boolean.TRUE.equals(isLoading)) {
                    // The label and progress views are always shown and hidden together.
                    activity.findViewById(R.id.label).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.findViewById(R.id.label).setVisibility(View.GONE);
                    activity.findViewById(R.id.progress).setVisibility(View.GONE);
                    return;
                }
            }
            case 2: {
                Boolean it = (Boolean) value;
                if (it.booleanValue()) {
                    // When the value is true, the URL held in activity.redirectUrl at that moment
                    // is opened with TwaLauncher. false does nothing.
                    new TwaLauncher(activity).launch(Uri.parse((String) activity.redirectUrl.getValue()));
                    return;
                }
                return;
            }
            case 3: {
                Boolean it = (Boolean) value;
                if (it.booleanValue()) {
                    // true starts restorePurchase; false does nothing.
                    activity.restorePurchase();
                    return;
                }
                return;
            }
            case 4: {
                Boolean it = (Boolean) value;
                if (it.booleanValue()) {
                    // true goes back through the activity's back-press dispatcher; false does
                    // nothing.
                    activity.mOnBackPressedDispatcher.onBackPressed();
                    return;
                }
                return;
            }
            default: {
                // Reached for any kind outside 0 to 4. The value is read as a billing result whose
                // a field serves as the response code.
                b1.g_2 result = (b1.g_2) value;
                Integer responseCode = result == null ? null : Integer.valueOf(result.a);
                // Code 0 opens successUrl. Any code other than 0 or 7, or a null result, calls
                // onBackPressed().
                if (responseCode == null || responseCode.intValue() != 0) {
                    // 7: the item is already owned
                    if (responseCode == null || responseCode.intValue() != 7) {
                        activity.mOnBackPressedDispatcher.onBackPressed();
                        return;
                    } else {
                        activity.restorePurchase();
                        return;
                    }
                } else {
                    // The success URL is read at the moment the result arrives.
                    new TwaLauncher(activity).launch(Uri.parse((String) activity.successUrl.getValue()));
                    return;
                }
            }
        }
    }
}
