// Stand-in for kotlinx.coroutines' SupervisorJob: a job, the element under KEY, whose cancellation
// cancels its children.
package n5;

import java.util.ArrayList;
import java.util.List;

public class d1_2 implements z4.f_2.b_2 {

    public static final Object KEY = new Object();

    private final List<d1_2> children = new ArrayList<>();
    private boolean cancelled;

    public d1_2(d1_2 parent) {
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
        for (d1_2 child : children) {
            child.cancel();
        }
    }

    /** A child of a cancelled job is cancelled at once. */
    synchronized void attach(d1_2 child) {
        if (cancelled) {
            child.cancel();
        } else {
            children.add(child);
        }
    }
}
