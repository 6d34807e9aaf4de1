// Stand-in for kotlinx.coroutines' Dispatchers: a is the background dispatcher.
package n5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c0_2 {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static final v_2 a = new v_2() {
        @Override
        public void dispatch(Runnable block) {
            POOL.execute(block);
        }
    };
}
