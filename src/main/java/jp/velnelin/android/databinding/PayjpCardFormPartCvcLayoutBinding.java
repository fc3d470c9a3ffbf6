/*
 * Wraps a layout whose root is a TextInputLayout, keeping that root and the TextInputEditText
 * found inside it by id. Both inflate overloads end in bind, and bind can also be called on a view
 * that already exists. bind checks that the required child is present before it builds the
 * binding, so a constructed instance always holds non-null views.
 */
package jp.velnelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velnelin.android.R;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "WeakerAccess", "unused", "NullableProblems", "deprecation", "CascadeIf"})
public final class PayjpCardFormPartCvcLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final com.google.android.material.textfield.TextInputLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText inputEditCvc;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutCvc;

  private PayjpCardFormPartCvcLayoutBinding(
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText inputEditCvc,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout inputLayoutCvc) {
    // bind passes the same root object for both rootView and inputLayoutCvc, so getRoot() and
    // inputLayoutCvc are one view.
    this.rootView = rootView;
    this.inputEditCvc = inputEditCvc;
    this.inputLayoutCvc = inputLayoutCvc;
  }

  @Override
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartCvcLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartCvcLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root and not the parent, which
    // bind needs. The parent only supplies layout params. attachToParent=true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.payjp_card_form_part_cvc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartCvcLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id keeps the last id
    // searched, so the message names the view that was missing.
    missingId: {
      id = R.id.input_edit_cvc;
      TextInputEditText inputEditCvc = rootView.findViewById(id);
      if (inputEditCvc == null) {
        break missingId;
      }

      // If the root is not a TextInputLayout, this cast throws ClassCastException instead of the
      // missing-view error below.
      com.google.android.material.textfield.TextInputLayout rootView_ = (com.google.android.material.textfield.TextInputLayout) rootView;

      return new PayjpCardFormPartCvcLayoutBinding((TextInputLayout) rootView, inputEditCvc,
          rootView_);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
