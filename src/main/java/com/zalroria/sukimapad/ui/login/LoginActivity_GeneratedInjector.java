/*
 * Hilt entry point on the activity component; its one method fills LoginActivity's @Inject fields
 * and is called from Hilt_LoginActivity.inject().
 */
package com.zalroria.sukimapad.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
