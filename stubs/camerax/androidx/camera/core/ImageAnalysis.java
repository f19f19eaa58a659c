// Stand-in for CameraX (androidx.camera), which needs a camera device: while bound with an analyzer, hands it a frame of the stand-in scene every 100 ms.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;

/**
 * Unlike CameraX, frames come from the StandInScene bitmap instead of a sensor. They are posted on
 * the main looper every FRAME_INTERVAL_MS while both a camera and an analyzer are set, and each is
 * handed to the analyzer on the given executor whether or not the previous one was closed.
 */
public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Executor executor;
    private Analyzer analyzer;
    Camera camera;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            final Executor currentExecutor = executor;
            final Analyzer currentAnalyzer = analyzer;
            if (camera == null || currentAnalyzer == null)
                return;
            Bitmap scene = StandInScene.get();
            final int width = scene == null ? 640 : scene.getWidth();
            final int height = scene == null ? 480 : scene.getHeight();
            final long timestamp = SystemClock.elapsedRealtimeNanos();
            currentExecutor.execute(() -> currentAnalyzer.analyze(new ImageProxy() {
                @Override
                public ImageInfo getImageInfo() {
                    return new ImageInfo() {
                        @Override
                        public int getRotationDegrees() {
                            // Always 0, where CameraX reports the rotation that turns the frame to
                            // the target orientation.
                            return 0;
                        }

                        @Override
                        public long getTimestamp() {
                            return timestamp;
                        }
                    };
                }

                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                // Does nothing, where CameraX releases the frame here and, with
                // STRATEGY_KEEP_ONLY_LATEST, holds back the next frame until this is called.
                @Override
                public void close() {
                }

                @Override
                public android.media.Image getImage() {
                    return scene == null ? null : new YuvImage(scene, timestamp);
                }
            }));
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        restart();
    }

    public void clearAnalyzer() {
        this.analyzer = null;
        handler.removeCallbacks(frame);
    }

    void setCamera(Camera camera) {
        this.camera = camera;
        restart();
    }

    private void restart() {
        handler.removeCallbacks(frame);
        if (camera != null && analyzer != null)
            handler.postDelayed(frame, FRAME_INTERVAL_MS);
    }

    /** A frame of the scene in YUV_420_888: a full-size luma plane and quarter-size U and V planes. */
    private static final class YuvImage extends android.media.Image {
        private final int width, height;
        private final long timestamp;
        private final Plane[] planes;

        YuvImage(Bitmap scene, long timestamp) {
            width = scene.getWidth() & ~1;
            height = scene.getHeight() & ~1;
            this.timestamp = timestamp;
            byte[] y = new byte[width * height];
            byte[] u = new byte[width / 2 * height / 2];
            byte[] v = new byte[u.length];
            for (int row = 0; row < height; row++)
                for (int col = 0; col < width; col++) {
                    int argb = scene.getPixel(col, row);
                    int r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb & 0xFF;
                    y[row * width + col] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = row / 2 * (width / 2) + col / 2;
                        u[i] = (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                        v[i] = (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    }
                }
            planes = new Plane[]{new YuvPlane(y, width), new YuvPlane(u, width / 2), new YuvPlane(v, width / 2)};
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }

    private static final class YuvPlane extends android.media.Image.Plane {
        private final java.nio.ByteBuffer buffer;
        private final int rowStride;

        YuvPlane(byte[] data, int rowStride) {
            this.buffer = java.nio.ByteBuffer.wrap(data);
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public java.nio.ByteBuffer getBuffer() {
            return buffer;
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /**
         * The strategy is dropped, where CameraX uses it to decide whether frames wait for the
         * analyzer.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
