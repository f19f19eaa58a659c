// Stand-in for a Textract text detection request.
package com.amazonaws.services.textract.model;

public class DetectDocumentTextRequest {
    private Document document;

    public void setDocument(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
