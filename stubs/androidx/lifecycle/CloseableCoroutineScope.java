// Stand-in for androidx.lifecycle's CloseableCoroutineScope: the view model's coroutine scope,
// whose close cancels its job.
package androidx.lifecycle;

import java.io.Closeable;

import n5.d1_2;
import n5.x_2;

public final class CloseableCoroutineScope implements x_2, Closeable {

    private final z4.f_2 context;

    public CloseableCoroutineScope(z4.f_2 context) {
        this.context = context;
    }

    @Override
    public z4.f_2 y() {
        return context;
    }

    @Override
    public void close() {
        d1_2 job = (d1_2) context.get(d1_2.KEY);
        if (job != null) {
            job.cancel();
        }
    }
}
