/*
 * Looks up the last change date stored for the current user id and passes it to the view model's
 * sync.
 */
package com.peldato.pplus2.login.viewmodel

class ResendChangePasswordLambda(
    private val viewModel: ChangePasswordViewModel
) {

    suspend fun run() {
        val userId = viewModel.preferences.getString("USER_ID", "-1").toLong()
        val lastChangeDate = viewModel.database.userSessionDao().getUserNameById(userId)
        viewModel.syncLastChangeDate(lastChangeDate)
    }
}
