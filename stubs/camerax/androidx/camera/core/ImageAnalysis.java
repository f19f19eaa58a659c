// Stand-in for CameraX (androidx.camera), which needs a camera device: while bound with an analyzer, hands it a frame of the stand-in scene every 100 ms.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;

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

                @Override
                public void close() {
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

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
