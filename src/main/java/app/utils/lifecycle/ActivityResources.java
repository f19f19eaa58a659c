package app.utils.lifecycle;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The resources the app's screens share; the main screen releases them when it closes. */
public final class ActivityResources {
    private static ActivityResources instance;

    public final Handle handle = new Handle();

    public static synchronized ActivityResources getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityResources();
        }
        return instance;
    }

    public static final class Handle {
        private final List<Closeable> resources = new ArrayList<>();

        public synchronized void add(Closeable resource) {
            resources.add(resource);
        }

        /** Closes every resource added since the last release. */
        public synchronized void release() {
            for (Closeable resource : resources) {
                try {
                    resource.close();
                } catch (IOException ignored) {
                }
            }
            resources.clear();
        }
    }
}
