// Stand-in for kotlinx.coroutines' CoroutineScope.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {

    CoroutineContext getCoroutineContext();
}
