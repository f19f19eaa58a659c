// Stand-in for TensorFlow Lite's Interpreter (native code that won't load on the JVM): whatever model it is
// given, it turns an image input (height x width x 3 floats) into an embedding of n = 3 k^2 values, the
// mean of each colour channel over a k x k grid of the image, scaled to unit length.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

public final class Interpreter implements AutoCloseable {

    public static class Options {
        private int numThreads = -1;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }
    }

    private final ByteBuffer model;
    private boolean closed;

    public Interpreter(ByteBuffer model) {
        this(model, new Options());
    }

    public Interpreter(ByteBuffer model, Options options) {
        if (model == null)
            throw new IllegalArgumentException("Model ByteBuffer should be non-null");
        this.model = model;
    }

    public void run(Object input, Object output) {
        runForMultipleInputsOutputs(new Object[]{input}, java.util.Collections.singletonMap(0, output));
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (closed)
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        ByteBuffer input = ((ByteBuffer) inputs[0]).duplicate();
        input.order(((ByteBuffer) inputs[0]).order());
        input.rewind();
        FloatBuffer floats = input.asFloatBuffer();
        int pixels = floats.remaining() / 3;
        int side = (int) Math.round(Math.sqrt(pixels));
        if (side * side * 3 != floats.remaining())
            throw new IllegalArgumentException("Cannot copy to a TensorFlowLite tensor (input) with " + floats.remaining() + " floats: not a square RGB image");
        float[] embedding = ((float[][]) outputs.get(0))[0];
        int grid = (int) Math.round(Math.sqrt(embedding.length / 3.0));
        if (grid * grid * 3 != embedding.length || grid > side)
            throw new IllegalArgumentException("Cannot copy from a TensorFlowLite tensor (output) to an array of " + embedding.length);
        float[] sums = new float[embedding.length];
        int[] counts = new int[embedding.length];
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++) {
                int cell = (y * grid / side) * grid + x * grid / side;
                for (int c = 0; c < 3; c++) {
                    sums[cell * 3 + c] += floats.get((y * side + x) * 3 + c);
                    counts[cell * 3 + c]++;
                }
            }
        double norm = 0;
        for (int i = 0; i < sums.length; i++) {
            embedding[i] = sums[i] / counts[i];
            norm += embedding[i] * embedding[i];
        }
        norm = Math.sqrt(norm);
        if (norm > 0)
            for (int i = 0; i < embedding.length; i++)
                embedding[i] /= (float) norm;
    }

    @Override
    public void close() {
        closed = true;
    }
}
