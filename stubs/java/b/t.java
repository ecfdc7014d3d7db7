// Stand-in for okhttp3.Interceptor (obfuscated name b.t); b.w.a_2 adds it to the real client.
package b;

import java.io.IOException;

public interface t {
    ab intercept(a_2 chain) throws IOException;

    /** Stand-in for okhttp3.Interceptor.Chain. */
    interface a_2 {
        /** request() */
        z a();

        /** proceed(request) */
        ab a(z request) throws IOException;
    }
}
