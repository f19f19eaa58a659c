/*
 * Encodes a Map.Entry as two fields through the EncoderContext, key first and value second, using
 * field descriptors held statically on UserMatrixDao.
 */
package app.encoding.proto;

import app.encoding.api.EncoderContext;
import app.encoding.api.ValueEncoder;
import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Any value that is not a Map.Entry fails here with ClassCastException.
        Map.Entry entry = (Map.Entry) value;
        EncoderContext context = (EncoderContext) output;
        context.writeField(UserMatrixDao.keyField, entry.getKey());
        context.writeField(UserMatrixDao.valueField, entry.getValue());
    }
}
