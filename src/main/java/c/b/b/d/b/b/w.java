package c.b.b.d.b.b;

import java.io.File;

/** The app's file helpers under the name its form screens call (a form's local file). */
public final class w {
    private w() {
    }

    /** Deletes the file at the path; false when there was none or it could not be deleted. */
    public static boolean f(String path) {
        return new File(path).delete();
    }
}
