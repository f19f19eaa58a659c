package app.core.ui.base.callback;

/**
 * Marks the screen that hosts a month grid (ScheduleCalendarAdapter); the adapter's click
 * listener casts it to that screen.
 */
public interface CalendarCallback {
}
