/*
 * Maps a card-number layout to its two views: the TextInputLayout root and the TextInputEditText
 * within it. Inflation through either inflate overload always finishes in bind, and bind can also
 * wrap an already-inflated view. bind throws when the edit field is absent, so a binding never
 * holds a null view.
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
public final class PayjpCardFormPartNumberLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final com.google.android.material.textfield.TextInputLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText inputEditNumber;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutNumber;

  private PayjpCardFormPartNumberLayoutBinding(
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText inputEditNumber,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout inputLayoutNumber) {
    // bind supplies one root object for both rootView and inputLayoutNumber, so getRoot() and
    // inputLayoutNumber are the same view.
    this.rootView = rootView;
    this.inputEditNumber = inputEditNumber;
    this.inputLayoutNumber = inputLayoutNumber;
  }

  @Override
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartNumberLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the view is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartNumberLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. Adding
    // it to the parent happens by hand, and that needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.payjp_card_form_part_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartNumberLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.input_edit_number;
      TextInputEditText inputEditNumber = rootView.findViewById(id);
      if (inputEditNumber == null) {
        break missingId;
      }

      // The root doubles as the TextInputLayout field. A root of another class fails here with
      // ClassCastException.
      com.google.android.material.textfield.TextInputLayout rootView_ = (com.google.android.material.textfield.TextInputLayout) rootView;

      return new PayjpCardFormPartNumberLayoutBinding((TextInputLayout) rootView, inputEditNumber,
          rootView_);
    }
    // The missing id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
