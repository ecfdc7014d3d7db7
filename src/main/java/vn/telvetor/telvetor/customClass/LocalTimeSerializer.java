package vn.telvetor.telvetor.customClass;

import com.google.a.k;
import com.google.a.l;
import com.google.a.q;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalTimeSerializer implements k<LocalTime>,s<LocalTime> {
    private static final DateTimeFormatter TIME_FORMAT = ISODateTimeFormat.time();

    @Override
    public LocalTime deserialize(l json, Type type, com.google.a.j context) {
        String time = json.b();
        // An empty string maps to null, and serialize writes null back as an empty string, so a
        // missing time round-trips.
        return time.length() == 0 ? null : TIME_FORMAT.parseLocalTime(time);
    }

    @Override
    public l serialize(LocalTime src, Type type, r context) {
        String time = src == null ? "" : TIME_FORMAT.print(src);
        return new q(time);
    }
}
