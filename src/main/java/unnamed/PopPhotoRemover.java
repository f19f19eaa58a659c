/*
 * Removes a photo, given by file name, from the POP transaction detail screen held in target. Kind
 * 0 deletes the file from the view model's photo directory. Kind 1 drops the name from the photo
 * grid by submitting a filtered copy of its list. Both kinds return Unit.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.cloud.FileUtils;

import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity;

public final class PopPhotoRemover extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public PopPhotoRemover(int i2, Object obj) {
        super(1);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke(String obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i2 = this.kind;
        if (i2 == 0) {
            String str = (String) obj;
            PopTransactionDetailActivity popTransactionDetailActivity = (PopTransactionDetailActivity) this.target;
            int i3 = PopTransactionDetailActivity.defaultIndex;
            File photoDir = popTransactionDetailActivity.getViewModel().photoDir;
            // The file is built as photoDir joined with the given name and deleted through
            // FileUtils, with the screen as context.
            FileUtils.deleteFile(popTransactionDetailActivity, new File(photoDir, str));
        } else if (i2 == 1) {
            String str2 = (String) obj;
            PopTransactionDetailActivity popTransactionDetailActivity = (PopTransactionDetailActivity) this.target;
            int i4 = PopTransactionDetailActivity.defaultIndex;
            Objects.requireNonNull(popTransactionDetailActivity);
            ArrayList<String> arrayList = new ArrayList<>();
            app.photo.reference.ui.ImageGridAdapter photoAdapter = popTransactionDetailActivity.getPhotoAdapter();
            Iterable<String> currentList = photoAdapter.getCurrentList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "photoAdapter.currentList");
            ArrayList<String> arrayList2 = new ArrayList<>();
            // Keeps every entry that is not equal to the removed name, and areEqual also handles
            // nulls. All copies of a duplicate name are dropped: for example, [a.jpg, b.jpg,
            // a.jpg] minus a.jpg leaves [b.jpg].
            for (String t2 : currentList) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(t2, str2)) {
                    arrayList2.add(t2);
                }
            }
            arrayList.addAll(arrayList2);
            // A fresh ArrayList is submitted, so the adapter receives a different list object from
            // the one it holds.
            photoAdapter.submitList(arrayList);
        } else {
            throw null;
        }
        return unit;
    }
}
