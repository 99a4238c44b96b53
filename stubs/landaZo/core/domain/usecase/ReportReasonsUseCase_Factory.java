// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class ReportReasonsUseCase_Factory implements Factory<ReportReasonsUseCase> {
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.SendEventUseCase> sendEventUseCaseProvider;

  public ReportReasonsUseCase_Factory(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.SendEventUseCase> sendEventUseCaseProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.sendEventUseCaseProvider = sendEventUseCaseProvider;
  }

  @Override
  public ReportReasonsUseCase get() {
    return newInstance(commentRepositoryProvider.get(), sendEventUseCaseProvider.get());
  }

  public static ReportReasonsUseCase_Factory create(javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider, javax.inject.Provider<landaZo.core.domain.usecase.SendEventUseCase> sendEventUseCaseProvider) {
    return new ReportReasonsUseCase_Factory(commentRepositoryProvider, sendEventUseCaseProvider);
  }

  public static ReportReasonsUseCase newInstance(landaZo.core.data.repository.CommentRepository commentRepository, landaZo.core.domain.usecase.SendEventUseCase sendEventUseCase) {
    return new ReportReasonsUseCase(commentRepository, sendEventUseCase);
  }
}
