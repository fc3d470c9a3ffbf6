/*
 * Base activity that inflates a view binding chosen by the subclass's first type argument and
 * makes its root the content view. onCreate runs a fixed sequence: build the binding by
 * reflection, set its root as content, then call setSystemBarColor, initViewModel and onViewBind.
 * This order lets onViewBind use both the binding and any view model set in initViewModel.
 */
package com.common.app.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础 {@link ViewBinding} 公共Activity类
 *
 */
public abstract class BaseVBCommonActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Null until onCreate has run createBinding.
     */
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException, ending onCreate, when the binding cannot be built.
        binding = createBinding();
        setContentView(binding.getRoot());
        setSystemBarColor();
        initViewModel();
        onViewBind();
    }

    private VB createBinding() {
        // The binding class is type argument 0 of the direct generic superclass; its static
        // inflate(LayoutInflater) builds the view tree.
        Type genericSuperclass = getClass().getGenericSuperclass();
        // Only the direct superclass is checked, so a class that extends a non-generic
        // intermediate subclass fails here.
        if (!(genericSuperclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " must extend its base with a binding type argument");
        }
        try {
            Class<VB> vbClass = (Class<VB>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            // getDeclaredMethod finds only a method declared on the binding class itself with a
            // single LayoutInflater parameter, such as ActivityWebBinding.inflate(LayoutInflater).
            Method inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater.class);
            // The target is null because inflate is static; the activity's inflater supplies the
            // context.
            return (VB) inflateMethod.invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // A missing method, an access failure and an exception thrown inside inflate all
            // arrive here and are rethrown with the cause kept.
            throw new IllegalStateException("Cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    /**
     * 设置状态栏、导航栏（在 {@link #setContentView} 之后调用：窗口的 insets 控制器要有 decor view）
     */
    protected void setSystemBarColor() {}

    /**
     * 自行实现ViewModel的创建（在 {@link #onViewBind()} 之前调用）
     */
    protected void initViewModel() {}

    /**
     * 视图绑定完成后的初始化
     */
    protected abstract void onViewBind();
}
