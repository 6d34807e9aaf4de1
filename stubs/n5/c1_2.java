// Stand-in for kotlinx.coroutines' StandaloneCoroutine, started at once whatever active says.
package n5;

public class c1_2 extends a_2<x4.i_2> {

    public c1_2(z4.f_2 parentContext, boolean active) {
        super(parentContext);
    }
}
