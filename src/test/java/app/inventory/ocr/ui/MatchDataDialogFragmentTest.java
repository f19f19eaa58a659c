/*
 * Drives MatchDataDialogFragment in a Robolectric AppCompatActivity. The test shows three OCR
 * cells and three match candidates, picks a candidate in the first row's spinner, presses the
 * apply button and inspects the list handed to the callback. The main looper is idled after each
 * action so that fragment transactions and click handlers run before anything is asserted.
 */
package app.inventory.ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ocr.match.MatchData;
import app.ocr.match.OcrCell;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchDataDialogFragmentTest {

    @Test
    public void cellsPickedInTheSpinnersAreHandedBackOnApply() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity refuses to create its views
        // without an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        // Cells 1 and 3 have the same text, and the dialog shows only two rows, as the childCount
        // assertion below expects.
        List<OcrCell> cells = Arrays.asList(
                new OcrCell(1L, "COKE 1.5L", true, null, null, null),
                new OcrCell(2L, "SPRITE 1L", true, null, null, null),
                new OcrCell(3L, "COKE 1.5L", true, null, null, null));
        List<MatchData> matchData = Arrays.asList(
                new MatchData(10L, "Coke 1.5L", "480001"),
                new MatchData(11L, "Sprite 1L", "480002"),
                new MatchData(12L, "Royal 1L", "480003"));
        List<List<OcrCell>> results = new ArrayList<>();
        MatchDataDialogFragment dialog = new MatchDataDialogFragment("Match items", cells, matchData,
                picked -> { results.add(picked); return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "match");
        // Idling runs the fragment transaction started by show, so the dialog's binding and list
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.binding.listView;
        // The RecyclerView is measured and laid out by hand, since it creates no child rows until
        // layout has run.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Match items", dialog.binding.tvTitle.getText().toString());
        assertEquals(2, list.getChildCount());
        assertEquals("COKE 1.5L", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        Spinner first = list.getChildAt(0).findViewById(R.id.sValue);
        // Spinner position 1 maps to the first candidate (id 10, code 480001), as the assertions
        // on the returned cell show.
        first.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.firstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        List<OcrCell> picked = results.get(0);
        // Apply returns one cell per listed row, so 2, not the 3 cells passed in.
        assertEquals(2, picked.size());
        assertEquals(Long.valueOf(10L), picked.get(0).getAssignedId());
        assertEquals("480001", picked.get(0).getAssignedCode());
        // The second row's spinner was never changed, so its cell comes back with no assigned id.
        assertNull(picked.get(1).getAssignedId());
    }
}
