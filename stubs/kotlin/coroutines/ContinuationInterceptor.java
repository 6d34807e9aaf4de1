// Stand-in for Kotlin's ContinuationInterceptor: the element under the dispatcher key Key.
package kotlin.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    Key Key = new Key();

    @Override
    default Object getKey() {
        return Key;
    }

    final class Key {

        private Key() {
        }
    }
}
