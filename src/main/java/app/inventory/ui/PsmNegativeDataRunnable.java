/*
 * Builds a summary of problem areas for the PSM screen and posts it to the main looper in a
 * PsmStatusUpdater. For each entry, it combines the ids from two DAO lookups on the area and asks
 * for not-carried names. A non-null result goes into the negative list. Only entries without such
 * a result are checked for incomplete data, using a query chosen by areaIsRequired. The two lists
 * become at most two bullet lines, so an empty message means no problem was found or items was
 * null.
 */
package app.inventory.ui;

import java.util.Arrays;

import java.util.stream.LongStream;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.model2.InventoryEntry;
import app.inventory.count.InventoryCountViewModel;
import app.inventory.dao.InventoryDao;
import app.inventory.model2.Campaign;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.ArrayList;
import java.util.List;

public final class PsmNegativeDataRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    /**
     * May be null, in which case no entries are checked and the message is empty.
     */
    public final List<InventoryEntry> items;

    public PsmNegativeDataRunnable(final InventoryPsmActivity activity, final List<InventoryEntry> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        final InventoryPsmActivity activity = this.activity;
        final List<InventoryEntry> items = this.items;

        final InventoryCountViewModel countViewModel = activity.viewModel.selectionManager;
        final StringBuilder builder = new StringBuilder();
        final List<String> negativeAreas = new ArrayList<>();
        final List<Object> incompleteAreas = new ArrayList<>();
        final InventoryDao dao = countViewModel.database.inventoryDao();

        if (items != null) {
            for (final InventoryEntry entry : items) {
                final long[] first = dao.getAllChildIds(entry.areaId);
                final long[] second = dao.getDescendantIds(entry.areaId);
                // ids of both lookups combined
                final long[] ids = LongStream.concat(Arrays.stream(first), Arrays.stream(second)).distinct().toArray();
                // A non-null name marks the area as negative: the name is recorded once even if
                // several entries produce it, and the entry skips the incomplete check.
                final String negativeArea = dao.buildNotCarriedNames(countViewModel.getSelectedItemId(), ids,
                        dao.getOrCreateCategory(countViewModel.getItemId(), countViewModel.getSerialCode()), countViewModel.getOwnerId());
                if (negativeArea != null) {
                    if (!negativeAreas.contains(negativeArea)) {
                        negativeAreas.add(negativeArea);
                    }
                    continue;
                }
                boolean incomplete = false;
                // areaIsRequired 1 and 2 select different completeness queries; any other value
                // leaves the entry counted as complete.
                final int type = entry.areaIsRequired;
                if (type == 1) {
                    incomplete = dao.hasIncompleteEntries(countViewModel.getItemId(), countViewModel.getOwnerId(), entry.areaId);
                } else if (type == 2) {
                    incomplete = dao.hasIncompleteLinkedEntries(countViewModel.getItemId(), countViewModel.getOwnerId(), entry.areaId);
                }
                if (incomplete) {
                    // Unlike negative names, incomplete names are not deduplicated.
                    incompleteAreas.add(entry.areaName);
                }
            }
        }

        if (negativeAreas.size() > 0) {
            builder.append("\u2022 Negative computed on ");
            builder.append(TextUtils.join(", ", negativeAreas));
        }
        if (incompleteAreas.size() > 0) {
            // The newline is added only when a negative line already exists, so a message with a
            // single section has no leading blank line.
            if (builder.toString().length() > 0) {
                builder.append("\n");
            }
            builder.append("\u2022 Incomplete data on ");
            builder.append(TextUtils.join(", ", incompleteAreas));
        }

        // Example: negative names A and B plus incomplete area C give two bullet lines, "Negative
        // computed on A, B" followed by "Incomplete data on C".
        final String message = builder.toString();

        new Handler(Looper.getMainLooper()).post(new PsmStatusUpdater(activity, message));
    }
}
