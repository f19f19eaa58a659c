package core.progress;

/** How far the form sync has got with one table: a step of max, with the text to show. */
public class SyncProgress {
    public final int max;
    public final int progress;
    public final String message;

    public SyncProgress(int max, int progress, String message) {
        this.max = max;
        this.progress = progress;
        this.message = message;
    }
}
