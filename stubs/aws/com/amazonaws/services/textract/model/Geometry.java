// Stand-in for a Textract block's geometry.
package com.amazonaws.services.textract.model;

public class Geometry {
    private final BoundingBox boundingBox;

    public Geometry(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
