// Stand-in for retrofit2.converter.gson.GsonConverterFactory (obfuscated name d.a.a.a_2). Bodies
// typed with the stand-in Gson trees (com.google.a.l and subtypes) are read and written by the real
// GsonConverterFactory as real JsonElements and wrapped/unwrapped here; other types go to it as is.
package d.a.a;

import com.google.a.f_2;
import com.google.a.l;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class a_2 extends Converter.Factory {
    private final GsonConverterFactory real;

    private a_2(GsonConverterFactory real) {
        this.real = real;
    }

    /** create(gson) */
    public static a_2 a(f_2 gson) {
        return new a_2(GsonConverterFactory.create(gson.unwrap()));
    }

    private static boolean isTree(Type type) {
        return type instanceof Class && l.class.isAssignableFrom((Class<?>) type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!isTree(type)) {
            return real.responseBodyConverter(type, annotations, retrofit);
        }
        final Converter<ResponseBody, ?> tree = real.responseBodyConverter(JsonElement.class, annotations, retrofit);
        return new Converter<ResponseBody, l>() {
            @Override
            public l convert(ResponseBody value) throws IOException {
                return l.wrap((JsonElement) tree.convert(value));
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isTree(type)) {
            return real.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
        @SuppressWarnings("unchecked")
        final Converter<JsonElement, RequestBody> tree = (Converter<JsonElement, RequestBody>)
                real.requestBodyConverter(JsonElement.class, parameterAnnotations, methodAnnotations, retrofit);
        return new Converter<l, RequestBody>() {
            @Override
            public RequestBody convert(l value) throws IOException {
                return tree.convert(value.unwrap());
            }
        };
    }
}
