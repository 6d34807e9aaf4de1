// Stand-in for androidx.lifecycle's ViewModel.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewModel {

    /** The tagged objects, such as the coroutine scope; locked on when used. */
    public final Map<String, Object> mBagOfTags = new HashMap<>();

    /** Set once the view model is cleared. */
    public volatile boolean mCleared;

    /** The object tagged with key, or null. */
    public Object getTag(String key) {
        synchronized (mBagOfTags) {
            return mBagOfTags.get(key);
        }
    }
}
