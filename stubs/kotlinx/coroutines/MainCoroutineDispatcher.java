// Stand-in for kotlinx.coroutines' main dispatcher: runs blocks on the main thread; getImmediate() is
// its immediate form, which runs a block at once when already on the main thread.
package kotlinx.coroutines;

import android.os.Handler;
import android.os.Looper;

public final class MainCoroutineDispatcher extends CoroutineDispatcher {

    private final boolean immediate;

    public MainCoroutineDispatcher(boolean immediate) {
        this.immediate = immediate;
    }

    public MainCoroutineDispatcher getImmediate() {
        return immediate ? this : new MainCoroutineDispatcher(true);
    }

    @Override
    public void dispatch(Runnable block) {
        if (immediate && Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            new Handler(Looper.getMainLooper()).post(block);
        }
    }
}
