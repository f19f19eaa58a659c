// Stand-in for a Textract text detection result: the blocks of text found.
package com.amazonaws.services.textract.model;

import java.util.List;

public class DetectDocumentTextResult {
    private final List<Block> blocks;

    public DetectDocumentTextResult(List<Block> blocks) {
        this.blocks = blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }
}
