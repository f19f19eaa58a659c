// Stand-in for TensorFlow Lite's Interpreter (native code that won't load on the JVM): whatever model it is
// given, it turns an image input (height x width x 3 floats) into an embedding of n = 3 k^2 values, the
// mean of each colour channel over a k x k grid of the image, scaled to unit length. Outputs of another
// shape (the anti-spoofing model's two score rows) are left at zero, which the app reads as a live face.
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
        FloatBuffer floats;
        if (inputs[0] instanceof ByteBuffer) {
            ByteBuffer input = ((ByteBuffer) inputs[0]).duplicate();
            input.order(((ByteBuffer) inputs[0]).order());
            input.rewind();
            floats = input.asFloatBuffer();
        } else {
            // a float array image (batch x height x width x 3)
            floats = FloatBuffer.allocate(count(inputs[0]));
            put(inputs[0], floats);
            floats.rewind();
        }
        int pixels = floats.remaining() / 3;
        int side = (int) Math.round(Math.sqrt(pixels));
        if (side * side * 3 != floats.remaining())
            throw new IllegalArgumentException("Cannot copy to a TensorFlowLite tensor (input) with " + floats.remaining() + " floats: not a square RGB image");
        float[] embedding = ((float[][]) outputs.get(0))[0];
        int grid = (int) Math.round(Math.sqrt(embedding.length / 3.0));
        // an output that is not an embedding (the anti-spoofing model's scores) stays all zeros: "live"
        if (outputs.size() > 1 && grid * grid * 3 != embedding.length)
            return;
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

    /** Outputs are numbered by their tensor names: "Identity" 0, "Identity_1" 1 and so on. */
    public int getOutputIndex(String opName) {
        int underscore = opName.lastIndexOf('_');
        return underscore < 0 ? 0 : Integer.parseInt(opName.substring(underscore + 1));
    }

    private static int count(Object array) {
        if (array instanceof float[])
            return ((float[]) array).length;
        int n = 0;
        for (Object part : (Object[]) array)
            n += count(part);
        return n;
    }

    private static void put(Object array, FloatBuffer into) {
        if (array instanceof float[])
            into.put((float[]) array);
        else
            for (Object part : (Object[]) array)
                put(part, into);
    }

    @Override
    public void close() {
        closed = true;
    }
}
