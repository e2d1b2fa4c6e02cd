/*
 * Converts java.sql.Time values to and from 12-hour strings with an AM/PM marker, pattern
 * "hh:mm:ss a", such as 07:30:15 PM; a JSON null reads as null.
 */
package json.bind;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.JsonSyntaxException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new SqlTimeTypeAdapterFactory();
    private final DateFormat timeFormat;

    public SqlTimeTypeAdapter() {
        // The pattern has no date fields, so the date part of a parsed value comes from the
        // formatter's defaults rather than from the input.
        this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe; parse failures surface
     * as JsonSyntaxException.
     */
    @Override
    public synchronized Time read(final JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        final String s = in.nextString();
        try {
            final Date date = this.timeFormat.parse(s);
            return new Time(date.getTime());
        } catch (final ParseException ex) {
            throw new JsonSyntaxException(ex);
        }
    }

    @Override
    public synchronized void write(final JsonWriter out, final Time value) throws IOException {
        out.value((value == null) ? null : this.timeFormat.format(value));
    }
}
