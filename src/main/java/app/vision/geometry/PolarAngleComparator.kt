package app.vision.geometry

import org.opencv.core.Point
import kotlin.math.atan2

/**
 * Sorts by angle around center, ascending from -π; equal angles compare as 0.
 */
class PolarAngleComparator(private val center: Point) :
    Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val p1 = o1 as Point
        val p2 = o2 as Point
        val angle1 = atan2(p1.y - center.y, p1.x - center.x)
        val angle2 = atan2(p2.y - center.y, p2.x - center.x)
        return angle1.compareTo(angle2)
    }

}
