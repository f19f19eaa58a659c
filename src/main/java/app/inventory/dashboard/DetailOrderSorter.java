package app.inventory.dashboard;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;

/**
 * Moves each entry in front of the previous one when its entryId is lower.
 */
public final class DetailOrderSorter implements Function1 {
    public static final DetailOrderSorter INSTANCE = new DetailOrderSorter();

    @Override
    public final Object invoke(Object input) {
        List<Order> list = (List<Order>) input;
        // Reorders each order's items, storing the result on the order, and returns the same list;
        // items must not be null.
        for (Order order : list) {
            List<PeriodAnswer> items = order.items;
            List<PeriodAnswer> newItems = new ArrayList<>();
            for (PeriodAnswer item : items) {
                if (newItems.size() == 0) {
                    newItems.add(item);
                } else {
                    // One pass that compares only with the last kept entry, so entryIds 3,2,1 end
                    // as 2,1,3; equal ids keep arrival order.
                    if (newItems.get(newItems.size() - 1).entryId > item.entryId) {
                        PeriodAnswer current = newItems.get(newItems.size() - 1);
                        newItems.remove(newItems.get(newItems.size() - 1));
                        newItems.add(item);
                        newItems.add(current);
                    } else {
                        newItems.add(item);
                    }
                }
            }
            order.items = newItems;
        }
        return list;
    }
}
