package c.a.a.x.viewmodel

import com.peldato.pplus2.login.viewmodel.ChangePasswordViewModel

class ResendChangePasswordLambda(
    private val viewModel: ChangePasswordViewModel
) {

    suspend fun run() {
        val userId = viewModel.preferences.getString("USER_ID", "-1").toLong()
        val lastChangeDate = viewModel.database.userSessionDao().getUserNameById(userId)
        viewModel.syncLastChangeDate(lastChangeDate)
    }
}
