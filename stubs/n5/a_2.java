// Stand-in for kotlinx.coroutines' AbstractCoroutine: a coroutine, itself the job of its context.
package n5;

public abstract class a_2<T> extends d1_2 {

    private final z4.f_2 parentContext;
    public final z4.f_2 context;

    protected a_2(z4.f_2 parentContext) {
        super(null);
        this.parentContext = parentContext;
        this.context = parentContext.plus(this);
    }

    /** Ties this coroutine to the job of its parent context. */
    public void S() {
        d1_2 parent = (d1_2) parentContext.get(KEY);
        if (parent != null) {
            parent.attach(this);
        }
    }
}
