/*
 * Runs one of two actions against an ItineraryFragment held in target, chosen by id when invoke is
 * called. id 1 starts AddItineraryActivity for a result, and id 0 sizes the bottom sheet and the
 * empty-state view from the fragment's current layout. Both branches read the fragment's root view
 * through getView. When there is no view, id 0 does nothing and still returns Unit, while id 1
 * throws. The sheet branch reads measured heights and widths, so it gives useful sizes only after
 * the calendar and empty-state views have been laid out.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.itinerary.ItineraryFragment;

import com.peldato.pplus2.migrated.R;

import java.util.Objects;

/**
 * Itinerary action: {@code id} 1 opens the add-itinerary screen, {@code id} 0 lays out the calendar bottom sheet.
 */
public final class CalendarSheetAction extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke; only 0 and 1 are handled, and any other value ends in a
     * NullPointerException from throw null.
     */
    public final int id;
    /**
     * The ItineraryFragment both branches cast to at call time.
     */
    public final Object target;

    public CalendarSheetAction(int id, Object target) {
        // Arity 0 for the Kotlin Lambda base, matching Function0 with no arguments.
        super(0);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int id;
        Unit unit = Unit.INSTANCE;
        id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            ItineraryFragment itineraryFragment = (ItineraryFragment) this.target;
            int defaultCode = ItineraryFragment.defaultCode;
            // A null target fails here with a NullPointerException before any view is read.
            Objects.requireNonNull(itineraryFragment);
            View binding = itineraryFragment.getView();
            if (binding != null) {
                View root = binding;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                Context context = root.getContext();
                // The result is delivered to the fragment's onActivityResult under request code
                // 2009, so that code must match what the fragment checks there.
                itineraryFragment.startActivityForResult(new Intent(context, AddItineraryActivity.class), 2009, null);
                return unit;
            }
            // Reached when the fragment has no view; it throws instead of starting the screen.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ItineraryFragment itineraryFragment2 = (ItineraryFragment) this.target;
        int defaultCode2 = ItineraryFragment.defaultCode;
        View view = itineraryFragment2.getView();
        // With no view, all sheet sizing is skipped and Unit is returned.
        if (view != null) {
            BottomSheetBehavior<LinearLayout> bottomSheetBehavior = itineraryFragment2.bottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(view, "view");
            int height = view.getHeight();
            View binding2 = itineraryFragment2.getView();
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout llCalendarRoot = binding2.findViewById(R.id.llCalendarRoot);
            Intrinsics.checkNotNullExpressionValue(llCalendarRoot, "binding.calendar.llCalendarRoot");
            // The peek height is the fragment view's height minus the calendar block's height, so
            // the collapsed sheet fills the space below the calendar. For example, a 1200-pixel
            // view with a 400-pixel calendar gives a peek of 800. Before layout both heights are
            // 0, so the peek becomes 0.
            bottomSheetBehavior.setPeekHeight(height - llCalendarRoot.getHeight());
            // The field is read again before each use, and a null at any of these reads throws.
            bottomSheetBehavior = itineraryFragment2.bottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
            }
            // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet rests at the peek height set
            // just above. It must come after setPeekHeight so that it collapses to the new value.
            bottomSheetBehavior.setState(4);
            bottomSheetBehavior = itineraryFragment2.bottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
            }
            // A sheet that is not hideable cannot be dragged fully off screen.
            bottomSheetBehavior.setHideable(false);
            binding2 = itineraryFragment2.getView();
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View emptyState = binding2.findViewById(R.id.emptyState);
            Intrinsics.checkNotNullExpressionValue(emptyState, "binding.emptyState");
            int width = emptyState.getWidth();
            bottomSheetBehavior = itineraryFragment2.bottomSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                throw null;
            }
            // PEEK_HEIGHT_AUTO maps to -1, which LayoutParams reads as MATCH_PARENT. Any other
            // peek is used as an explicit height, 800 in the example above.
            int sheetHeight = bottomSheetBehavior.getPeekHeight() == BottomSheetBehavior.PEEK_HEIGHT_AUTO ? -1 : bottomSheetBehavior.getPeekHeight();
            // The width stays at the empty state's current measured width, so only its height
            // follows the sheet.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, sheetHeight);
            binding2 = itineraryFragment2.getView();
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            emptyState = binding2.findViewById(R.id.emptyState);
            Intrinsics.checkNotNullExpressionValue(emptyState, "binding.emptyState");
            emptyState.setLayoutParams(layoutParams);
        }
        return unit;
    }
}
