// Stand-in for kotlinx.coroutines' StandaloneCoroutine, started at once whatever active says.
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public class StandaloneCoroutine extends AbstractCoroutine<Unit> {

    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext);
    }
}
