// Stand-in for Kotlin's Unit, under the name this code calls it by.
package x4;

public final class i_2 {

    public static final i_2 a = new i_2();

    private i_2() {
    }
}
