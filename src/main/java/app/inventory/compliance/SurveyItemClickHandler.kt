/*
 * Opens the transaction for a tapped survey category by launching showTransaction in the survey
 * view model's scope. Taps are ignored while the activity view model reports loading.
 */
package app.inventory.compliance

import androidx.lifecycle.viewModelScope
import app.inventory.model2.CategoryEntity
import com.peldato.pplus2.inventory.fragment.SurveyFragment
import com.peldato.pplus2.main.MainActivityViewModel
import kotlinx.coroutines.launch

class SurveyItemClickHandler(private val fragment: SurveyFragment):(CategoryEntity)->Unit {
    override fun invoke(item: CategoryEntity) {
        // A null loading value counts as not loading.
        var isLoading = fragment.activityViewModel.value.isLoading.value ?: false
        if (!isLoading) {
            var surveyViewModel = fragment.viewModel
            surveyViewModel.viewModelScope.launch {
                surveyViewModel.showTransaction(item)
            }
        }
    }
}
