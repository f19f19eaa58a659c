// Stand-in for a Textract block: a piece of text and where it lies.
package com.amazonaws.services.textract.model;

public class Block {
    private final String text;
    private final Geometry geometry;

    public Block(String text, Geometry geometry) {
        this.text = text;
        this.geometry = geometry;
    }

    public String getText() {
        return text;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
