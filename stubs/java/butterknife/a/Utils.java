// Stand-in for butterknife.internal.Utils under the package name some binding classes use.
package butterknife.a;

public final class Utils {
    private Utils() {
    }

    @SafeVarargs
    public static <T> T[] arrayOf(T... views) {
        return butterknife.internal.Utils.arrayOf(views);
    }
}
