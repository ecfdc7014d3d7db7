// Stand-in for okhttp3.Response (obfuscated name b.ab): wraps the real, final Response.
package b;

import okhttp3.Response;

public class ab {
    final Response real;

    ab(Response real) {
        this.real = real;
    }
}
