/*
 * Provides one shared ValueEncoder for ProtoMessageFour values. Its class initializer creates a
 * FieldTag annotation for field tag 1 with NumberEncoding.DEFAULT and passes a single-entry map of
 * it to CommonHelpers.unmodifiableCopy.
 */
package app.encoding.proto;

import app.db.util.CommonHelpers;
import app.encoding.api.EncoderContext;
import app.encoding.api.ValueEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ProtoEncoderFour implements ValueEncoder {
    public static final ProtoEncoderFour INSTANCE = new ProtoEncoderFour();

    // Builds an annotation map for the field tag; the map is not kept.
    static {
        Annotation annotation1 = new FieldTag(1, NumberEncoding.DEFAULT);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        if (map1 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map1);
        }
    }

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type, or an output that is not an EncoderContext, fails here with
        // ClassCastException.
        ProtoMessageFour message = (ProtoMessageFour) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
