/*
 * Adds one list query for ItemTag rows on top of BaseEntityDao.
 */
package app.inventory.dao;

import app.inventory.model2.ItemTag;

import java.util.List;

public abstract class SurveyItemDao extends BaseEntityDao<ItemTag> {
   public abstract List<ItemTag> getAllSurveyItems();
}
