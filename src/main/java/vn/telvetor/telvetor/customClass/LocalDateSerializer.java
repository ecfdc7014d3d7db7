package vn.telvetor.telvetor.customClass;

import com.google.a.k;
import com.google.a.l;
import com.google.a.q;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;

import org.a.a.d.b_2;
import org.a.a.d.j;
import org.a.a.m;

public class LocalDateSerializer implements k<m>, s<m> {
    private static final b_2 DATE_FORMAT = j.a();

    @Override
    public m deserialize(l json, Type type, com.google.a.j context) {
        String date = json.b();
        // An empty string maps to null, and serialize writes null back as an empty string, so a
        // missing date round-trips.
        return date.length() == 0 ? null : DATE_FORMAT.b(date);
    }

    @Override
    public l serialize(m src, Type type, r context) {
        String date = src == null ? "" : DATE_FORMAT.a(src);
        return new q(date);
    }
}
