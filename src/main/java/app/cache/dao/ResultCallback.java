package app.cache.dao;

import app.attendance.model.ShiftTask;

/**
 * Handles shift tasks and label lookups.
 */
public interface ResultCallback {
    /**
     * Handles the given shift task.
     *
     * @param task The shift task to be handled
     */
    void handleShiftTask(ShiftTask task);

    /**
     * Returns the label for i as an int rather than as text.
     */
    int getLabelFor(int i);

    /** The error count stored for the given error id (getLabelFor's query). */
    default int getCount(int errorId) {
        return getLabelFor(errorId);
    }

    default void insert(ShiftTask task) {
        handleShiftTask(task);
    }
}
