/*
 * Holds references to an expiration-field layout: its TextInputLayout root and the
 * CardExpirationEditText inside it. A caller either inflates the layout resource or hands an
 * existing view to bind. Inflation always routes through bind, which checks that the edit field
 * exists and casts the root. An instance therefore exists only when both views were found.
 */
package jp.velnelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import jp.velnelin.android.R;
import jp.velnelin.android.ui.widget.CardExpirationEditText;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "WeakerAccess", "unused", "NullableProblems", "deprecation", "CascadeIf"})
public final class PayjpCardFormPartExpirationLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final com.google.android.material.textfield.TextInputLayout rootView;

  @androidx.annotation.NonNull
  public final jp.velnelin.android.ui.widget.CardExpirationEditText inputEditExpiration;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutExpiration;

  private PayjpCardFormPartExpirationLayoutBinding(
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout rootView,
      @androidx.annotation.NonNull jp.velnelin.android.ui.widget.CardExpirationEditText inputEditExpiration,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout inputLayoutExpiration) {
    // rootView and inputLayoutExpiration are set from the same object in bind, so changing one
    // changes what the other shows.
    this.rootView = rootView;
    this.inputEditExpiration = inputEditExpiration;
    this.inputLayoutExpiration = inputLayoutExpiration;
  }

  @Override
  @androidx.annotation.NonNull
  public com.google.android.material.textfield.TextInputLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartExpirationLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartExpirationLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching is
    // then done by hand, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payjp_card_form_part_expiration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormPartExpirationLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block. The id variable then still holds the
    // missing view's id for the error message.
    missingId: {
      id = R.id.input_edit_expiration;
      // findViewById's result is assigned to CardExpirationEditText. A view with this id but of
      // another type throws ClassCastException here instead of failing the null check.
      CardExpirationEditText inputEditExpiration = rootView.findViewById(id);
      if (inputEditExpiration == null) {
        break missingId;
      }

      // The root itself is used as the TextInputLayout field, so a root of any other class fails
      // with ClassCastException.
      com.google.android.material.textfield.TextInputLayout rootView_ = (com.google.android.material.textfield.TextInputLayout) rootView;

      return new PayjpCardFormPartExpirationLayoutBinding((TextInputLayout) rootView,
          inputEditExpiration, rootView_);
    }
    // Reached only through the break above. The numeric id is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
