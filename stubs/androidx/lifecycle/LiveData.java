// Stand-in for androidx.lifecycle's LiveData, under the name this code calls it by: a value that
// observers follow. Set and observed on the main thread.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData {

    /** The value of a LiveData that was never set. */
    public static final Object j = new Object();

    /** The value, j until set. */
    public volatile Object e = j;

    final List<Observer> observers = new ArrayList<>();

    public Object getValue() {
        Object value = e;
        return value == j ? null : value;
    }

    /** Registers the observer; it gets the current value at once if one is set. */
    public void observeForever(Observer observer) {
        observers.add(observer);
        if (e != j) {
            observer.onChanged(e);
        }
    }
}
