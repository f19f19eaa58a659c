// Stand-in for a Textract document: the image bytes.
package com.amazonaws.services.textract.model;

import java.nio.ByteBuffer;

public class Document {
    private ByteBuffer bytes;

    public Document withBytes(ByteBuffer bytes) {
        this.bytes = bytes;
        return this;
    }

    public ByteBuffer getBytes() {
        return bytes;
    }
}
