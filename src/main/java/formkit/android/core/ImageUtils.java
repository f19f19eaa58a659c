package formkit.android.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Images as a form keeps them: Base64 text in answers, JPEG files on disk. */
public class ImageUtils {
    /** The bitmap held as Base64 text, or null when the text holds none. */
    public static Bitmap decodeFile(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBitmap(String base64) {
        return decodeFile(base64);
    }

    /** The bitmap scaled to fit within width x height, keeping its proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Scales the image file to fit resolution x resolution into a cache file and returns its URI. */
    public static Uri resizeImageUri(Context context, File image, int resolution) throws IOException {
        Bitmap bitmap = resizeBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()), resolution, resolution);
        File resized = new File(context.getCacheDir(), "resized_" + image.getName());
        try (FileOutputStream out = new FileOutputStream(resized)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(resized);
    }
}
