/*
 * Builds SearchDialog2 on a bare AppCompatActivity with three titled items, shows it, types a
 * query, and checks the filtered count and the pick callback. The query BANANA keeps Banana Chips
 * and Banana Cue despite the different case. The RecyclerView is measured and laid out by hand so
 * that view holders exist to click.
 */
package app.search;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.inventory.model.TitledItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search picker: typing narrows the list by title, and a tap hands the picked item back. */
@RunWith(RobolectricTestRunner.class)
public class SearchDialog2Test {

    @Test
    public void typingNarrowsTheListAndATapHandsBackTheItem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<TitledItem> items = new ArrayList<>(Arrays.asList(
                new TitledItem(1L, "Banana Chips", false, null),
                new TitledItem(2L, "Corn Flakes", false, null),
                new TitledItem(3L, "Banana Cue", false, null)));
        // A one-slot array, because the lambda can only capture effectively final locals but must
        // report the picked item.
        TitledItem[] picked = new TitledItem[1];
        SearchDialog2<TitledItem> dialog = new SearchDialog2<>(activity, "Reason", null, null, items,
                (shown, item, position) -> picked[0] = item);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reason", dialog.titleView.getText().toString());

        dialog.searchView.setText("BANANA");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_items);
        // Measuring and laying out at 480 by 800 creates the view holders that
        // findViewHolderForAdapterPosition returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 of the filtered list must be Banana Cue, id 3, so the filter keeps the
        // original order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(3L, picked[0].getId());
    }
}
