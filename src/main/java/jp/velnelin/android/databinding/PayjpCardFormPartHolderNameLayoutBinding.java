/*
 * Ties a holder-name input layout to typed references: the TextInputLayout at the root and the
 * TextInputEditText looked up beneath it. Callers obtain an instance from inflate or bind; both
 * inflate overloads inflate the layout resource, optionally add it to a parent, and then call
 * bind. bind is the single place that validates the view tree, either returning a complete binding
 * or throwing.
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
public final class PayjpCardFormPartHolderNameLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final com.google.android.material.textfield.TextInputLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText inputEditHolderName;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutHolderName;

  private PayjpCardFormPartHolderNameLayoutBinding(
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText inputEditHolderName,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout inputLayoutHolderName) {
    // The same root object arrives as both rootView and inputLayoutHolderName, so the two fields
    // always point to one view.
    this.rootView = rootView;
    this.inputEditHolderName = inputEditHolderName;
    this.inputLayoutHolderName = inputLayoutHolderName;
  }

  @Override
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartHolderNameLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartHolderNameLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attachment happens afterwards. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.payjp_card_form_part_holder_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartHolderNameLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The break target gathers all missing-view failures in one place. The id assigned just before
    // the failed lookup identifies the culprit.
    missingId: {
      id = R.id.input_edit_holder_name;
      TextInputEditText inputEditHolderName = rootView.findViewById(id);
      if (inputEditHolderName == null) {
        break missingId;
      }

      // This cast requires the layout root to be a TextInputLayout. Otherwise ClassCastException
      // is thrown before the binding is built.
      com.google.android.material.textfield.TextInputLayout rootView_ = (com.google.android.material.textfield.TextInputLayout) rootView;

      return new PayjpCardFormPartHolderNameLayoutBinding((TextInputLayout) rootView,
          inputEditHolderName, rootView_);
    }
    // The resource name of the missing id, not its number, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
