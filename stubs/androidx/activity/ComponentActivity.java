// Stand-in for androidx.activity's ComponentActivity: an Activity with its back-press dispatcher j.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    public final BackPressedDispatcher j = new BackPressedDispatcher();

    public final class BackPressedDispatcher {

        /** Does what a back press does here: the screen finishes. */
        public void b() {
            finish();
        }
    }
}
