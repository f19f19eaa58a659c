// Stand-in for a Textract bounding box, in ratios of the page size.
package com.amazonaws.services.textract.model;

public class BoundingBox {
    private final Float left;
    private final Float top;
    private final Float width;
    private final Float height;

    public BoundingBox(Float left, Float top, Float width, Float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public Float getLeft() {
        return left;
    }

    public Float getTop() {
        return top;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }
}
