/*
 * Checks that QuantityView formats a set quantity, reports typed text to its change listener as a
 * Double or as null, and shows the unit text given to setUom.
 */
package app.inventory.quantity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuantityViewTest {

    @Test
    public void typedQuantityReachesTheListenerAndBlankClearsIt() {
        QuantityView view = new QuantityView(RuntimeEnvironment.getApplication(), true);
        List<Double> values = new ArrayList<>();
        view.setOnValueChangedListener(values::add);
        view.setUom("PCS");

        view.setQuantity(3.0);
        // A whole value of 3.0 is displayed as 3, without a decimal part.
        assertEquals("3", view.getQuantity());
        view.getQuantityInput().setText("2.5");
        // Typing into the input reaches the listener at once; the last reported value is 2.5.
        assertEquals(Double.valueOf(2.5), values.get(values.size() - 1));
        view.getQuantityInput().setText("");
        // Clearing the text reports null, not 0.
        assertNull(values.get(values.size() - 1));
        assertEquals("PCS", view.getUomView().getText().toString());
    }
}
