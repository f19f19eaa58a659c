package app.injection.message;

import android.app.Application;

import app.attendance.usecase.ProfileUseCase;

import com.peldato.pplus2.message.MessagesViewModel;

import r1.v.m0;
import r1.v.r0;

/**
 * Creates a MessagesViewModel, reading both providers each time a() is called.
 */
public final class MessagesViewModelFactory implements r1.s.a.b {
  public final x1.a.a<Application> application;

  public final x1.a.a<ProfileUseCase> messageRepository;

  public MessagesViewModelFactory(
      x1.a.a<Application> application, x1.a.a<ProfileUseCase> messageRepository) {
    this.application = application;
    this.messageRepository = messageRepository;
  }

  @Override
  public r0 a(m0 extras) {
    // extras is ignored; argument order follows the MessagesViewModel constructor.
    return new MessagesViewModel(application.get(), messageRepository.get());
  }
}
