/*
 * Converts java.sql.Date values to and from strings with the pattern "MMM d, yyyy" in the default
 * locale, so month names follow that locale; a JSON null reads as null.
 */
package json.bind;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.JsonSyntaxException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new SqlDateTypeAdapterFactory();
    private final DateFormat dateFormat;

    public SqlDateTypeAdapter() {
        this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
    }

    /**
     * Both methods are synchronized because the single SimpleDateFormat instance keeps mutable
     * state and is not thread-safe.
     */
    @Override
    public synchronized Date read(final JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        final String s = in.nextString();
        try {
            final java.util.Date utilDate = this.dateFormat.parse(s);
            // Parsing yields a java.util.Date whose millisecond value is rewrapped as
            // java.sql.Date; an unparsable string becomes a JsonSyntaxException.
            return new Date(utilDate.getTime());
        } catch (final ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(final JsonWriter out, final Date value) throws IOException {
        out.value((value == null) ? null : this.dateFormat.format(value));
    }
}
