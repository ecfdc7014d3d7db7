// Stand-in for butterknife.internal.Utils under its obfuscated name (arrayOf = a, listOf = b).
package butterknife.a;

import java.util.List;

public final class d_2 {
    private d_2() {
    }

    @SafeVarargs
    public static <T> T[] a(T... views) {
        return butterknife.internal.Utils.arrayOf(views);
    }

    @SafeVarargs
    public static <T> List<T> b(T... views) {
        return butterknife.internal.Utils.listOf(views);
    }
}
