// Stand-in for retrofit2.Response (obfuscated name d.l): wraps the real, final Response.
package d;

import b.ac;
import retrofit2.Response;

public class l<T> {
    private final Response<T> real;

    l(Response<T> real) {
        this.real = real;
    }

    /** code() */
    public int a() {
        return real.code();
    }

    /** body() */
    public T b() {
        return real.body();
    }

    /** errorBody() */
    public ac c() {
        return real.errorBody() == null ? null : new ac(real.errorBody());
    }
}
