// Stand-in for Kotlin's EmptyCoroutineContext (e), under the name this code calls; the same class
// holds the contexts that f_2.plus combines.
package z4;

import java.util.Map;

public final class g_2 implements f_2 {

    public static final g_2 e = new g_2(Map.of());

    private final Map<Object, b_2> elements;

    g_2(Map<Object, b_2> elements) {
        this.elements = elements;
    }

    @Override
    public Map<Object, b_2> elements() {
        return elements;
    }
}
