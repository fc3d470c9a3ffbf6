/*
 * Shows a loading overlay with an animated image and a message bound through an ObservableField.
 * The animation starts as soon as the view is inflated. onStart sets the window to full size and
 * centred, and when dimming is disabled it swaps the dim for a background drawable on the root
 * layout. show returns early while the fragment is added, so repeat calls on a visible instance do
 * not stack.
 */
package com.common.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;

import com.common.app.R;
import com.common.app.base.dialog.BaseVDBCommonDialogFragment;
import com.common.app.databinding.DialogFragmentLoadingBinding;
import com.common.app.utils.SystemBarUtils;

public class LoadingDialogFragment extends BaseVDBCommonDialogFragment<DialogFragmentLoadingBinding> {
    private final ObservableField<String> mMessage = new ObservableField<>("");
    /**
     * Read only in onStart, so a change affects the next start rather than a window already
     * prepared.
     */
    private boolean backgroundDimEnabled = true;

    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyLoadingDialogFragmentStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps never cancel; the back key is governed separately through
        // setOnBackPressedDismiss.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_loading, container, false);
        binding.setDialog(this);
        // Loaded and started during inflation, so the image animates from the first frame the view
        // shows.
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.loading_anim);
        // A linear interpolator keeps the animation at a constant rate with no easing at its start
        // or end.
        animation.setInterpolator(new LinearInterpolator());
        binding.ivImg.startAnimation(animation);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;

        // With dimming off, dimAmount 0 leaves the screen behind undarkened, and the root layout
        // draws its own background instead.
        if (!backgroundDimEnabled) {
            layoutParams.dimAmount = 0.0f;
            binding.rootCl.setBackgroundResource(R.drawable.shape_loading_dialog_fragment_bg);
        }
        // Make the dialog window full screen
        SystemBarUtils.fullScreen(window);
    }

    /**
     * Setting the bound field updates the text even while the dialog is visible.
     */
    public void setMessage(String message) {
        mMessage.set(message);
    }

    public void setOnBackPressedDismiss(boolean onBackPressedDismiss) {
        // DialogFragment.setCancelable also governs other cancel routes, not only the back key.
        setCancelable(onBackPressedDismiss);
    }

    @Override
    public void show(@NonNull FragmentManager manager) {
        // Returns early while this instance is attached, so a second show on a visible instance
        // adds nothing.
        if (isAdded()) return; // 表示中の場合は多重表示しない

        super.show(manager);
    }

    public ObservableField<String> getMessage() {
        return mMessage;
    }

    public boolean isBackgroundDimEnabled() {
        return backgroundDimEnabled;
    }

    public void setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
    }
}
