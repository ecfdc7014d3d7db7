// Stand-in for okhttp3.MediaType (obfuscated name b.u): wraps the real, final MediaType.
package b;

import okhttp3.MediaType;

public class u {
    final MediaType real;

    u(MediaType real) {
        this.real = real;
    }

    /** parse(string) */
    public static u a(String string) {
        MediaType real = MediaType.parse(string);
        return real == null ? null : new u(real);
    }
}
