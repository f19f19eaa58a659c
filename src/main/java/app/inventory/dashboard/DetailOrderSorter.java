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
                // Each entry goes after the last kept one whose entryId is not higher, so entryIds
                // 3,2,1 end as 1,2,3; equal ids keep arrival order.
                int index = newItems.size();
                while (index > 0 && newItems.get(index - 1).entryId > item.entryId) {
                    index--;
                }
                newItems.add(index, item);
            }
            order.items = newItems;
        }
        return list;
    }
}
