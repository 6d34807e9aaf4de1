// Stand-in for Kotlin's CoroutineContext: a set of elements, one a key.
package kotlin.coroutines;

import java.util.LinkedHashMap;
import java.util.Map;

public interface CoroutineContext {

    /** The elements by key. */
    Map<Object, Element> elements();

    default Element get(Object key) {
        return elements().get(key);
    }

    /** This context with the other's elements added; the other's win on a shared key. */
    default CoroutineContext plus(CoroutineContext other) {
        Map<Object, Element> merged = new LinkedHashMap<>(elements());
        merged.putAll(other.elements());
        return () -> merged;
    }

    /** An element: a context of itself alone. */
    interface Element extends CoroutineContext {

        Object getKey();

        @Override
        default Map<Object, Element> elements() {
            return Map.of(getKey(), this);
        }

        final class DefaultImpls {

            /** The element plus the context. */
            public static CoroutineContext plus(Element element, CoroutineContext context) {
                return element.plus(context);
            }
        }
    }
}
