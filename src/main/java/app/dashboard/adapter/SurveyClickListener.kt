/*
 * Calls the callback with the category captured at bind time, once for each click on the view.
 */
package app.dashboard.adapter

import android.view.View
import app.inventory.model2.CategoryEntity

class SurveyClickListener(private val callback: (CategoryEntity) -> Unit,
                          private val survey: CategoryEntity): View.OnClickListener {
    override fun onClick(v: View?) = callback(survey)

}
