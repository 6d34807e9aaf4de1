// Stand-in for kotlinx.coroutines' Dispatchers: Default is the background dispatcher.
package kotlinx.coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Dispatchers {

    /**
     * Unbounded, unlike the real Default's CPU-sized thread pool.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static final CoroutineDispatcher Default = new CoroutineDispatcher() {
        @Override
        public void dispatch(Runnable block) {
            POOL.execute(block);
        }
    };
}
