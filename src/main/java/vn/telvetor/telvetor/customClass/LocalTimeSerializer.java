package vn.telvetor.telvetor.customClass;

import com.google.a.k;
import com.google.a.l;
import com.google.a.q;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;

import org.a.a.d.b_2;
import org.a.a.d.j;
import org.a.a.o;

public class LocalTimeSerializer implements k<o>,s<o> {
    private static final b_2 TIME_FORMAT = j.c();

    @Override
    public o deserialize(l json, Type type, com.google.a.j context) {
        String time = json.b();
        // An empty string maps to null, and serialize writes null back as an empty string, so a
        // missing time round-trips.
        return time.length() == 0 ? null : TIME_FORMAT.c(time);
    }

    @Override
    public l serialize(o src, Type type, r context) {
        String time = src == null ? "" : TIME_FORMAT.a(src);
        return new q(time);
    }
}
