/*
 * Reads a JSON number as a float by narrowing the parsed double, and writes any Number unchanged;
 * a JSON null reads as null.
 */
package json.bind;

import java.io.IOException;

import json.TypeAdapter;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

final class FloatTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(final JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Narrowing loses precision: 0.1 parses as the double 0.1 and becomes the nearest float,
        // about 0.100000001.
        return (float)in.nextDouble();
    }

    @Override
    public void write(final JsonWriter out, final Number value) throws IOException {
        out.value(value);
    }
}
