/*
 * Collects a finger-drawn signature for a FormItem. Touch events build one Path at a time, which
 * is shown live over the stored bitmap; when the finger lifts, the path is burned into that bitmap
 * and cleared. The bitmap exists only after the view first gets a non-zero size, so getBitmap
 * returns null before layout.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import app.model.FormItem;
import common.ui.base.util.ActionListener;
import formkit.android.core.action.ActionType;

/**
 * The drawing surface of the form's signature dialog: strokes are drawn onto a white bitmap the
 * size of the view, and the first stroke tells the listener SIGNED.
 */
public class SignaturePad extends View {
    public final ActionListener listener;
    public final FormItem item;
    public Bitmap bitmap;
    public Canvas canvas;
    public final Path path = new Path();
    public final Paint paint = new Paint();

    public SignaturePad(Context context, ActionListener listener, FormItem item) {
        super(context);
        this.listener = listener;
        this.item = item;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Created only once: later size changes keep the first bitmap, so earlier strokes survive
        // but the bitmap is never resized.
        if (w > 0 && h > 0 && bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
        }
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        if (bitmap != null) {
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        // The stroke in progress is drawn over the bitmap here, because it reaches the bitmap only
        // on ACTION_UP.
        viewCanvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so events from a second finger fall to default
        // and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // Before the first sizing, canvas is null and the finished stroke is not kept.
                if (canvas != null) {
                    canvas.drawPath(path, paint);
                }
                path.reset();
                // Sent after every completed stroke.
                listener.onAction(ActionType.SIGNED);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** The drawn signature (white where nothing was drawn). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
