package app.client.ui.schedule.screen;

import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

/**
 * Injects members into a ScheduleFragment. Hilt_ScheduleFragment casts its component to this type.
 */
public interface ScheduleFragmentComponent {
    void inject(ScheduleFragment fragment);
}
