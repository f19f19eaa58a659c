/*
 * Draws a scanner overlay: a mask around a centred window inset by a sixth of each side, and a
 * thin laser line across the middle whose alpha pulses through ALPHA_STEPS. Each onDraw advances
 * the step and schedules another redraw 80 ms later, so the animation keeps going while the view
 * is drawn.
 */
package com.zalvolia.pplusformbuilder.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.peldato.pplus2.migrated.R;

public class LaserView extends View {

    /**
     * Alpha steps for laser color.
     */
    public static final int[] ALPHA_STEPS = {
            0, 64, 128, 192, 255, 192, 128, 64
    };

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Wraps after the eighth step, so one pulse spans 8 frames, about 640 ms.
     */
    public int alphaIndex = 0;

    public final int laserColor;
    public final int maskColor;

    public LaserView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Resources resources = getResources();
        laserColor = resources.getColor(R.color.scanner_laser);
        maskColor = resources.getColor(R.color.scanner_mask);

    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the scanning area)
        int leftOffset = width / 6;
        // For a 600 by 1200 canvas the offsets are 100 and 200, leaving a window from (100,200) to
        // (500,1000).
        int topOffset = height / 6;
        int rightOuterOffset = width - leftOffset;
        int bottomOuterOffset = height - topOffset;

        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, topOffset, paint);
        canvas.drawRect(0, topOffset, leftOffset, bottomOuterOffset, paint);
        canvas.drawRect(rightOuterOffset, topOffset, width, bottomOuterOffset, paint);
        canvas.drawRect(0, bottomOuterOffset, width, height, paint);

        // Draw the laser line across the middle, stepping its alpha each frame
        paint.setColor(laserColor);
        // Alpha is set after setColor, which resets it from the colour; the mask rectangles keep
        // the mask colour's own alpha.
        paint.setAlpha(ALPHA_STEPS[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % ALPHA_STEPS.length;

        int middle = height / 2;
        canvas.drawRect(leftOffset + 2, middle - 1, rightOuterOffset - 2, middle + 1, paint);

        // Request another update at the animation interval.
        postInvalidateDelayed(80, -6, -6, width + 6, height + 6);
    }

}
