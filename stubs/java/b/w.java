// Stand-in for okhttp3.OkHttpClient (obfuscated name b.w): wraps the real client.
package b;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class w {
    private final OkHttpClient real;

    w(OkHttpClient real) {
        this.real = real;
    }

    /** The real client this stands for. */
    public OkHttpClient unwrap() {
        return real;
    }

    /** Stand-in for okhttp3.OkHttpClient.Builder. */
    public static class a_2 {
        private final OkHttpClient.Builder real = new OkHttpClient.Builder();

        /** readTimeout(timeout, unit) */
        public a_2 b(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        /** connectTimeout(timeout, unit) */
        public a_2 a(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        /** addInterceptor(the real logging interceptor) */
        public a_2 a(b.b.a_2 interceptor) {
            real.addInterceptor(interceptor.unwrap());
            return this;
        }

        /** build() */
        public w a() {
            return new w(real.build());
        }
    }
}
