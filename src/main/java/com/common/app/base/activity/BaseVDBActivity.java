package com.common.app.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.app.base.viewmodel.BaseModelViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础 {@link ViewDataBinding} 的Activity类
 *
 */
public abstract class BaseVDBActivity<VDB extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    protected VDB binding;
    protected VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as content and returns its binding in one call; the layout
        // must be a data-binding layout.
        binding = DataBindingUtil.setContentView(this, getDataBindingLayoutResId());
        // Lets LiveData used in binding expressions follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        setSystemBarColor();
        initViewModel();
        // Disposes the model's requests when this activity is destroyed, whoever made the VM.
        if (viewModel instanceof BaseModelViewModel<?>) {
            ((BaseModelViewModel<?>) viewModel).addLifecycleObserver(this);
        }
        // Runs last, after binding and viewModel are both set.
        onDataBind();
    }

    /**
     * 设置状态栏、导航栏（在 {@link #setContentView} 之后调用：窗口的 insets 控制器要有 decor view）
     */
    protected void setSystemBarColor() {}

    /**
     * 根据子类泛型创建ViewModel；子类可覆写自行创建
     */
    protected void initViewModel() {
        // The direct generic superclass is the Hilt_X<VDB, VM> base, whose argument 1 is the VM;
        // Hilt's default factory then serves @HiltViewModel classes.
        Type genericSuperclass = getClass().getGenericSuperclass();
        // Without type arguments on the direct superclass, viewModel stays null and no observer is
        // added.
        if (genericSuperclass instanceof ParameterizedType) {
            Class<VM> vmClass = (Class<VM>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
            viewModel = new ViewModelProvider(this).get(vmClass);
        }
    }

    /**
     * 获取DataBinding布局资源ID
     */
    @LayoutRes
    protected abstract int getDataBindingLayoutResId();

    /**
     * 数据绑定完成后的初始化
     */
    protected abstract void onDataBind();
}
