package app.injection.message.recipient;

import android.app.Application;

import app.attendance.usecase.GetItemUseCase;
import app.attendance.usecase.RepositoryHolder;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.message.recipient.SelectRecipientViewModel;

import r1.v.m0;
import r1.v.r0;

/**
 * Creates a SelectRecipientViewModel; the four providers are read only inside a(), not when the
 * factory is built.
 */
public final class SelectRecipientViewModelFactory implements r1.s.a.b {
  public final x1.a.a<Application> application;

  public final x1.a.a<PplusDb> pplusDb;

  public final x1.a.a<GetItemUseCase> contactRepository;

  public final x1.a.a<RepositoryHolder> recipientDao;

  public SelectRecipientViewModelFactory(
      x1.a.a<Application> application,
      x1.a.a<PplusDb> pplusDb,
      x1.a.a<GetItemUseCase> contactRepository,
      x1.a.a<RepositoryHolder> recipientDao) {
    this.application = application;
    this.pplusDb = pplusDb;
    this.contactRepository = contactRepository;
    this.recipientDao = recipientDao;
  }

  @Override
  public r0 a(m0 extras) {
    // Arguments go in constructor order; extras is unused, so every call builds the same way.
    return new SelectRecipientViewModel(application.get(), pplusDb.get(), contactRepository.get(), recipientDao.get());
  }
}
