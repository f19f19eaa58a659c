/*
 * Forwards every category list it observes, unchanged, into the survey view model's surveyList
 * LiveData using postValue.
 */
package app.inventory.dashboard

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel
import app.inventory.model2.CategoryEntity

class SurveyListObserver(private val viewModel: SurveyViewModel) : Observer<List<CategoryEntity>> {
    override fun onChanged(t: List<CategoryEntity>) {
        viewModel.surveyList.postValue(t)
    }
}
