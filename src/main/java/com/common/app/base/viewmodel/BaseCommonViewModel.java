package com.common.app.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 基础通用 {@link ViewModel} 类
 *
 */
public abstract class BaseCommonViewModel extends ViewModel {}
