package com.peldato.pplus2.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.attendance.usecase.ProfileUseCase
import app.cache.repository.MessageRepository
import app.model.MessageThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

/** The user's message threads, one row a thread (its newest message). */
class MessagesViewModel(application: Application, val profileUseCase: ProfileUseCase) : AndroidViewModel(application) {

    val threads: LiveData<List<MessageThread>> =
        (profileUseCase.repository as MessageRepository).observeThreads().map { threads -> threads.distinctBy { it.id } }.asLiveData(Dispatchers.IO)
}
