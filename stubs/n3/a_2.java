// Stand-in for Firebase Analytics' holder of its shared instance a, created under lock b.
package n3;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {

    public static volatile FirebaseAnalytics a;

    public static final Object b = new Object();
}
