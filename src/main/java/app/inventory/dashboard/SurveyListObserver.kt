package app.inventory.dashboard

import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel

class SurveyListObserver(private val viewModel: SurveyViewModel) : Observer<List<SurveyModel>> {
    /**
     * postValue forwards the list unchanged, including null, from any thread.
     */
    override fun onChanged(t: List<SurveyModel>?) {
        viewModel.surveyList.postValue(t)
    }
}
