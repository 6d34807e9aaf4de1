// Stand-in for kotlinx.coroutines' CoroutineDispatcher: runs blocks on its thread or threads.
package n5;

public abstract class v_2 implements z4.e_2 {

    public abstract void dispatch(Runnable block);
}
