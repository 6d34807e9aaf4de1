// Stand-in for androidx.lifecycle's CloseableCoroutineScope: the view model's coroutine scope,
// whose close cancels its job.
package androidx.lifecycle;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorJobImpl;

/**
 * Holds the given context; close cancels only a SupervisorJobImpl found in it, where the androidx
 * class cancels the context's Job.
 */
public final class CloseableCoroutineScope implements CoroutineScope, Closeable {

    private final CoroutineContext context;

    public CloseableCoroutineScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void close() {
        SupervisorJobImpl job = (SupervisorJobImpl) context.get(SupervisorJobImpl.KEY);
        if (job != null) {
            job.cancel();
        }
    }
}
