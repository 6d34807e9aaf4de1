// Stand-in for androidx.lifecycle's LiveData: a value that observers follow. Set and
// observed on the main thread.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData {

    /** The value of a LiveData that was never set. */
    public static final Object NOT_SET = new Object();

    /** The value, NOT_SET until set. */
    public volatile Object mData = NOT_SET;

    final List<Observer> observers = new ArrayList<>();

    public Object getValue() {
        Object value = mData;
        return value == NOT_SET ? null : value;
    }

    /** Registers the observer; it gets the current value at once if one is set. */
    public void observeForever(Observer observer) {
        observers.add(observer);
        if (mData != NOT_SET) {
            observer.onChanged(mData);
        }
    }
}
