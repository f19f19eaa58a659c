/*
 * Maps a list of ItemGroup objects by filling each group's groups field from the DAO's
 * findItemSummaries, using the group's headerId, its id and the fixed field type. It returns a new
 * list holding the same group instances, now modified.
 */
package app.inventory.dao;

import app.cache.model2.ItemGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SurveyValueMapper implements androidx.arch.core.util.Function {
    public final app.inventory.dao.ShareOfShelfTransactionDao repository;
    public final int fieldType;

    @Override
    public final java.lang.Object apply(java.lang.Object t) {
        app.inventory.dao.ShareOfShelfTransactionDao dao = this.repository;
        int type = this.fieldType;

        // Throws NullPointerException before any group is touched if the mapper was built with a
        // null DAO.
        Objects.requireNonNull(dao);
        final List<ItemGroup> groups = (List<ItemGroup>) t;
        List<ItemGroup> model = new ArrayList<>();
        for (ItemGroup group : groups){
            group.groups = dao.findItemSummaries(group.headerId, group.id, type);
            model.add(group);
        }
        return model;
    }

    public SurveyValueMapper(app.inventory.dao.ShareOfShelfTransactionDao repository, int fieldType) {
        this.repository = repository;
        this.fieldType = fieldType;
    }
}
