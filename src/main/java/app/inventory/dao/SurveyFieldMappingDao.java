package app.inventory.dao;

import app.inventory.model2.SurveyFieldMapping;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class SurveyFieldMappingDao extends BaseEntityDao<SurveyFieldMapping> {
    public abstract List<SurveyFieldMapping> getAll();
}
