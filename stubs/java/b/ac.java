// Stand-in for okhttp3.ResponseBody (obfuscated name b.ac): wraps the real ResponseBody.
package b;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ac {
    private final ResponseBody real;

    public ac(ResponseBody real) {
        this.real = real;
    }

    /** string() */
    public String g() throws IOException {
        return real.string();
    }
}
