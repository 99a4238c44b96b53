// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers (Dagger-generated form).
package landaZo.core.domain.usecase;

import dagger.internal.Factory;

public final class GetBrandColorUseCase_Factory implements Factory<GetBrandColorUseCase> {

  public GetBrandColorUseCase_Factory() {
  }

  @Override
  public GetBrandColorUseCase get() {
    return newInstance();
  }

  public static GetBrandColorUseCase_Factory create() {
    return new GetBrandColorUseCase_Factory();
  }

  public static GetBrandColorUseCase newInstance() {
    return new GetBrandColorUseCase();
  }
}
