// Stand-in for Kotlin's CoroutineContext, under the names this code calls: a set of elements, one a key.
package z4;

import java.util.LinkedHashMap;
import java.util.Map;

public interface f_2 {

    /** The elements by key. */
    Map<Object, b_2> elements();

    default b_2 get(Object key) {
        return elements().get(key);
    }

    /** This context with the other's elements added; the other's win on a shared key. */
    default f_2 plus(f_2 other) {
        Map<Object, b_2> merged = new LinkedHashMap<>(elements());
        merged.putAll(other.elements());
        return new g_2(merged);
    }

    /** An element: a context of itself alone. */
    interface b_2 extends f_2 {

        Object getKey();

        @Override
        default Map<Object, b_2> elements() {
            return Map.of(getKey(), this);
        }

        final class a_2 {

            /** The element plus the context. */
            public static f_2 d(b_2 element, f_2 context) {
                return element.plus(context);
            }
        }
    }
}
