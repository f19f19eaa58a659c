/*
 * Sends debug and error logging to Timber through one shared Channel, whose message-and-args
 * methods format the text the way Timber does.
 */
package util.logging;

import timber.log.Timber;

/**
 * The app's log: {@link #instance} writes through Timber.
 */
public final class Logger {
    public static final Channel instance = new Channel();

    private Logger() {
    }

    public static final class Channel {
        public void log(String message, Object... args) {
            Timber.d(message, args);
        }

        public void logError(String message, Object... args) {
            Timber.e(message, args);
        }

        public void logError(Throwable error) {
            Timber.e(error);
        }
    }
}
