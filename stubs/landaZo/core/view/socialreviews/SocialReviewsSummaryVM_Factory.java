// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.view.socialreviews;

import dagger.internal.Factory;

public final class SocialReviewsSummaryVM_Factory implements Factory<SocialReviewsSummaryVM> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetBrandColorUseCase> getBrandColorUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase> getSocialReviewsSummaryUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider;

  public SocialReviewsSummaryVM_Factory(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetBrandColorUseCase> getBrandColorUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase> getSocialReviewsSummaryUseCaseProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.getBrandColorUseCaseProvider = getBrandColorUseCaseProvider;
    this.getSocialReviewsSummaryUseCaseProvider = getSocialReviewsSummaryUseCaseProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public SocialReviewsSummaryVM get() {
    return newInstance(getConfigUseCaseProvider.get(), getBrandColorUseCaseProvider.get(), getSocialReviewsSummaryUseCaseProvider.get(), commentRepositoryProvider.get());
  }

  public static SocialReviewsSummaryVM_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetBrandColorUseCase> getBrandColorUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase> getSocialReviewsSummaryUseCaseProvider, javax.inject.Provider<landaZo.core.data.repository.CommentRepository> commentRepositoryProvider) {
    return new SocialReviewsSummaryVM_Factory(getConfigUseCaseProvider, getBrandColorUseCaseProvider, getSocialReviewsSummaryUseCaseProvider, commentRepositoryProvider);
  }

  public static SocialReviewsSummaryVM newInstance(landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase, landaZo.core.domain.usecase.GetBrandColorUseCase getBrandColorUseCase, landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase getSocialReviewsSummaryUseCase, landaZo.core.data.repository.CommentRepository commentRepository) {
    return new SocialReviewsSummaryVM(getConfigUseCase, getBrandColorUseCase, getSocialReviewsSummaryUseCase, commentRepository);
  }
}
