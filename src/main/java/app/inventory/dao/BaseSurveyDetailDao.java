/*
 * Specializes the entity DAO to ItemEffectivity and adds an abstract getAllSurveyDetails list
 * query.
 */
package app.inventory.dao;

import app.inventory.model2.ItemEffectivity;

import java.util.List;

public abstract class BaseSurveyDetailDao extends BaseEntityDao<ItemEffectivity> {

    public abstract List<ItemEffectivity> getAllSurveyDetails();
}
