/*
 * Gives Hilt's assisted ViewModel creation a MessagesViewModel built from an Application and a
 * ProfileUseCase, passed in that order.
 */
package app.injection.message;

import android.app.Application;

import app.attendance.usecase.ProfileUseCase;

import com.peldato.pplus2.message.MessagesViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Creates a MessagesViewModel, reading both providers each time create() is called.
 */
public final class MessagesViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
  public final javax.inject.Provider<Application> application;

  public final javax.inject.Provider<ProfileUseCase> messageRepository;

  public MessagesViewModelFactory(
      javax.inject.Provider<Application> application, javax.inject.Provider<ProfileUseCase> messageRepository) {
    this.application = application;
    this.messageRepository = messageRepository;
  }

  @Override
  public ViewModel create(SavedStateHandle extras) {
    // Because the providers are asked again on every call, whether two ViewModels share an
    // instance depends on how each binding is scoped.
    return new MessagesViewModel(application.get(), messageRepository.get());
  }
}
