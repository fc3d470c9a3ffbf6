package com.zalroria.sukimapad.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectModeViewModel_Factory implements Factory<SelectModeViewModel> {
  @Override
  public SelectModeViewModel get() {
    return newInstance();
  }

  public static SelectModeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectModeViewModel newInstance() {
    return new SelectModeViewModel();
  }

  private static final class InstanceHolder {
    private static final SelectModeViewModel_Factory INSTANCE = new SelectModeViewModel_Factory();
  }
}
