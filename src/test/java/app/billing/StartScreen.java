package app.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import eu.yaclass.android.BillingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the billing screen with Robolectric as its Android host, as the README says:
 * mvn -q test -Dtest=StartScreen -Dsku=... -DaccountId=... -DsuccessUrl=... -DredirectUrl=...
 * It prints the app's log and every intent the app starts, starts the app's own activities, and stops
 * when the screen finishes or opens a URL.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class);
        for (String extra : new String[] {"sku", "accountId", "successUrl", "redirectUrl"}) {
            intent.putExtra(extra, System.getProperty(extra));
        }
        BillingActivity screen = screen(intent);
        run(screen);
        System.out.println(screen.isFinishing() ? "The screen finished" : "The screen opened a URL");
    }

    /** Starts the app as Android does, with the content providers its manifest declares, then the screen. */
    static BillingActivity screen(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
    }

    /** Lets the main looper run until the screen finishes or opens a URL; gives the intents started. */
    static List<Intent> run(BillingActivity screen) throws Exception {
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 2000 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(5);
                continue;
            }
            System.out.println("Started " + next + (next.getData() == null ? "" : " with URL " + next.getData()));
            started.add(next);
            if (next.getData() != null) {
                break;
            }
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }
}
