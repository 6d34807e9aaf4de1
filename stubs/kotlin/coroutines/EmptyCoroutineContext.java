// Stand-in for Kotlin's EmptyCoroutineContext.
package kotlin.coroutines;

import java.util.Map;

/**
 * An empty context; unlike Kotlin's, plus here builds a new context rather than returning the one
 * passed in.
 */
public final class EmptyCoroutineContext implements CoroutineContext {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public Map<Object, Element> elements() {
        return Map.of();
    }
}
