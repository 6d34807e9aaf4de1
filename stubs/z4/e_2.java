// Stand-in for Kotlin's ContinuationInterceptor: the element under the dispatcher key a_2.a.
package z4;

public interface e_2 extends f_2.b_2 {

    @Override
    default Object getKey() {
        return a_2.a;
    }

    final class a_2 {

        public static final a_2 a = new a_2();

        private a_2() {
        }
    }
}
