package app.injection.message.thread;

import android.app.Application;

import app.attendance.contract.PageController;
import app.attendance.usecase.GetItemUseCase;
import app.attendance.usecase.ReminderUseCase;
import app.attendance.usecase.SettingsUseCase;
import app.sync.inventory.promo.PromoRepository;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.message.thread.MessageThreadViewModel;

import r1.v.m0;
import r1.v.r0;

/**
 * Creates a MessageThreadViewModel from seven providers, which are read only when a() runs.
 */
public final class MessageThreadViewModelFactory implements r1.s.a.b {
  public final x1.a.a<Application> application;

  public final x1.a.a<PplusDb> pplusDb;

  public final x1.a.a<PageController> sessionManager;

  public final x1.a.a<ReminderUseCase> messageRepository;

  public final x1.a.a<GetItemUseCase> threadRepository;

  public final x1.a.a<SettingsUseCase> attachmentRepository;

  public final x1.a.a<PromoRepository> promoRepository;

  /**
   * Keeps the providers as given; none is resolved or null-checked at construction.
   */
  public MessageThreadViewModelFactory(
      x1.a.a<Application> application,
      x1.a.a<PplusDb> pplusDb,
      x1.a.a<PageController> sessionManager,
      x1.a.a<ReminderUseCase> messageRepository,
      x1.a.a<GetItemUseCase> threadRepository,
      x1.a.a<SettingsUseCase> attachmentRepository,
      x1.a.a<PromoRepository> promoRepository) {
    this.application = application;
    this.pplusDb = pplusDb;
    this.sessionManager = sessionManager;
    this.messageRepository = messageRepository;
    this.threadRepository = threadRepository;
    this.attachmentRepository = attachmentRepository;
    this.promoRepository = promoRepository;
  }

  @Override
  public r0 a(m0 extras) {
    // Arguments must stay in MessageThreadViewModel constructor order; extras is ignored.
    return new MessageThreadViewModel(
        application.get(), pplusDb.get(), sessionManager.get(), messageRepository.get(), threadRepository.get(), attachmentRepository.get(), promoRepository.get());
  }
}
