/*
 * Dialog button handler that replaces the statuses of the itinerary view model's filter and then
 * refreshes the fragment. For id 0 the selection is a Set, copied into a List. For id 1 it is a
 * List of FormStatus, and each item is mapped to its integer value in the same order. Either way
 * the filter's statuses are overwritten, not merged. refresh() runs after the change so it reads
 * the new statuses. The dialog's which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import app.core.cache.local.db.model.FormStatus;
import app.itinerary.ItineraryFragment;
import app.model.ItineraryFilter;

import com.peldato.pplus2.itinerary.ItineraryViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the chosen status filter to the itinerary; {@code id} selects the selection's shape.
 */
public final class ItineraryStatusClickListener implements DialogInterface.OnClickListener {
    public final int id;
    /**
     * Must be a Set for id 0 and a List of FormStatus for id 1; any other shape fails the cast
     * with ClassCastException.
     */
    public final Object selection;
    public final Object fragment;

    public ItineraryStatusClickListener(int id, Object selection, Object fragment) {
        this.id = id;
        this.selection = selection;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.id;
        Object selected = this.selection;
        Object owner = this.fragment;
        if (i2 == 0) {
            ItineraryFragment itineraryFragment = (ItineraryFragment) owner;
            int requestCode = ItineraryFragment.REQUEST_CODE;
            ItineraryViewModel viewModel = itineraryFragment.getViewModel();
            // toList copies the set in its iteration order. An empty set gives an empty list,
            // which is still stored and so clears the status filter.
            List statusList = kotlin.collections.CollectionsKt.toList((Set) selected);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(statusList, "statuses");
            ItineraryFilter itineraryFilter = viewModel.filter;
            Objects.requireNonNull(itineraryFilter);
            Intrinsics.checkNotNullParameter(statusList, "<set-?>");
            itineraryFilter.setStatuses(statusList);
            ((ItineraryFragment) owner).refresh();
        } else if (i2 != 1) {
            // Any other id throws NullPointerException.
            throw null;
        } else {
            ItineraryFragment itineraryFragment2 = (ItineraryFragment) owner;
            int requestCode2 = ItineraryFragment.REQUEST_CODE;
            ItineraryViewModel viewModel2 = itineraryFragment2.getViewModel();
            List list = (List) selected;
            // Sized to the input so the loop never grows it. For example, statuses whose
            // getValue() returns 1 and 3 become the list [1, 3].
            ArrayList arrayList = new ArrayList(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(Integer.valueOf(((FormStatus) it.next()).getValue()));
            }
            Objects.requireNonNull(viewModel2);
            Intrinsics.checkNotNullParameter(arrayList, "statuses");
            ItineraryFilter itineraryFilter2 = viewModel2.filter;
            Objects.requireNonNull(itineraryFilter2);
            Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
            itineraryFilter2.setStatuses(arrayList);
            ((ItineraryFragment) owner).refresh();
        }
    }
}
