// Stand-in for okhttp3.MultipartBody (obfuscated name b.v); only its Part is used.
package b;

import okhttp3.MultipartBody;

public class v {
    private v() {
    }

    /** Stand-in for okhttp3.MultipartBody.Part: wraps the real, final Part. */
    public static class b_2 {
        private final MultipartBody.Part real;

        b_2(MultipartBody.Part real) {
            this.real = real;
        }

        /** createFormData(name, filename, body) */
        public static b_2 a(String name, String filename, aa body) {
            return new b_2(MultipartBody.Part.createFormData(name, filename, body.real));
        }

        /** The real Part, for a Retrofit @Part parameter. */
        public MultipartBody.Part unwrap() {
            return real;
        }
    }
}
