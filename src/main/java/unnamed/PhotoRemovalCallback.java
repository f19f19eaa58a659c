/*
 * Callback that takes a photo file name and acts on the photos of the
 * CompetitorPromoTransactionActivity held in target. id 1 opens the file with that name inside the
 * photo adapter's directory. id 0 builds a new list without any entry equal to the name and
 * submits it to the adapter. Because every equal entry is dropped, duplicates of a name are
 * removed together.
 */
package unnamed;

import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cloud.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Photo callback: {@code id} 1 opens the named photo file, {@code id} 0 removes it from the adapter's list.
 */
public final class PhotoRemovalCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final int id;
    public final Object target;

    public PhotoRemovalCallback(int id, Object target) {
        // Arity 1, matching the single String argument of Function1.
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Unit invoke(String obj) {
        Unit unit = Unit.INSTANCE;
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            String str = (String) obj;
            CompetitorPromoTransactionActivity competitorPromoTransactionActivity = (CompetitorPromoTransactionActivity) this.target;
            CompetitorPromoTransactionActivity competitorPromoTransactionActivity2 = (CompetitorPromoTransactionActivity) this.target;
            int defaultCode = CompetitorPromoTransactionActivity.defaultCode;
            // The name is resolved against the adapter's directory; for example, "a.jpg" becomes a
            // file named a.jpg inside that directory.
            File directory = competitorPromoTransactionActivity2.photoAdapter.getDirectory();
            FileUtils.openFile(competitorPromoTransactionActivity, new File(directory, str));
            return unit;
        }
        String str2 = (String) obj;
        CompetitorPromoTransactionActivity promoActivity = (CompetitorPromoTransactionActivity) this.target;
        int defaultCode2 = CompetitorPromoTransactionActivity.defaultCode;
        Objects.requireNonNull(promoActivity);
        // A new list is filled and submitted, so the adapter's current list is never changed in
        // place.
        ArrayList<String> arrayList = new ArrayList<>();
        app.photo.reference.ui.ImageGridAdapter adapter = promoActivity.photoAdapter;
        if (adapter != null) {
            Iterable<String> collection = adapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(collection, "photoAdapter.currentList");
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (String t : collection) {
                // Keeps each entry that is not equal to the name. For example, [a, b, a] with name
                // a leaves [b], and a name that is not in the list leaves the contents as they
                // were.
                if (!Intrinsics.areEqual(t, str2)) {
                    arrayList2.add(t);
                }
            }
            arrayList.addAll(arrayList2);
            // The adapter field is read again before submitting, and a null at either check
            // throws.
            adapter = promoActivity.photoAdapter;
            if (adapter != null) {
                adapter.submitList(arrayList);
                return unit;
            }
            Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
        throw null;
    }
}
