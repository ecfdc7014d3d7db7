/*
 * Gson adapter that turns a Joda LocalDate into a JSON string in the ISO date format of
 * ISODateTimeFormat.date() and back; an empty string stands for null in both directions. It takes
 * effect only once registered with a Gson builder for LocalDate.
 */
package vn.telvetor.telvetor.customClass;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDateSerializer implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    /**
     * Joda formatters are immutable and thread-safe, so one static instance serves every call.
     */
    private static final DateTimeFormatter DATE_FORMAT = ISODateTimeFormat.date();

    @Override
    public LocalDate deserialize(JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) {
        String date = json.getAsString();
        return date.length() == 0 ? null : DATE_FORMAT.parseLocalDate(date);
    }

    @Override
    public JsonElement serialize(LocalDate src, Type type, JsonSerializationContext context) {
        String date = src == null ? "" : DATE_FORMAT.print(src);
        return new JsonPrimitive(date);
    }
}
