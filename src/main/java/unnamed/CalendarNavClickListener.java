/*
 * Drives the itinerary calendar's month arrows: id 0 moves the fragment's month Calendar forward
 * one month and id 1 moves it back one. Each path hides the arrow just clicked, shows the opposite
 * arrow, changes the month in place, then calls refresh() and then updateCalendar(). The
 * fragment's root view and its month field must both be set. If the view is null, a Kotlin
 * uninitialized-property exception is thrown before anything changes; if only month is null, the
 * arrows have already been toggled when it is thrown.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.itinerary.ItineraryFragment;

import com.peldato.pplus2.migrated.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the itinerary calendar one month forward ({@code id} 0) or back ({@code id} 1).
 */
public final class CalendarNavClickListener implements View.OnClickListener {
    /**
     * Direction selector: 0 is next month and 1 is previous month. Any other value makes onClick
     * throw NullPointerException.
     */
    public final int id;
    /**
     * Cast to ItineraryFragment on every click, so it must be that fragment.
     */
    public final Object target;

    public CalendarNavClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            ItineraryFragment itineraryFragment = (ItineraryFragment) this.target;
            // getView() is null before the fragment's view exists or after it is destroyed, and
            // that case ends in the throw further down.
            View itineraryBinding = itineraryFragment.getView();
            if (itineraryBinding != null) {
                ImageView imageView = itineraryBinding.findViewById(R.id.ivCalendarNext);
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.calendar.ivCalendarNext");
                // INVISIBLE keeps the arrow's space in the layout.
                imageView.setVisibility(View.INVISIBLE);
                // The root view is fetched a second time rather than reused, and the same null
                // rule applies.
                View itineraryBinding2 = itineraryFragment.getView();
                if (itineraryBinding2 != null) {
                    ImageView imageView2 = itineraryBinding2.findViewById(R.id.ivCalendarPrevious);
                    Intrinsics.checkNotNullExpressionValue(imageView2, "binding.calendar.ivCalendarPrevious");
                    imageView2.setVisibility(View.VISIBLE);
                    // month is a mutable Calendar held by the fragment. add() changes it in place,
                    // so refresh() and updateCalendar() see the new month without the field being
                    // reassigned.
                    Calendar calendarAdapter = itineraryFragment.month;
                    if (calendarAdapter != null) {
                        // Adding a month in December rolls over into
                        // January of the next year.
                        calendarAdapter.add(Calendar.MONTH, 1);
                        itineraryFragment.refresh();
                        itineraryFragment.updateCalendar();
                        return;
                    }
                    // Reached only when month is null, after both arrow visibilities have already
                    // been changed.
                    Intrinsics.throwUninitializedPropertyAccessException("calendarAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (i == 1) {
            ItineraryFragment itineraryFragment2 = (ItineraryFragment) this.target;
            View itineraryBinding3 = itineraryFragment2.getView();
            if (itineraryBinding3 != null) {
                // Mirror of the id 0 path: the previous arrow is hidden and the next arrow is
                // shown.
                ImageView imageView3 = itineraryBinding3.findViewById(R.id.ivCalendarPrevious);
                Intrinsics.checkNotNullExpressionValue(imageView3, "binding.calendar.ivCalendarPrevious");
                imageView3.setVisibility(View.INVISIBLE);
                View itineraryBinding4 = itineraryFragment2.getView();
                if (itineraryBinding4 != null) {
                    ImageView imageView4 = itineraryBinding4.findViewById(R.id.ivCalendarNext);
                    Intrinsics.checkNotNullExpressionValue(imageView4, "binding.calendar.ivCalendarNext");
                    imageView4.setVisibility(View.VISIBLE);
                    Calendar calendarAdapter2 = itineraryFragment2.month;
                    if (calendarAdapter2 != null) {
                        // Subtracting from January rolls back to December of the previous year:
                        // MONTH 0 minus 1 gives MONTH 11.
                        calendarAdapter2.add(Calendar.MONTH, -1);
                        itineraryFragment2.refresh();
                        itineraryFragment2.updateCalendar();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("calendarAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // An unknown id reaches this throw null, which raises NullPointerException.
            throw null;
        }
    }
}
