// Stand-in for okhttp3.Request (obfuscated name b.z): wraps the real, final Request.
package b;

import okhttp3.Request;

public class z {
    final Request real;

    z(Request real) {
        this.real = real;
    }

    /** newBuilder() */
    public a_2 e() {
        return new a_2(real.newBuilder());
    }

    /** Stand-in for okhttp3.Request.Builder. */
    public static class a_2 {
        private final Request.Builder real;

        a_2(Request.Builder real) {
            this.real = real;
        }

        /** addHeader(name, value) */
        public a_2 b(String name, String value) {
            real.addHeader(name, value);
            return this;
        }

        /** build() */
        public z a() {
            return new z(real.build());
        }
    }
}
