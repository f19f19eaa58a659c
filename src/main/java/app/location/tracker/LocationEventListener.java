/*
 * Empty marker type; the tracker casts its listener to LocationPresenter.
 */
package app.location.tracker;

public interface LocationEventListener{
}
