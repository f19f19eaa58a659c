/*
 * Checks TransactionQuantityView's validation under Robolectric: a rejected text leaves its
 * message in getError() and never reaches the value listener, while an accepted text clears the
 * error and is reported as a Double.
 */
package com.peldato.pplus2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionQuantityViewTest {

    @Test
    public void invalidQuantitiesShowTheirMessageAndAreNotReported() {
        // The 2 is the decimal-place limit named in the first message, so "1.234", with three
        // places, is rejected.
        TransactionQuantityView view = new TransactionQuantityView(RuntimeEnvironment.getApplication(),
                7L, null, "PCS", 2, false, true);
        List<Double> reported = new ArrayList<>();
        view.setOnValueChangedListener((TransactionQuantityView.OnValueChangedListener) reported::add);

        view.setText("1.234");
        assertEquals("Only 2 decimal place/s is allowed", view.getError());
        view.setText("-5");
        assertEquals("Negative value not allowed", view.getError());
        view.setText("1234567890");
        assertEquals("Value is too large", view.getError());
        // None of the three rejected inputs reached the listener.
        assertEquals(0, reported.size());

        view.setText("12.5");
        assertEquals("", view.getError());
        assertEquals(Double.valueOf(12.5), reported.get(0));
        // Empty text is not an error but leaves no quantity, so getQuantity gives null.
        view.setText("");
        assertNull(view.getQuantity());
    }

    @Test
    public void aGivenQuantityIsCheckedWithTheViewsOwnDecimalPlaces() {
        // Here the limit is 3, so the given 2.125 (three places) passes with an empty error.
        TransactionQuantityView view = new TransactionQuantityView(RuntimeEnvironment.getApplication(),
                7L, 2.125, "KG", 3, false, true);
        assertEquals("", view.getError());
    }
}
