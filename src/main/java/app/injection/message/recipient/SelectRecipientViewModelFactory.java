/*
 * Supplies Hilt's assisted ViewModel creation with a SelectRecipientViewModel. The factory holds
 * one provider for each constructor argument: an Application, a PplusDb, a GetItemUseCase and a
 * RepositoryHolder.
 */
package app.injection.message.recipient;

import android.app.Application;

import app.attendance.usecase.GetItemUseCase;
import app.attendance.usecase.RepositoryHolder;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.message.recipient.SelectRecipientViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Creates a SelectRecipientViewModel; the four providers are read only inside create(), not when the
 * factory is built.
 */
public final class SelectRecipientViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
  public final javax.inject.Provider<Application> application;

  public final javax.inject.Provider<PplusDb> pplusDb;

  public final javax.inject.Provider<GetItemUseCase> contactRepository;

  public final javax.inject.Provider<RepositoryHolder> recipientDao;

  public SelectRecipientViewModelFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<PplusDb> pplusDb,
      javax.inject.Provider<GetItemUseCase> contactRepository,
      javax.inject.Provider<RepositoryHolder> recipientDao) {
    this.application = application;
    this.pplusDb = pplusDb;
    this.contactRepository = contactRepository;
    this.recipientDao = recipientDao;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // The arguments go in the order Application, PplusDb, GetItemUseCase, RepositoryHolder. Each
    // call asks every provider again, so instances are shared between ViewModels only where a
    // binding is scoped to share them.
    return new SelectRecipientViewModel(application.get(), pplusDb.get(), contactRepository.get(), recipientDao.get());
  }
}
