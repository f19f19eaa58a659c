/*
 * Receives the liveness verdict for one cropped face and logs it. For a live face it embeds the
 * small crop and finds the registered entry at the smallest Euclidean distance. It reports
 * DETECTED with the high-resolution crop when that distance is under processor.matchThreshold, and
 * otherwise sends only a log line.
 */
package app.face.recognition

import android.graphics.Bitmap

class RecognitionCallback(
    private val processor: FaceRecognizer,
    private val callback: DetectionCallback,
    private val croppedImage: Bitmap,
    private val croppedImageHighRes: Bitmap
) : (Boolean, Float, String) -> Unit {
    override fun invoke(antiSpoof: Boolean, confidence: Float, tag: String) {
        // notify gui
        this.callback(
            FaceRecognizer.DetectionResult.LOGS, null,
            "anti-spoof result: $antiSpoof [$tag - $confidence]"
        )

        // A failed liveness check stops here after the log, with no match attempt.
        if (antiSpoof) {
            // get embedding
            val embedding = this.processor.getEmbedding(this.croppedImage)

            // get closest matches
            val matches = getClosestMatches(
                embedding = embedding[0],
                entries = this.processor.registered
            )
            // The best match is null only when the registry is empty, and then nothing beyond the
            // log is reported.
            if (matches[0] != null) {
                // extract values
                val key0 = matches[0]!!.first
                val dist0 = matches[0]!!.second
                // The comparison is strict, so a distance exactly equal to matchThreshold is not
                // recognized.
                if (dist0 < this.processor.matchThreshold) {
                    this.callback(
                        FaceRecognizer.DetectionResult.DETECTED, this.croppedImageHighRes,
                        "face recognized [$key0 - $dist0 - ${this.processor.matchThreshold}]"
                    )
                } else {
                    this.callback(
                        FaceRecognizer.DetectionResult.LOGS, null,
                        "face not recognized [$key0 - $dist0 - ${this.processor.matchThreshold}]"
                    )
                }
            }
        }
    }

    /**
     * Returns two entries: the nearest one, and the one that was nearest just before being
     * displaced.
     */
    private fun getClosestMatches(
        embedding: FloatArray,
        entries: FaceRegistry
    ): List<Pair<String, Float>?> {
        var pair1: Pair<String, Float>? = null
        var pair2: Pair<String, Float>? = null
        entries.forEach {
            // euclidean distance between the embeddings
            val knownEmbedding = (it.value.embedding as Array<FloatArray>)[0]
            var sum = 0.0f
            for (i in embedding.indices) {
                val diff = embedding[i] - knownEmbedding[i]
                sum += diff * diff
            }
            // For example, probe (1, 2) against stored (4, 6) gives differences -3 and -4, a sum
            // of 25 and a distance of 5.
            val dist = Math.sqrt(sum.toDouble()).toFloat()
            // Strict less-than means ties keep the earlier entry in the map's iteration order.
            if (pair1 == null || dist < pair1!!.second) {
                pair2 = pair1
                pair1 = Pair<String, Float>(it.key, dist)
            }
        }
        // When the first entry stays nearest, pair2 repeats pair1, and with an empty map both stay
        // null.
        if (pair2 == null) {
            pair2 = pair1
        }
        return listOf(pair1, pair2)
    }
}
