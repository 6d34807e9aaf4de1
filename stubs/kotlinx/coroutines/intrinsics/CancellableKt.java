// Stand-in for kotlinx.coroutines' startCoroutineCancellable.
package kotlinx.coroutines.intrinsics;

import java.util.function.BiFunction;

import kotlin.coroutines.ContinuationInterceptor;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CancellableKt {

    /**
     * Runs block(receiver, completion) on the dispatcher of the completion's context, unless the
     * coroutine is cancelled by then; onCancellation, when given, runs instead. mode is not used.
     */
    public static void startCoroutineCancellable(BiFunction<Object, Object, Object> block, Object receiver,
            AbstractCoroutine<?> completion, Runnable onCancellation, int mode) {
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) completion.context.get(ContinuationInterceptor.Key);
        dispatcher.dispatch(() -> {
            if (!completion.isCancelled()) {
                block.apply(receiver, completion);
            } else if (onCancellation != null) {
                onCancellation.run();
            }
        });
    }
}
