/*
 * Provides one shared ValueEncoder for ProtoMessageSix values. Its class initializer creates
 * FieldTag annotations for field tags 1 to 4, each with NumberEncoding.DEFAULT. It puts each
 * annotation in a single-entry map keyed by its annotation type and passes that map to
 * CommonHelpers.unmodifiableCopy. encode casts its arguments to the message type and to
 * EncoderContext.
 */
package app.encoding.proto;

import app.db.util.CommonHelpers;
import app.encoding.api.EncoderContext;
import app.encoding.api.ValueEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ProtoEncoderSix implements ValueEncoder {
    /**
     * This is the shared instance; the class has no instance fields, so one object can serve every
     * caller.
     */
    public static final ProtoEncoderSix INSTANCE = new ProtoEncoderSix();

    // Builds an annotation map for each field tag; the maps are not kept.
    static {
        // Static initializers run in textual order, so INSTANCE already exists when this block
        // runs once at class initialization.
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
        Annotation annotation3 = new FieldTag(3, NumberEncoding.DEFAULT);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map3);
        }
        Annotation annotation4 = new FieldTag(4, NumberEncoding.DEFAULT);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        if (map4 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map4);
        }
    }

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type, or an output that is not an EncoderContext, fails here with
        // ClassCastException.
        ProtoMessageSix message = (ProtoMessageSix) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
