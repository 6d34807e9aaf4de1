// Stand-in for kotlinx.coroutines' AbstractCoroutine: a coroutine, itself the job of its context.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractCoroutine<T> extends SupervisorJobImpl {

    private final CoroutineContext parentContext;
    public final CoroutineContext context;

    protected AbstractCoroutine(CoroutineContext parentContext) {
        super(null);
        this.parentContext = parentContext;
        this.context = parentContext.plus(this);
    }

    /** Ties this coroutine to the job of its parent context. */
    public void initParentJob() {
        SupervisorJobImpl parent = (SupervisorJobImpl) parentContext.get(KEY);
        if (parent != null) {
            parent.attach(this);
        }
    }
}
