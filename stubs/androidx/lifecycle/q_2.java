// Stand-in for androidx.lifecycle's MutableLiveData, under the name this code calls it by.
package androidx.lifecycle;

import java.util.ArrayList;

public class q_2 extends LiveData {

    /** Sets the value and notifies every observer. */
    public void i(Object value) {
        e = value;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
