package app.hilt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.ui.binding.TermsAndConditionsBinding
import app.ui.registerCallback
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The privacy policy and terms. Accepting records it at once, then posts the acceptance date with
 * the user's token; when no token can be had or the post fails, the date waits in the preferences
 * for the next sync. With BUNDLE_ARG_HIDE_BUTTON the policy is only shown.
 */
class PrivacyPolicyDialog : HiltDialogFragment(), DialogFragmentInjectable {

    /** The sponsored-access value each request to the backend carries. */
    fun interface RequestParamProvider {
        fun getRequestParam(): Int
    }

    lateinit var preferences: PreferenceStore
    lateinit var db: PplusDb
    lateinit var timeProvider: PageController
    lateinit var requestParamProvider: RequestParamProvider

    /** Outlives the dialog, so the post goes on after it closes. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TermsAndConditionsBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy, container, false)
        // By the layout's ids: titleView is tvPolicy, messageView tvTermsAndConditions, negativeButton
        // bAccept and positiveButton bDecline.
        binding.messageView.setText(R.string.privacy_and_terms)
        binding.titleView.setText(R.string.privacy_policy_text)
        binding.negativeButton.setText(R.string.accept)
        binding.positiveButton.setText(R.string.decline)
        if (arguments?.getBoolean("BUNDLE_ARG_HIDE_BUTTON", false) == true) {
            binding.negativeButton.visibility = View.GONE
            binding.positiveButton.visibility = View.GONE
        }
        binding.negativeButton.setOnClickListener {
            preferences.put("PRIVACY_POLICY_ACCEPTED", 1)
            registerCallback(requireContext(), PolicyHostSender(this, requireContext().applicationContext))
            dismiss()
        }
        binding.positiveButton.setOnClickListener { dismiss() }
        return binding.root
    }

    /** Keeps the acceptance date for the next sync to post. */
    suspend fun savePolicyAcceptedDate(date: String) {
        PolicyAcceptedDateSaver(this, date).save()
    }
}
