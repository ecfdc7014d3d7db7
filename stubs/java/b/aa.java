// Stand-in for okhttp3.RequestBody (obfuscated name b.aa): wraps the real RequestBody.
package b;

import java.io.File;

import okhttp3.RequestBody;

public class aa {
    final RequestBody real;

    aa(RequestBody real) {
        this.real = real;
    }

    /** create(contentType, file) */
    public static aa a(u contentType, File file) {
        return new aa(RequestBody.create(contentType == null ? null : contentType.real, file));
    }
}
