package app.inventory.dao;

import app.inventory.model2.SubDetailEntity;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class SurveyHeaderDao extends BaseEntityDao<SubDetailEntity> {
    public abstract void deleteByHeader(long headerId);

    public abstract List<SubDetailEntity> getAllPending();

    public abstract List<SubDetailEntity> getByHeader(long detailId);

    public abstract void deleteById(long headerId);
}
