/*
 * Checks that OcrTemplateAdapter binds each OcrTemplateEntity to its row layout: the name, the
 * description, and an OCR count line built from the entity's count pair. It also checks that a row
 * passed back as convertView is reused for another position. Two entities are given, and only the
 * first has count info set.
 */
package app.field.editor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OcrTemplateAdapterTest {

    @Test
    public void rowShowsTemplateAndItsOcrCounts() {
        Application app = RuntimeEnvironment.getApplication();
        OcrTemplateEntity generic = new OcrTemplateEntity(1L, "GEN", "Count sheet", "Printed count sheet", 1L, "INV", 1, 1);
        // The pair (3, 10) is expected to read "Scans used: 3 of 10", with the first value as the
        // count used and the second as the total.
        generic.setOcrCountInfo(new Pair<>(3, 10));
        OcrTemplateEntity custom = new OcrTemplateEntity(2L, "CUS", "Shelf tags", "Shelf price tags", 2L, "INV", 1, 1);
        OcrTemplateAdapter adapter = new OcrTemplateAdapter(app, R.layout.item_ocr_template_item, Arrays.asList(generic, custom));

        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Count sheet", ((TextView) row.findViewById(R.id.tvTemplateName)).getText().toString());
        assertEquals("Printed count sheet", ((TextView) row.findViewById(R.id.tvTemplateDescription)).getText().toString());
        assertEquals("Scans used: 3 of 10", ((TextView) row.findViewById(R.id.tvCountInfo)).getText().toString());

        // Passing the first row as convertView must return that same view, rebound to the second
        // template rather than newly inflated.
        View reused = adapter.getView(1, row, new FrameLayout(app));
        assertEquals(row, reused);
        assertEquals("Shelf tags", ((TextView) reused.findViewById(R.id.tvTemplateName)).getText().toString());
    }
}
