package vn.telvetor.telvetor.APIHelper;

import b.ab;
import b.t;
import b.w;

import com.google.a.f_2;
import com.google.a.g;

import d.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;

public class APIService {

    t headerInterceptor = new t() {
        @Override
        public ab intercept(t.a_2 chain) throws IOException {
            return chain.a(chain.a().e()
                    .b("telvetor-version", DeviceUlti.getVersionName())
                    .b("telvetor-app", "android")
                    .a());
        }
    };
    /**
     * One loggingInterceptor instance is shared by client and mediaClient, so changing it affects
     * both.
     */
    b.b.a_2 loggingInterceptor = new b.b.a_2().a(b.b.a_2.a_3.NONE);
    w client = new w.a_2()
            .b(30L, TimeUnit.SECONDS)
            .a(30L, TimeUnit.SECONDS)
            .a(headerInterceptor)
            .a(loggingInterceptor)
            .a();

    f_2 gson = new g()
            .a("yyyy-MM-dd'T'HH:mm:ssZ")
            .a(16, 128, 8)
            .b()
            .c();

    /**
     * Same setup as client, but with 65-second values instead of 30. Only mediaBuild uses it.
     */
    w mediaClient = new w.a_2()
            .b(65L, TimeUnit.SECONDS)
            .a(65L, TimeUnit.SECONDS)
            .a(headerInterceptor)
            .a(loggingInterceptor)
            .a();

    /**
     * Built once per APIService with a fixed base URL, so every mockBuild call reuses the same
     * instance.
     */
    m mockRetrofit = new m.a_2()
            .a("http://mock-api.example/")
            .a(client)
            .a(d.a.a.a_2.a(gson))
            .a();

    public APIEndpoint mockBuild() {
        return mockRetrofit.a(APIEndpoint.class);
    }

    public APIEndpoint build() {
        // Read on every call, so a change to the test flag reaches only endpoints built
        // afterwards. Endpoints already handed out keep their base URL.
        boolean isTestEnv = TelveTorApplication.getTestEnvironment();
        m retrofit = new m.a_2()
                .a(System.getProperty("telvetor.server", isTestEnv ? "https://test-api.appservice.example/" : "https://api.appservice.example/"))
                .a(client)
                .a(d.a.a.a_2.a(gson))
                .a();
        LogUtil.d("baseURL: " + retrofit.b().toString());
        return retrofit.a(APIEndpoint.class);
    }

    public APIEndpoint mediaBuild() {
        m retrofit = new m.a_2()
                .a(System.getProperty("telvetor.server") == null ? "https://media.appservice.example/" : System.getProperty("telvetor.server") + "media/")
                .a(mediaClient)
                .a(d.a.a.a_2.a(gson))
                .a();

        return retrofit.a(APIEndpoint.class);
    }
}
