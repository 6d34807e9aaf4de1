// Stand-in for androidx.activity's ComponentActivity: an Activity with its back-press dispatcher.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();

    public final class OnBackPressedDispatcher {

        /** Does what a back press does here: the screen finishes. */
        public void onBackPressed() {
            finish();
        }
    }
}
