/*
 * Builds a MessageThreadViewModel for Hilt's assisted ViewModel creation. It holds one provider
 * for each argument, in the order Application, PplusDb, PageController, ReminderUseCase,
 * GetItemUseCase, SettingsUseCase, PromoRepository. The constructor only stores the providers.
 */
package app.injection.message.thread;

import android.app.Application;

import app.attendance.contract.PageController;
import app.attendance.usecase.GetItemUseCase;
import app.attendance.usecase.ReminderUseCase;
import app.attendance.usecase.SettingsUseCase;
import app.promo.repository.PromoRepository;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.message.thread.MessageThreadViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Creates a MessageThreadViewModel from seven providers, which are read only when create() runs.
 */
public final class MessageThreadViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
  public final javax.inject.Provider<Application> application;

  public final javax.inject.Provider<PplusDb> pplusDb;

  public final javax.inject.Provider<PageController> sessionManager;

  public final javax.inject.Provider<ReminderUseCase> messageRepository;

  public final javax.inject.Provider<GetItemUseCase> threadRepository;

  public final javax.inject.Provider<SettingsUseCase> attachmentRepository;

  public final javax.inject.Provider<PromoRepository> promoRepository;

  public MessageThreadViewModelFactory(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<PplusDb> pplusDb,
      javax.inject.Provider<PageController> sessionManager,
      javax.inject.Provider<ReminderUseCase> messageRepository,
      javax.inject.Provider<GetItemUseCase> threadRepository,
      javax.inject.Provider<SettingsUseCase> attachmentRepository,
      javax.inject.Provider<PromoRepository> promoRepository) {
    this.application = application;
    this.pplusDb = pplusDb;
    this.sessionManager = sessionManager;
    this.messageRepository = messageRepository;
    this.threadRepository = threadRepository;
    this.attachmentRepository = attachmentRepository;
    this.promoRepository = promoRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Each call asks all seven providers again, in argument order. Whether ViewModels share a
    // PplusDb or a repository depends on how each binding is scoped. Adding a ViewModel argument
    // means a new provider field, a new constructor parameter, and a new get() here at the
    // matching position.
    return new MessageThreadViewModel(
        application.get(), pplusDb.get(), sessionManager.get(), messageRepository.get(), threadRepository.get(), attachmentRepository.get(), promoRepository.get());
  }
}
