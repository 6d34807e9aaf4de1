// Stand-in for kotlinx.coroutines' CoroutineScope: y() is its context.
package n5;

public interface x_2 {

    z4.f_2 y();
}
