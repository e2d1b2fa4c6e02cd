/*
 * Builds a TypeAdapter for an object type by reflection: create collects each field of the class
 * and its superclasses that the Excluder lets through into an ordered map from JSON name to
 * BoundField, and FieldMapAdapter uses that map to fill a freshly constructed instance while
 * reading and to emit one member per writable field while writing. JSON names come from
 * @SerializedName or the naming strategy, and a field's adapter comes from its @JsonAdapter
 * annotation or from the JsonMapper.
 */
package json.bind;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import json.FieldNamingStrategy;
import json.JsonMapper;
import json.JsonSyntaxException;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import json.annotations.JsonAdapter;
import json.annotations.SerializedName;
import json.internal.ConstructorConstructor;
import json.internal.Excluder;
import json.internal.ObjectConstructor;
import json.internal.Primitives;
import json.internal.TypeResolver;
import json.internal.reflect.AccessChecker;
import json.reflect.TypeToken;
import json.stream.JsonReader;
import json.stream.JsonToken;
import json.stream.JsonWriter;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;
    private final AccessChecker accessChecker;
    private final AnnotatedAdapterFactory annotationFactory;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder, AnnotatedAdapterFactory jsonAdapterAnnotationTypeAdapterFactory) {
        this.accessChecker = AccessChecker.getInstance();
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.annotationFactory = jsonAdapterAnnotationTypeAdapterFactory;
    }

    private BoundField createBoundField(final JsonMapper context, final Field field, final String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        final boolean isPrimitive = Primitives.isPrimitive((Type) fieldType.getRawType());
        final JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> mapped = null;
        // A @JsonAdapter annotation wins when the annotation factory yields an adapter; otherwise,
        // or if it returns null, the mapper's adapter for the resolved field type is used.
        if (annotation != null) {
            mapped = this.annotationFactory.getTypeAdapter(this.constructorConstructor, context, fieldType, annotation);
        }
        final boolean jsonAdapterPresent = mapped != null;
        final TypeAdapter<?> typeAdapter = (mapped != null) ? mapped : context.getAdapter(fieldType);
        return new ReflectiveBoundField(this, name, serialize, deserialize, field, jsonAdapterPresent, typeAdapter, context, fieldType, isPrimitive);
    }

    private List<String> getFieldNames(final Field f) {
        final SerializedName annotation = f.getAnnotation(SerializedName.class);
        if (annotation == null) {
            return Collections.singletonList(this.fieldNamingPolicy.translateName(f));
        }
        final String name = annotation.value();
        final String[] alternate = annotation.alternate();
        if (alternate.length == 0) {
            return Collections.singletonList(name);
        }
        final List<String> fieldNames = new ArrayList<String>(alternate.length + 1);
        fieldNames.add(name);
        for (final String alternative : alternate) {
            fieldNames.add(alternative);
        }
        return fieldNames;
    }

    /**
     * Walks raw and then each superclass up to, but not including, Object, so subclass fields
     * enter the map before superclass fields. Interfaces have no instance fields to bind and get
     * an empty map.
     */
    private Map<String, BoundField> getBoundFields(final JsonMapper context, TypeToken<?> type, Class<?> raw) {
        final Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        if (raw.isInterface()) {
            return result;
        }
        final Type declaredType = type.getType();
        while (raw != Object.class) {
            for (final Field field : raw.getDeclaredFields()) {
                // Despite its name, excludeField returns true when the field takes part in that
                // direction, so a field is bound if it is serialized, deserialized or both.
                boolean serialize = this.excludeField(field, true);
                final boolean deserialize = this.excludeField(field, false);
                if (serialize || deserialize) {
                    this.accessChecker.makeAccessible(field);
                    // Resolves the field's generic type against the concrete type being walked, so
                    // a T field in a generic superclass gets the type argument supplied further
                    // down.
                    final Type fieldType = TypeResolver.resolve(type.getType(), raw, field.getGenericType());
                    final List<String> fieldNames = this.getFieldNames(field);
                    BoundField previous = null;
                    for (int size = fieldNames.size(), i = 0; i < size; ++i) {
                        final String name = fieldNames.get(i);
                        // Only the primary name is written; alternates become read-only aliases
                        // bound to the same field.
                        if (i != 0) {
                            serialize = false;
                        }
                        final BoundField boundField = this.createBoundField(context, field, name, TypeToken.get(fieldType), serialize, deserialize);
                        // put returns any binding already stored under this name; only the first
                        // such clash is kept for the error below.
                        final BoundField replaced = result.put(name, boundField);
                        if (previous == null) {
                            previous = replaced;
                        }
                    }
                    if (previous != null) {
                        // Name clashes are fatal, including a subclass field sharing a JSON name
                        // with a superclass field, because all levels fill one map.
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                    }
                }
            }
            // Moves one level up, resolving the superclass's generic signature against the current
            // type so type variables stay bound on the next pass.
            type = TypeToken.get(TypeResolver.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    /**
     * True only if neither the field's declared class nor the field itself is excluded for the
     * given direction.
     */
    static boolean excludeField(final Field f, final boolean serialize, final Excluder excluder) {
        return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
    }

    @Override
    public <T> TypeAdapter<T> create(final JsonMapper context, final TypeToken<T> type) {
        final Class<? super T> raw = type.getRawType();
        // Primitive classes such as int.class are not assignable to Object, so they get null and
        // are left to other factories.
        if (!Object.class.isAssignableFrom(raw)) {
            return null;
        }
        // The constructor and the field map are computed once here and reused for every read and
        // write through the returned adapter.
        final ObjectConstructor<T> constructor = this.constructorConstructor.get(type);
        return new FieldMapAdapter<T>(constructor, this.getBoundFields(context, type, raw));
    }

    public boolean excludeField(final Field f, final boolean serialize) {
        return excludeField(f, serialize, this.excluder);
    }

    /**
     * Serializes an object as a JSON object with one member per writable bound field, and
     * deserializes by setting only the fields whose names appear in the input.
     */
    public static final class FieldMapAdapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> valueConstructor;
        private final Map<String, BoundField> boundFields;

        FieldMapAdapter(final ObjectConstructor<T> valueConstructor, final Map<String, BoundField> boundFields) {
            this.valueConstructor = valueConstructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(final JsonReader in) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // The instance is created before any member is read, so fields absent from the JSON
            // keep whatever the constructor left in them.
            final T constructed = this.valueConstructor.construct();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    final String name = in.nextName();
                    final BoundField field = this.boundFields.get(name);
                    // Unknown names and write-only bindings are skipped rather than rejected, so
                    // extra members in the input are tolerated.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.readField(in, constructed);
                    }
                }
            } catch (final IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (final IllegalAccessException e2) {
                // Fields were passed through makeAccessible when they were bound, so an access
                // failure here is treated as an internal error, not as bad input.
                throw new AssertionError((Object)e2);
            }
            in.endObject();
            return constructed;
        }

        @Override
        public void write(final JsonWriter writer, final T value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            try {
                for (final BoundField boundField : this.boundFields.values()) {
                    if (boundField.isWritable(value)) {
                        writer.name(boundField.name);
                        boundField.writeField(writer, value);
                    }
                }
            } catch (final IllegalAccessException e) {
                throw new AssertionError(e);
            }
            writer.endObject();
        }
    }

    /**
     * One binding of a JSON name to a field; serialized and deserialized record in which
     * directions that name is used.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(final String name, final boolean serialized, final boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void readField(final JsonReader in, final Object target) throws IllegalAccessException;

        abstract void writeField(final JsonWriter out, final Object source) throws IOException, IllegalAccessException;

        abstract boolean isWritable(final Object value) throws IllegalAccessException;
    }
}
