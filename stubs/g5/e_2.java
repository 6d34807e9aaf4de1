// Stand-in for kotlinx.coroutines' startCoroutineCancellable, under the name this code calls.
package g5;

import java.util.function.BiFunction;

import n5.a_2;
import n5.v_2;

public final class e_2 {

    /**
     * Runs block(receiver, completion) on the dispatcher of the completion's context, unless the
     * coroutine is cancelled by then; onCancellation, when given, runs instead. mode is not used.
     */
    public static void e(BiFunction<Object, Object, Object> block, Object receiver, a_2<?> completion,
            Runnable onCancellation, int mode) {
        v_2 dispatcher = (v_2) completion.context.get(z4.e_2.a_2.a);
        dispatcher.dispatch(() -> {
            if (!completion.isCancelled()) {
                block.apply(receiver, completion);
            } else if (onCancellation != null) {
                onCancellation.run();
            }
        });
    }
}
