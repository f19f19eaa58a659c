/*
 * Draws a rule-of-thirds grid over the view: two vertical and two horizontal semi-transparent
 * white lines split the canvas into nine equal cells.
 */
package com.peldato.pplus2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class GridOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val gridPaint = Paint()

    init {
        gridPaint.color = Color.WHITE
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = 5f
        // Set after color, because setting the color also replaces alpha; 128 of 255 is about half
        // opacity.
        gridPaint.alpha = 128 // 50% transparency
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = canvas.width
        val height = canvas.height
        // Float division keeps fractions; a width of 900 gives lines at x=300 and x=600.
        val xStep = width / 3f
        val yStep = height / 3f

        // Draw vertical lines
        for (i in 1..2) {
            val x = xStep * i
            canvas.drawLine(x, 0f, x, height.toFloat(), gridPaint)
        }

        // Draw horizontal lines
        for (i in 1..2) {
            val y = yStep * i
            canvas.drawLine(0f, y, width.toFloat(), y, gridPaint)
        }
    }
}
