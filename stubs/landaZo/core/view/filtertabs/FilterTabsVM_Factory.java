// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.view.filtertabs;

import dagger.internal.Factory;

public final class FilterTabsVM_Factory implements Factory<FilterTabsVM> {
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase> getFilterTabsMetadataUseCaseProvider;
  private final javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider;
  private final javax.inject.Provider<landaZo.core.domain.usecase.GetBrandColorUseCase> getBrandColorUseCaseProvider;

  public FilterTabsVM_Factory(javax.inject.Provider<landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase> getFilterTabsMetadataUseCaseProvider, javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetBrandColorUseCase> getBrandColorUseCaseProvider) {
    this.getFilterTabsMetadataUseCaseProvider = getFilterTabsMetadataUseCaseProvider;
    this.owManagerProvider = owManagerProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.getBrandColorUseCaseProvider = getBrandColorUseCaseProvider;
  }

  @Override
  public FilterTabsVM get() {
    return newInstance(getFilterTabsMetadataUseCaseProvider.get(), owManagerProvider.get(), getConfigUseCaseProvider.get(), getBrandColorUseCaseProvider.get());
  }

  public static FilterTabsVM_Factory create(javax.inject.Provider<landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase> getFilterTabsMetadataUseCaseProvider, javax.inject.Provider<landaZo.common.api.OWManager> owManagerProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetConfigUseCase> getConfigUseCaseProvider, javax.inject.Provider<landaZo.core.domain.usecase.GetBrandColorUseCase> getBrandColorUseCaseProvider) {
    return new FilterTabsVM_Factory(getFilterTabsMetadataUseCaseProvider, owManagerProvider, getConfigUseCaseProvider, getBrandColorUseCaseProvider);
  }

  public static FilterTabsVM newInstance(landaZo.core.domain.usecase.GetFilterTabsMetadataUseCase getFilterTabsMetadataUseCase, landaZo.common.api.OWManager owManager, landaZo.core.domain.usecase.GetConfigUseCase getConfigUseCase, landaZo.core.domain.usecase.GetBrandColorUseCase getBrandColorUseCase) {
    return new FilterTabsVM(getFilterTabsMetadataUseCase, owManager, getConfigUseCase, getBrandColorUseCase);
  }
}
