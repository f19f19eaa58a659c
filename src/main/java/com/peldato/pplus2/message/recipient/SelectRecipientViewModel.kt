package com.peldato.pplus2.message.recipient

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.attendance.usecase.GetItemUseCase
import app.attendance.usecase.RepositoryHolder
import app.model.Recipient
import com.peldato.data.cache.PplusDb
import kotlinx.coroutines.Dispatchers

/** The recipients a new message can go to (app_recipient, by name). */
class SelectRecipientViewModel(
    application: Application,
    val db: PplusDb,
    val getItemUseCase: GetItemUseCase,
    val repositoryHolder: RepositoryHolder
) : AndroidViewModel(application) {

    val recipients: LiveData<List<Recipient>> = liveData(Dispatchers.IO) {
        emit(repositoryHolder.repository.getRecipients())
    }
}
