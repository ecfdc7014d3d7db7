package vn.telvetor.telvetor.customClass;

import com.google.a.k;
import com.google.a.l;
import com.google.a.q;
import com.google.a.r;
import com.google.a.s;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDateSerializer implements k<LocalDate>, s<LocalDate> {
    private static final DateTimeFormatter DATE_FORMAT = ISODateTimeFormat.date();

    @Override
    public LocalDate deserialize(l json, Type type, com.google.a.j context) {
        String date = json.b();
        // An empty string maps to null, and serialize writes null back as an empty string, so a
        // missing date round-trips.
        return date.length() == 0 ? null : DATE_FORMAT.parseLocalDate(date);
    }

    @Override
    public l serialize(LocalDate src, Type type, r context) {
        String date = src == null ? "" : DATE_FORMAT.print(src);
        return new q(date);
    }
}
