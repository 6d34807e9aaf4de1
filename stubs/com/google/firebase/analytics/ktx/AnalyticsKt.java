// Stand-in for Firebase Analytics' holder of its shared instance ANALYTICS, created under LOCK.
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsKt {

    public static volatile FirebaseAnalytics ANALYTICS;

    public static final Object LOCK = new Object();
}
