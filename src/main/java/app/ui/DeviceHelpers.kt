/*
 * Device and image helpers for the screens: hiding the soft keyboard, checking for a connected
 * network, turning dp into pixels and stamping text onto a photo. None of them keeps state.
 * addWatermark decodes the file into a new mutable bitmap, draws a shaded band with two lines near
 * its bottom and returns that bitmap, leaving the file itself unchanged.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import kotlin.math.absoluteValue

fun hideKeyboard(view: View) {
    val imm = view.context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun isNetworkConnected(context: Context): Boolean {
    // With no connectivity service the answer is false, and so is a network that exists but is not
    // connected.
    val connectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun File.copy(source: File) {
    this.copyTo(source)
}

fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    // Rounds to the nearest pixel, so 10 dp at density 2.75 is 27.5 and gives 28.
    return Math.round(dp * density)
}

fun File.addWatermark(
    watermarkText: String,
    username: String,
    currentDateTime: String,
): Bitmap {
    val additionalText = "$username, $currentDateTime"
    val textList = listOf(additionalText, watermarkText)

    var originalBitmap = BitmapFactory.decodeFile(this.toString())
    // A Canvas needs a mutable bitmap, so the pixels are copied into a mutable ARGB_8888 bitmap
    // before drawing.
    originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(originalBitmap)

    // Text size is 3% of the longer side, so a 4000 x 3000 photo gets 120 px text and a 1080 x
    // 1920 one gets 57 px.
    val pixelPercentage = if (canvas.width > canvas.height) {
        ((canvas.width * 0.03).absoluteValue).toInt()
    } else {
        ((canvas.height * 0.03).absoluteValue).toInt()
    }

    val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = pixelPercentage.toFloat()
        typeface = Typeface.DEFAULT
    }

    val staticLayoutList = ArrayList<StaticLayout>()
    var targetY = 0

    for (text in textList) {
        if (text != null && text.isNotEmpty()) {
            // Each line wraps to the full bitmap width and is aligned to the far edge. The heights
            // are summed so the block's size is known before anything is drawn.
            val layout = StaticLayout(text, textPaint, originalBitmap.width,
                Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false)
            staticLayoutList.add(layout)
            targetY += layout.height
        }
    }

    // The text block ends 10 px above the bottom edge, and the shaded band reaches from 10 px
    // above the block down to the bottom.
    targetY = originalBitmap.height - targetY - 10

    val backgroundPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.RIGHT
        setARGB(60, 0, 0, 0)
    }

    // Draw Rect Background
    canvas.drawRect(
        0f, // Starting X
        originalBitmap.height.toFloat(), // Starting Y
        originalBitmap.width.toFloat(), // Ending X
        (targetY - 10).toFloat(), // Ending Y
        backgroundPaint
    )

    for (layout in staticLayoutList) {
        // Each layout draws at the origin, so the canvas is shifted to that line's y and then
        // restored. The user and date line lands above the watermark text.
        canvas.save()
        canvas.translate(0f, targetY.toFloat())
        layout.draw(canvas)
        canvas.restore()
        targetY += layout.height
    }

    return originalBitmap
}
