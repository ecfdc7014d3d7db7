// Stand-in for okhttp3.OkHttpClient (obfuscated name b.w): wraps the real client.
package b;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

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

        /** addInterceptor(interceptor): the app's interceptor sees the real chain through b.t.a_2 */
        public a_2 a(final t interceptor) {
            real.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(final Chain chain) throws IOException {
                    return interceptor.intercept(new t.a_2() {
                        @Override
                        public z a() {
                            return new z(chain.request());
                        }

                        @Override
                        public ab a(z request) throws IOException {
                            return new ab(chain.proceed(request.real));
                        }
                    }).real;
                }
            });
            return this;
        }

        /** build() */
        public w a() {
            return new w(real.build());
        }
    }
}
