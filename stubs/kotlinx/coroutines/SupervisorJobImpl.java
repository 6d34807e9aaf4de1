// Stand-in for kotlinx.coroutines' SupervisorJob: a job, the element under KEY, whose cancellation
// cancels its children.
package kotlinx.coroutines;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

public class SupervisorJobImpl implements CoroutineContext.Element {

    public static final Object KEY = new Object();

    private final List<SupervisorJobImpl> children = new ArrayList<>();
    private boolean cancelled;

    public SupervisorJobImpl(SupervisorJobImpl parent) {
        if (parent != null) {
            parent.attach(this);
        }
    }

    @Override
    public Object getKey() {
        return KEY;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized void cancel() {
        cancelled = true;
        for (SupervisorJobImpl child : children) {
            child.cancel();
        }
    }

    /** A child of a cancelled job is cancelled at once. */
    synchronized void attach(SupervisorJobImpl child) {
        if (cancelled) {
            child.cancel();
        } else {
            children.add(child);
        }
    }
}
