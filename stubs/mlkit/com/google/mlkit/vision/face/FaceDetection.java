// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), whose detector needs Play services and native models: a "face" is each
// connected region of the image (on an 8-pixel grid) that stands out from the colour of its corners and is
// at least minFaceSize of the image's width across; its bounding box is the region's.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {

    private static final int CELL = 8;
    private static final int CONTRAST = 40;

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                try {
                    // The performance mode and the image's rotation are ignored, unlike ML Kit,
                    // whose detector uses both.
                    return Tasks.forResult(detect(image.getBitmapInternal(), options.minFaceSize));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    private static int luma(int argb) {
        return ((argb >> 16 & 0xFF) * 299 + (argb >> 8 & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
    }

    static List<Face> detect(Bitmap bitmap, float minFaceSize) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int background = (luma(bitmap.getPixel(0, 0)) + luma(bitmap.getPixel(w - 1, 0))
                + luma(bitmap.getPixel(0, h - 1)) + luma(bitmap.getPixel(w - 1, h - 1))) / 4;
        int cols = w / CELL, rows = h / CELL;
        boolean[][] fg = new boolean[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                fg[r][c] = Math.abs(luma(bitmap.getPixel(c * CELL + CELL / 2, r * CELL + CELL / 2)) - background) > CONTRAST;
        List<Face> faces = new ArrayList<>();
        boolean[][] seen = new boolean[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++) {
                if (!fg[r][c] || seen[r][c])
                    continue;
                int left = c, right = c, top = r, bottom = r;
                ArrayDeque<int[]> queue = new ArrayDeque<>();
                queue.add(new int[]{r, c});
                seen[r][c] = true;
                while (!queue.isEmpty()) {
                    int[] cell = queue.poll();
                    left = Math.min(left, cell[1]);
                    right = Math.max(right, cell[1]);
                    top = Math.min(top, cell[0]);
                    bottom = Math.max(bottom, cell[0]);
                    int[][] next = {{cell[0] + 1, cell[1]}, {cell[0] - 1, cell[1]}, {cell[0], cell[1] + 1}, {cell[0], cell[1] - 1}};
                    for (int[] n : next)
                        if (n[0] >= 0 && n[0] < rows && n[1] >= 0 && n[1] < cols && fg[n[0]][n[1]] && !seen[n[0]][n[1]]) {
                            seen[n[0]][n[1]] = true;
                            queue.add(n);
                        }
                }
                Rect box = new Rect(left * CELL, top * CELL, (right + 1) * CELL, (bottom + 1) * CELL);
                // A contrast region passes on width alone, measured in whole 8-pixel cells:
                // minFaceSize 0.1 on a 640-pixel-wide image needs a box at least 64 pixels wide,
                // whereas ML Kit compares a detected head's width with the image's.
                if (box.width() >= minFaceSize * w)
                    faces.add(new Face(box));
            }
        return faces;
    }
}
