// Stand-in for kotlinx.coroutines' main dispatcher: a runs blocks on the main thread; e0() is its
// immediate form, which runs a block at once when already on the main thread.
package p5;

import android.os.Handler;
import android.os.Looper;

import n5.v_2;

public final class k_2 extends v_2 {

    public static final k_2 a = new k_2(false);

    private final boolean immediate;

    private k_2(boolean immediate) {
        this.immediate = immediate;
    }

    public k_2 e0() {
        return immediate ? this : new k_2(true);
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
