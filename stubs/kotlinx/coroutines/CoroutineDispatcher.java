// Stand-in for kotlinx.coroutines' CoroutineDispatcher: runs blocks on its thread or threads.
package kotlinx.coroutines;

import kotlin.coroutines.ContinuationInterceptor;

public abstract class CoroutineDispatcher implements ContinuationInterceptor {

    public abstract void dispatch(Runnable block);
}
