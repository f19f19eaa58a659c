// Stand-in for Amazon Textract: the text is read on this machine by Tesseract (Debian's tesseract-ocr with
// tesseract-ocr-eng, run as the `tesseract` command), and its lines and words come back as Textract's blocks.
package com.amazonaws.services.textract;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.textract.model.Block;
import com.amazonaws.services.textract.model.BoundingBox;
import com.amazonaws.services.textract.model.DetectDocumentTextRequest;
import com.amazonaws.services.textract.model.DetectDocumentTextResult;
import com.amazonaws.services.textract.model.Geometry;
import com.amazonaws.services.textract.model.InvalidParameterException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AmazonTextractClient {
    private Region region;

    public AmazonTextractClient(CognitoCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * Reads the document's image with tesseract and answers, in reading order, a LINE block for each line
     * followed by a WORD block for each of its words: the text and its box in ratios of the page size.
     */
    public DetectDocumentTextResult detectDocumentText(DetectDocumentTextRequest request) {
        if (request.getDocument() == null || request.getDocument().getBytes() == null || !request.getDocument().getBytes().hasRemaining()) {
            throw new InvalidParameterException("Request has no document bytes");
        }
        ByteBuffer bytes = request.getDocument().getBytes().duplicate();
        byte[] image = new byte[bytes.remaining()];
        bytes.get(image);
        String tsv;
        File file = null;
        try {
            file = File.createTempFile("textract", ".img");
            Files.write(file.toPath(), image);
            ProcessBuilder builder = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "eng", "tsv");
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            builder.redirectError(ProcessBuilder.Redirect.DISCARD);
            Process process = builder.start();
            tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new AmazonClientException("tesseract could not read the document");
            }
        } catch (IOException e) {
            throw new AmazonClientException("tesseract could not be run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AmazonClientException("Interrupted");
        } finally {
            if (file != null) {
                file.delete();
            }
        }
        return new DetectDocumentTextResult(blocks(tsv));
    }

    /** Tesseract's TSV rows: level, page, block, paragraph, line, word, left, top, width, height, confidence, text. */
    private static List<Block> blocks(String tsv) {
        float pageWidth = 1;
        float pageHeight = 1;
        Map<String, String[]> lines = new LinkedHashMap<>();
        Map<String, List<String[]>> words = new HashMap<>();
        String[] rows = tsv.split("\n");
        for (int i = 1; i < rows.length; i++) {
            String[] row = rows[i].split("\t", -1);
            if (row.length < 12) {
                continue;
            }
            String line = row[1] + "." + row[2] + "." + row[3] + "." + row[4];
            switch (row[0]) {
                case "1":
                    pageWidth = Float.parseFloat(row[8]);
                    pageHeight = Float.parseFloat(row[9]);
                    break;
                case "4":
                    lines.put(line, row);
                    break;
                case "5":
                    if (!row[11].trim().isEmpty()) {
                        words.computeIfAbsent(line, key -> new ArrayList<>()).add(row);
                    }
                    break;
            }
        }
        List<Block> blocks = new ArrayList<>();
        for (Map.Entry<String, String[]> line : lines.entrySet()) {
            List<String[]> lineWords = words.get(line.getKey());
            if (lineWords == null) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            for (String[] word : lineWords) {
                text.append(text.length() == 0 ? "" : " ").append(word[11].trim());
            }
            blocks.add(new Block(text.toString(), geometry(line.getValue(), pageWidth, pageHeight)));
            for (String[] word : lineWords) {
                blocks.add(new Block(word[11].trim(), geometry(word, pageWidth, pageHeight)));
            }
        }
        return blocks;
    }

    private static Geometry geometry(String[] row, float pageWidth, float pageHeight) {
        return new Geometry(new BoundingBox(Float.parseFloat(row[6]) / pageWidth, Float.parseFloat(row[7]) / pageHeight,
                Float.parseFloat(row[8]) / pageWidth, Float.parseFloat(row[9]) / pageHeight));
    }
}
