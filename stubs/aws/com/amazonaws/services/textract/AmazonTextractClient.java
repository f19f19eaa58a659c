// Stand-in for Amazon Textract: no text recognizer runs on this machine, so it finds no text in any image.
package com.amazonaws.services.textract;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.textract.model.DetectDocumentTextRequest;
import com.amazonaws.services.textract.model.DetectDocumentTextResult;
import com.amazonaws.services.textract.model.InvalidParameterException;

import java.util.ArrayList;

public class AmazonTextractClient {
    private Region region;

    public AmazonTextractClient(CognitoCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /** Checks that the request carries an image; the result holds no blocks, as no text is recognized here. */
    public DetectDocumentTextResult detectDocumentText(DetectDocumentTextRequest request) {
        if (request.getDocument() == null || request.getDocument().getBytes() == null || !request.getDocument().getBytes().hasRemaining()) {
            throw new InvalidParameterException("Request has no document bytes");
        }
        return new DetectDocumentTextResult(new ArrayList<>());
    }
}
