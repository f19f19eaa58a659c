package app.inventory.ui;

/**
 * The screen set-up that owns a list whose scrolling hides the keyboard (ScrollStateListener).
 */
public interface ScrollHost {
}
