package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import b1.n_2;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import eu.yaclass.android.BillingActivity;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.yaklass.android.R;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    private static final String SUCCESS = "https://example.org/success";
    private static final String REDIRECT = "https://example.org/redirect";

    @Before
    public void emptyStore() {
        // BillingStore keeps its purchases and next answer in static fields, so without this reset
        // a purchase or paid answer from one test would carry into the next.
        BillingStore.reset();
    }

    private static Intent intent(String sku, String accountId) {
        return new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class).putExtra("sku", sku)
                .putExtra("accountId", accountId).putExtra("successUrl", SUCCESS).putExtra("redirectUrl", REDIRECT);
    }

    private static BillingActivity screen(String sku) throws Exception {
        return StartScreen.screen(intent(sku, "account-7"));
    }

    /** Starts the screen while the store is held, so that nothing loads before whileLoading has run. */
    private static BillingActivity screen(Intent intent, Consumer<BillingActivity> whileLoading) throws Exception {
        // BillingStore's synchronized static methods lock its class, so the first store call of
        // loading, owned on the client's pool thread, waits here until whileLoading returns.
        synchronized (BillingStore.class) {
            BillingActivity screen = StartScreen.screen(intent);
            whileLoading.accept(screen);
            return screen;
        }
    }

    /** The URL of the last intent started, or null. */
    private static String url(List<Intent> started) {
        // Null both when nothing was started and when the last intent has no data, such as the
        // launch of the proxy activity.
        return started.isEmpty() || started.get(started.size() - 1).getData() == null ? null
                : started.get(started.size() - 1).getDataString();
    }

    private static boolean logged(String text) {
        // ShadowLog keeps every log line of the test, so a check can match text logged by an
        // earlier screen unless the logs are cleared.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startShowsLoadingThenLoadsTheDetails() throws Exception {
        // These checks run while the store is held, before any result reaches the screen.
        BillingActivity screen = screen(intent("premium_month", "account-7"), loading -> {
            assertEquals(View.VISIBLE, loading.findViewById(R.id.label).getVisibility());
            assertEquals(View.VISIBLE, loading.findViewById(R.id.progress).getVisibility());
        });
        StartScreen.run(screen);
        assertEquals("premium_month", ((SkuDetails) screen.getViewModel().skuDetails.getValue()).getSku());
        assertEquals(View.GONE, screen.findViewById(R.id.label).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void unknownOrMissingSkuOpensRedirectUrl() throws Exception {
        // A null sku queries the list holding null, which matches no product, so the details come
        // back empty just as for an unknown SKU.
        for (String sku : new String[] {"no_such_sku", null}) {
            // Cleared each time round, so the second check can't pass on the first run's log.
            ShadowLog.clear();
            assertEquals(REDIRECT, url(StartScreen.run(screen(sku))));
            assertTrue(logged("No skus found from query"));
        }
    }

    @Test
    public void loadedDetailsLaunchThePurchaseFlow() throws Exception {
        // The first intent started is the proxy activity, which carries the buy intent the store
        // made for the SKU.
        Intent proxy = StartScreen.run(screen("premium_month")).get(0);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        assertNotNull(proxy.getParcelableExtra("BUY_INTENT"));
        // The store logs the extras it is given, so the account id shows there.
        assertTrue(logged("accountId=account-7"));
        assertTrue(logged("launchPurchaseFlow result response code 0"));
    }

    @Test
    public void unpaidAnswerLogsCancelAndFinishes() throws Exception {
        BillingActivity screen = screen("premium_month");
        StartScreen.run(screen);
        assertTrue(logged("Event cancel_billing_dialog Bundle[{subscription_sku=premium_month}]"));
        assertEquals(Boolean.TRUE, screen.getViewModel().cancelled.getValue());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndOpensSuccessUrl() throws Exception {
        // Answer 0 makes the store add an unacknowledged purchase with the pending account id,
        // which the app must then acknowledge.
        BillingStore.nextAnswer(0);
        assertEquals(SUCCESS, url(StartScreen.run(screen("premium_month"))));
        // Reset emptied the owned list, so the paid purchase is its only entry.
        String purchase = BillingStore.owned("subs").get(0);
        assertTrue(purchase, purchase.contains("\"acknowledged\":true") && purchase.contains("account-7"));
    }

    @Test
    public void ownedSkuIsRestoredAndOpensSuccessUrl() throws Exception {
        // An owned purchase of the SKU sets owned before any details query, so no purchase flow is
        // launched and the success URL is the only intent.
        BillingStore.addOwned("premium_month");
        List<Intent> started = StartScreen.run(screen("premium_month"));
        assertEquals(1, started.size());
        assertEquals(SUCCESS, url(started));
    }

    @Test
    public void purchaseFlowRefusalsAndFailingAnswers() throws Exception {
        // A client without subscriptions refuses a "subs" SKU
        BillingActivity screen = screen(intent("premium_month", "account-7"), loading -> loading.getViewModel().getBillingClient().h = false);
        // startConnection turns every feature flag on in the constructor, so clearing one in
        // whileLoading holds until the purchase flow reads it.
        assertEquals(REDIRECT, url(StartScreen.run(screen)));
        assertTrue(logged("doesn't support subscriptions."));
        // An empty accountId still asks for extra params
        screen = screen(intent("premium_month", ""), loading -> loading.getViewModel().getBillingClient().k = false);
        assertEquals(REDIRECT, url(StartScreen.run(screen)));
        assertTrue(logged("doesn't support extra params"));
        // An unknown proxy package is reported, and a failing answer other than 1 opens redirectUrl
        BillingStore.nextAnswer(6);
        // No package of that name is installed in the test's Android host.
        screen = StartScreen.screen(intent("premium_month", "account-7").putExtra("PROXY_PACKAGE", "org.example.none"));
        assertEquals(REDIRECT, url(StartScreen.run(screen)));
        assertTrue(logged("proxyPackageVersion=package not found"));
        assertEquals(Boolean.TRUE, screen.getViewModel().error.getValue());
    }

    @Test
    public void purchaseResultsAndUnmatchedPurchases() throws Exception {
        // A purchase of another product than the loaded SKU launches nothing
        BillingActivity screen = screen("premium_month");
        StartScreen.run(screen);
        // The listener is handed an OK result directly, as the purchase dialog's receiver would
        // hand it.
        new BillingListener(screen.getViewModel(), 0).onPurchasesUpdated(n_2.k,
                List.of(new Purchase("{\"productId\":\"premium_year\",\"acknowledged\":true}")));
        // Runs whatever the listener posted to the main looper before purchaseResult is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means purchaseResult was never set.
        assertNull(screen.getViewModel().purchaseResult.getValue());
        // With no SKU loaded, result 7 restores the owned purchase, any other code goes back
        screen = screen(null);
        StartScreen.run(screen);
        // Added after loading, so only the restore triggered by result 7 can find this purchase.
        BillingStore.addOwned("premium_year");
        screen.getViewModel().purchaseResult.setValue(n_2.result(7, ""));
        assertEquals(SUCCESS, url(StartScreen.run(screen)));
        assertFalse(screen.isFinishing());
        // Any code other than 7 finishes the screen.
        screen.getViewModel().purchaseResult.setValue(n_2.result(3, ""));
        assertTrue(screen.isFinishing());
    }
}
