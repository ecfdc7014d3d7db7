/*
 * Builds Retrofit implementations of APIEndpoint for three hosts: a fixed mock host, the main API
 * host and the media host. All three share one Gson setup and one header interceptor, which stamps
 * each request with the app version and platform. The media client differs only in its longer
 * timeouts. The main and media base URLs can be redirected through the telvetor.server system
 * property: build() uses it in place of the test-or-production choice, and mediaBuild() appends a
 * media/ path to it. The clients and the mock Retrofit are built once per APIService instance,
 * while build() and mediaBuild() make a new Retrofit on each call.
 */
package vn.telvetor.telvetor.APIHelper;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;

public class APIService {

    /**
     * Adds two headers to every request on both clients: the app version name and a fixed platform
     * value.
     */
    Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .addHeader("telvetor-version", DeviceUlti.getVersionName())
                    .addHeader("telvetor-app", "android")
                    .build());
        }
    };
    /**
     * Level NONE makes this interceptor log nothing. Because it sits after the header interceptor,
     * a higher level would show requests with both headers already added.
     */
    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
    OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(30L, TimeUnit.SECONDS)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build();

    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .excludeFieldsWithModifiers(16, 128, 8)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    OkHttpClient mediaClient = new OkHttpClient.Builder()
            .readTimeout(65L, TimeUnit.SECONDS)
            .connectTimeout(65L, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build();

    /**
     * Built when the service is constructed, unlike the Retrofit instances that build() and
     * mediaBuild() create on each call.
     */
    Retrofit mockRetrofit = new Retrofit.Builder()
            .baseUrl("http://mock-api.example/")
            .client(client)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .build();

    public APIEndpoint mockBuild() {
        return mockRetrofit.create(APIEndpoint.class);
    }

    public APIEndpoint build() {
        boolean isTestEnv = TelveTorApplication.getTestEnvironment();
        // When the telvetor.server property is set, it overrides the test-environment flag.
        // Retrofit rejects a base URL that does not end in "/", so the property value must end
        // with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("telvetor.server", isTestEnv ? "https://test-api.appservice.example/" : "https://api.appservice.example/"))
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build();
        LogUtil.d("baseURL: " + retrofit.baseUrl().toString());
        return retrofit.create(APIEndpoint.class);
    }

    public APIEndpoint mediaBuild() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("telvetor.server") == null ? "https://media.appservice.example/" : System.getProperty("telvetor.server") + "media/")
                .client(mediaClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(APIEndpoint.class);
    }
}
