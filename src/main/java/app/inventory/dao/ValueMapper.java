/*
 * For each item group, loads its summary groups from the DAO using the item's header id, its id
 * and the fixed typeId. Returns the same item objects, filled in and in input order; an empty
 * input gives an empty list.
 */
package app.inventory.dao;

import app.cache.model2.ItemGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ValueMapper implements androidx.arch.core.util.Function {
    public final ShareOfShelfTransactionDao calculator;
    public final int typeId;

    public ValueMapper(ShareOfShelfTransactionDao calculator, int typeId) {
        this.calculator = calculator;
        this.typeId = typeId;
    }

    @Override
    public final Object apply(Object x) {
        ShareOfShelfTransactionDao dao = this.calculator;
        int typeId = this.typeId;

        List list = (List) x;
        Objects.requireNonNull(dao);

        List outList = new ArrayList();
        for (ItemGroup item : (List<ItemGroup>) list) {
            item.groups = dao.findItemSummaries(item.headerId, item.id, typeId);
            outList.add(item);
        }

        return outList;
    }
}
