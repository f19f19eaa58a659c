/*
 * Holds one registered face: its id, title and distance, plus an untyped embedding. toString
 * renders them as "[id] title (xx.x%)".
 */
package app.face.recognition

class FaceEntry(val id: String, val title: String, val distance: Float) {
    var embedding: Any? = null

    override fun toString(): String {
        val sb = StringBuilder()
        if (id != null) {
            sb.append("[$id] ")
        }
        if (title != null) {
            sb.append("$title ")
        }
        // The distance is shown as a percentage with one decimal, so 0.4567 prints as "(45.7%)".
        // The trim then drops the trailing space.
        sb.append("(%.1f%%) ".format(distance * 100.0f))
        return sb.toString().trim()
    }
}
