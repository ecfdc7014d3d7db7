/*
 * Gson adapter that converts a Joda LocalTime to and from a JSON string using
 * ISODateTimeFormat.time(); an empty string reads as null, and a null time is written as an empty
 * string.
 */
package vn.telvetor.telvetor.customClass;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalTimeSerializer implements JsonDeserializer<LocalTime>,JsonSerializer<LocalTime> {
    /**
     * A single shared formatter is enough, since Joda formatters are immutable and thread-safe.
     */
    private static final DateTimeFormatter TIME_FORMAT = ISODateTimeFormat.time();

    @Override
    public LocalTime deserialize(JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) {
        String time = json.getAsString();
        // Non-empty text that does not match the format makes parseLocalTime throw, and nothing
        // here catches it.
        return time.length() == 0 ? null : TIME_FORMAT.parseLocalTime(time);
    }

    @Override
    public JsonElement serialize(LocalTime src, Type type, JsonSerializationContext context) {
        String time = src == null ? "" : TIME_FORMAT.print(src);
        return new JsonPrimitive(time);
    }
}
