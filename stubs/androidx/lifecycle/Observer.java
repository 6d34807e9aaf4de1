// Stand-in for androidx.lifecycle's Observer: what is told of each change of a LiveData.
package androidx.lifecycle;

public interface Observer {

    void onChanged(Object value);
}
