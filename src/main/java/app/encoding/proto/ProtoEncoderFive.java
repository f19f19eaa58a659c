/*
 * Provides one shared ValueEncoder for ProtoMessageFive values. Its class initializer creates
 * FieldTag annotations for field tags 1 to 10, each with NumberEncoding.DEFAULT. It puts each
 * annotation in a single-entry map keyed by its annotation type and passes that map to
 * CommonHelpers.unmodifiableCopy. encode casts its incoming value to ProtoMessageFive and its
 * output to EncoderContext.
 */
package app.encoding.proto;

import app.db.util.CommonHelpers;
import app.encoding.api.EncoderContext;
import app.encoding.api.ValueEncoder;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ProtoEncoderFive implements ValueEncoder {
    /**
     * This is the shared instance; the class has no instance fields, so one object can serve every
     * caller.
     */
    public static final ProtoEncoderFive INSTANCE = new ProtoEncoderFive();

    // Builds an annotation map for each field tag; the maps are not kept.
    static {
        // Static initializers run in textual order, so INSTANCE already exists when this block
        // runs once at class initialization.
        Annotation annotation1 = new FieldTag(1, NumberEncoding.DEFAULT);
        HashMap map1 = new HashMap<>();
        // Each map holds exactly one entry, keyed by whatever annotationType returns for that
        // tag's annotation.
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
        // Tags 5 to 10 repeat the same three steps as the tags above, changing only the tag
        // number.
        Annotation annotation5 = new FieldTag(5, NumberEncoding.DEFAULT);
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        if (map5 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map5);
        }
        Annotation annotation6 = new FieldTag(6, NumberEncoding.DEFAULT);
        HashMap map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        if (map6 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map6);
        }
        Annotation annotation7 = new FieldTag(7, NumberEncoding.DEFAULT);
        HashMap map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        if (map7 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map7);
        }
        Annotation annotation8 = new FieldTag(8, NumberEncoding.DEFAULT);
        HashMap map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        if (map8 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map8);
        }
        Annotation annotation9 = new FieldTag(9, NumberEncoding.DEFAULT);
        HashMap map9 = new HashMap<>();
        map9.put(annotation9.annotationType(), annotation9);
        if (map9 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map9);
        }
        // Tag 10 closes the sequence; every tag from 1 to 10 is built with NumberEncoding.DEFAULT
        // and no tag is skipped.
        Annotation annotation10 = new FieldTag(10, NumberEncoding.DEFAULT);
        HashMap map10 = new HashMap<>();
        map10.put(annotation10.annotationType(), annotation10);
        if (map10 == null) {
            Collections.emptyMap();
        } else {
            CommonHelpers.unmodifiableCopy(map10);
        }
    }

    @Override
    public final void encode(Object value, Object output) {
        // A value of any other type, or an output that is not an EncoderContext, fails here with
        // ClassCastException.
        ProtoMessageFive message = (ProtoMessageFive) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
