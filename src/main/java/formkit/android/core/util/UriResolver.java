/*
 * Builds a File from the URI's path and streams its bytes into the target 8 KB at a time; nothing
 * happens when both name the same path.
 */
package formkit.android.core.util;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the file behind a file URI to another file. */
public class UriResolver {
    public static void copyTo(Uri uri, File target) throws IOException {
        File source = new File(uri.getPath());
        // Opening the output stream truncates the target, so copying a path onto itself would
        // empty it before anything is read.
        if (source.equals(target)) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
