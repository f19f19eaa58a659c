/*
 * Finds the largest outline in a bitmap and, when it simplifies to four corners, warps that region
 * to fill the whole image. detectDocument goes through grayscale, blur, Otsu threshold, outer
 * contours, polygon approximation, corner sorting and a perspective warp. It returns a new bitmap
 * with true after a warp, or a copy of the input with false. OpenCV is loaded once the detector is
 * constructed.
 */
package app.vision.geometry

import android.graphics.Bitmap
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class DocumentDetector {

    init {
        OpenCVLoader.initDebug()
    }

    fun detectDocument(inputBitmap: Bitmap):Pair<Bitmap,Boolean>{
        val mat = Mat()
        Utils.bitmapToMat(inputBitmap, mat)

        // Step 0: Grayscale
        val gray = Mat()
        Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGBA2GRAY)

        // Step 1: GaussianBlur
        val blurred = Mat()
        Imgproc.GaussianBlur(gray, blurred, Size(5.0, 5.0), 0.0)
        val thresh = Mat()
        // With THRESH_OTSU the 0.0 threshold is ignored: Otsu picks the cut from the histogram,
        // pixels above it become 255 and the rest 0.
        Imgproc.threshold(blurred, thresh, 0.0, 255.0, Imgproc.THRESH_OTSU)
        gray.release()
        blurred.release()


        val contourList: MutableList<MatOfPoint> = ArrayList()
        val hierarchy = Mat()

        Imgproc.findContours(thresh, contourList, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
        thresh.release()
        hierarchy.release()

        // Largest contour with a positive area
        var maxAreaContour: MatOfPoint? = null
        var maxArea = 0.0
        // The strict > means a zero-area contour is never picked, so if there are only lines or
        // points, maxAreaContour stays null.
        for (contour in contourList) {
            val area = Imgproc.contourArea(contour)
            if (area > maxArea) {
                maxAreaContour = contour
                maxArea = area
            }
        }

        if (maxAreaContour == null) {
            for (contour in contourList) contour.release()
            val outputBitmap =
                Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mat, outputBitmap)
            mat.release()
            return Pair(outputBitmap, false)
        }
        val approxCurve = MatOfPoint2f()
        // The points are copied out before the contours are released, because maxAreaContour is
        // one of them.
        val contourPoints = maxAreaContour.toArray().asList()
        for (contour in contourList) contour.release()

        //convert the point to MatOfPoint2f
        val contour2f = MatOfPoint2f(*contourPoints.toTypedArray())

        // The tolerance is 4% of the closed perimeter, so a 2000-pixel outline may deviate by up
        // to 80 pixels.
        val approxDistance = Imgproc.arcLength(contour2f, true) * 0.04
        Imgproc.approxPolyDP(contour2f, approxCurve, approxDistance, true)
        contour2f.release()

        val center = Point(0.0, 0.0)
        val pointList = approxCurve.toArray().asList()
        approxCurve.release()
        for (point in pointList) {
            center.x += point.x
            center.y += point.y
        }
        center.x /= pointList.size.toDouble()
        center.y /= pointList.size.toDouble()

        // Image y grows downward, so ascending atan2 from -π gives top-left, top-right,
        // bottom-right, bottom-left, which matches the corner order of rect below.
        val sortedPoints = pointList.sortedWith(PolarAngleComparator(center))

        val result: Pair<Mat, Boolean>
        if(sortedPoints.size==4) {
            val width = mat.cols().toDouble()
            val height = mat.rows().toDouble()
            // The target is the full input size, so the quadrilateral is stretched to the input's
            // aspect ratio whatever its own shape.
            val rect = MatOfPoint2f(
                Point(0.0, 0.0),
                Point(width, 0.0),
                Point(width, height),
                Point(0.0, height)
            )

            // Get the perspective transform matrix
            val srcPoints = MatOfPoint2f(*sortedPoints.toTypedArray())
            val matrix = Imgproc.getPerspectiveTransform(
                srcPoints, rect
            )

            // Apply the perspective transform
            val outputMat = Mat(Size(width, height), CvType.CV_8UC4)
            Imgproc.warpPerspective(
                mat, outputMat, matrix, outputMat.size()
            )
            matrix.release()
            rect.release()
            srcPoints.release()
            result = Pair(outputMat, true)
        }
        else result = Pair(mat.clone(), false)

        val resultMat = result.first
        val outputBitmap =
            Bitmap.createBitmap(resultMat.cols(), resultMat.rows(), Bitmap.Config.ARGB_8888)

        // Convert the Mat back to a Bitmap
        Utils.matToBitmap(resultMat, outputBitmap)
        resultMat.release()
        mat.release()
        return Pair(outputBitmap, result.second)
    }
}
