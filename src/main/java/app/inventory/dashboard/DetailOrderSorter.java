package app.inventory.dashboard;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;

/**
 * Orders each order's items by entryId.
 */
public final class DetailOrderSorter implements Function1 {
    public static final DetailOrderSorter INSTANCE = new DetailOrderSorter();

    @Override
    public final Object invoke(Object input) {
        List<Order> list = (List<Order>) input;
        // Reorders each order's items, storing the result on the order, and returns the same list;
        // items must not be null.
        for (Order order : list) {
            // A stable sort: entryIds 3,2,1 end as 1,2,3; equal ids keep arrival order.
            List<PeriodAnswer> newItems = new ArrayList<>(order.items);
            newItems.sort(Comparator.comparingLong(item -> item.entryId));
            order.items = newItems;
        }
        return list;
    }
}
