/*
 * Provides one shared ValueEncoder for ProtoMessageSeven values. Its class initializer creates
 * FieldTag annotations for field tags 1 and 2 with NumberEncoding.DEFAULT, and passes each, in a
 * single-entry map keyed by its annotation type, to CommonHelpers.unmodifiableCopy.
 */
package app.encoding.proto;

import app.db.util.CommonHelpers;
import app.encoding.api.EncoderContext;
import app.encoding.api.ValueEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ProtoEncoderSeven implements ValueEncoder {
    public static final ProtoEncoderSeven INSTANCE = new ProtoEncoderSeven();

    // Builds an annotation map for each field tag; the maps are not kept.
    static {
        // This runs once at class initialization, after INSTANCE has been assigned, because static
        // initializers run in textual order.
        Annotation annotation1 = new FieldTag(1, NumberEncoding.DEFAULT);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        if (map1 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map1);
        }
        Annotation annotation2 = new FieldTag(2, NumberEncoding.DEFAULT);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map2);
        }
    }

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type, or an output that is not an EncoderContext, fails here with
        // ClassCastException.
        ProtoMessageSeven message = (ProtoMessageSeven) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
