// Stand-in for androidx.lifecycle's MutableLiveData.
package androidx.lifecycle;

import java.util.ArrayList;

public class MutableLiveData extends LiveData {

    /** Sets the value and notifies every observer. */
    public void setValue(Object value) {
        mData = value;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
