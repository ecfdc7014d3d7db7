// Stand-in for retrofit2.Call (obfuscated name d.b_2): wraps the real Call that Retrofit's own
// call adapter returns, so callbacks run on Retrofit's callback executor (Android's main thread).
package d;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {
    private final Call<T> real;

    b_2(Call<T> real) {
        this.real = real;
    }

    /** enqueue(callback) */
    public void a(final d_2<T> callback) {
        real.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(b_2.this, new l<T>(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(b_2.this, t);
            }
        });
    }
}
