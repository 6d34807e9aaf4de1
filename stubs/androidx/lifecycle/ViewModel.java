// Stand-in for androidx.lifecycle's ViewModel, under the member names this code calls.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewModel {

    /** The tagged objects, such as the coroutine scope; locked on when used. */
    public final Map<String, Object> a = new HashMap<>();

    /** Set once the view model is cleared. */
    public volatile boolean b;

    /** The object tagged with key, or null. */
    public Object a(String key) {
        synchronized (a) {
            return a.get(key);
        }
    }
}
