package app.imaging;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap file helpers shared by the photo, signature and form screens.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes bitmap into directory/filename (the directory is made when missing) and returns the
     * file, or null when it can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, String directory, String filename, Bitmap.CompressFormat format, int quality) {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs())
            return null;
        File file = new File(dir, filename);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out))
                return null;
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
