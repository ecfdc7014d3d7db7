// Stand-in for okhttp3.logging.HttpLoggingInterceptor (obfuscated name b.b.a_2): wraps the real,
// final interceptor; b.w.a_2 adds the real one to the client.
package b.b;

import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 {
    private final HttpLoggingInterceptor real = new HttpLoggingInterceptor();

    /** The real interceptor this stands for. */
    public HttpLoggingInterceptor unwrap() {
        return real;
    }

    /** setLevel(level) */
    public a_2 a(a_3 level) {
        real.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    /** Stand-in for okhttp3.logging.HttpLoggingInterceptor.Level. */
    public enum a_3 {
        NONE, BODY
    }
}
