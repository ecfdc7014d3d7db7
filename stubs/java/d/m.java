// Stand-in for retrofit2.Retrofit (obfuscated name d.m): wraps the real, final Retrofit. Its
// builder adds a call adapter so that service methods may return d.b_2.
package d;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import b.w;
import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class m {
    private final Retrofit real;

    m(Retrofit real) {
        this.real = real;
    }

    /** create(service) */
    public <T> T a(Class<T> service) {
        return real.create(service);
    }

    /** baseUrl() */
    public HttpUrl b() {
        return real.baseUrl();
    }

    /** Stand-in for retrofit2.Retrofit.Builder. */
    public static class a_2 {
        private final Retrofit.Builder real = new Retrofit.Builder();

        /** baseUrl(baseUrl) */
        public a_2 a(String baseUrl) {
            real.baseUrl(baseUrl);
            return this;
        }

        /** client(client) */
        public a_2 a(w client) {
            real.client(client.unwrap());
            return this;
        }

        /** addConverterFactory(factory) */
        public a_2 a(Converter.Factory factory) {
            real.addConverterFactory(factory);
            return this;
        }

        /** build() */
        public m a() {
            real.addCallAdapterFactory(new CallAdapterFactory());
            return new m(real.build());
        }
    }

    /**
     * Adapts service methods returning d.b_2&lt;T&gt;: the platform's own adapter for
     * retrofit2.Call&lt;T&gt; does the work, and its Call is wrapped.
     */
    private static class CallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type callType = TypeToken.getParameterized(Call.class, responseType).getType();
            final CallAdapter<?> delegate = retrofit.nextCallAdapter(this, callType, annotations);
            return new CallAdapter<b_2<?>>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                @SuppressWarnings("unchecked")
                public <R> b_2<?> adapt(Call<R> call) {
                    return new b_2<Object>((Call<Object>) delegate.adapt(call));
                }
            };
        }
    }
}
