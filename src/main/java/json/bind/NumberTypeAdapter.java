/*
 * Reads a JSON number as whatever Number the reader's nextNumber returns and writes any Number as
 * given; a JSON null reads as null.
 */
package json.bind;

import java.io.IOException;

import json.JsonSyntaxException;
import json.TypeAdapter;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

final class NumberTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(final JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            return in.nextNumber();
        } catch (final NumberFormatException e) {
            // A malformed number surfaces as a JSON syntax error rather than as a raw
            // NumberFormatException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(final JsonWriter out, final Number value) throws IOException {
        out.value(value);
    }
}
