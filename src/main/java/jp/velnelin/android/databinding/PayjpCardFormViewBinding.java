/*
 * Binds the full card form, a LinearLayout root holding four included part layouts, to one binding
 * object per part. bind looks up each part's root view by id and passes it to that part binding's
 * own bind. Any failure, here or inside a part, throws before an instance exists. Callers reach
 * the nested edit fields through the part bindings, for example layoutNumber.inputEditNumber.
 */
package jp.velnelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import jp.velnelin.android.R;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "WeakerAccess", "unused", "NullableProblems", "deprecation", "CascadeIf"})
public final class PayjpCardFormViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final jp.velnelin.android.databinding.PayjpCardFormPartCvcLayoutBinding layoutCvc;

  @androidx.annotation.NonNull
  public final jp.velnelin.android.databinding.PayjpCardFormPartExpirationLayoutBinding layoutExpiration;

  @androidx.annotation.NonNull
  public final jp.velnelin.android.databinding.PayjpCardFormPartHolderNameLayoutBinding layoutHolderName;

  @androidx.annotation.NonNull
  public final jp.velnelin.android.databinding.PayjpCardFormPartNumberLayoutBinding layoutNumber;

  private PayjpCardFormViewBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull jp.velnelin.android.databinding.PayjpCardFormPartCvcLayoutBinding layoutCvc,
      @androidx.annotation.NonNull jp.velnelin.android.databinding.PayjpCardFormPartExpirationLayoutBinding layoutExpiration,
      @androidx.annotation.NonNull jp.velnelin.android.databinding.PayjpCardFormPartHolderNameLayoutBinding layoutHolderName,
      @androidx.annotation.NonNull jp.velnelin.android.databinding.PayjpCardFormPartNumberLayoutBinding layoutNumber) {
    // Each part binding keeps its own root and fields. This class holds only the four part
    // bindings and the LinearLayout root.
    this.rootView = rootView;
    this.layoutCvc = layoutCvc;
    this.layoutExpiration = layoutExpiration;
    this.layoutHolderName = layoutHolderName;
    this.layoutNumber = layoutNumber;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The returned tree is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root and not the parent. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.payjp_card_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormViewBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The lookups run in the order cvc, expiration, holder name, number. The first missing one
    // breaks out, and id still holds its id, so only that first missing view is reported.
    missingId: {
      id = R.id.layout_cvc;
      View layoutCvc = rootView.findViewById(id);
      if (layoutCvc == null) {
        break missingId;
      }
      // The nested bind can throw on its own. A part root that is not a TextInputLayout gives
      // ClassCastException, and a missing inner edit field gives NullPointerException naming the
      // inner id, not the part id.
      PayjpCardFormPartCvcLayoutBinding binding_layoutCvc = PayjpCardFormPartCvcLayoutBinding.bind(layoutCvc);

      id = R.id.layout_expiration;
      View layoutExpiration = rootView.findViewById(id);
      if (layoutExpiration == null) {
        break missingId;
      }
      PayjpCardFormPartExpirationLayoutBinding binding_layoutExpiration = PayjpCardFormPartExpirationLayoutBinding.bind(layoutExpiration);

      id = R.id.layout_holder_name;
      View layoutHolderName = rootView.findViewById(id);
      if (layoutHolderName == null) {
        break missingId;
      }
      PayjpCardFormPartHolderNameLayoutBinding binding_layoutHolderName = PayjpCardFormPartHolderNameLayoutBinding.bind(layoutHolderName);

      id = R.id.layout_number;
      View layoutNumber = rootView.findViewById(id);
      if (layoutNumber == null) {
        break missingId;
      }
      PayjpCardFormPartNumberLayoutBinding binding_layoutNumber = PayjpCardFormPartNumberLayoutBinding.bind(layoutNumber);

      // The outer root must be a LinearLayout, or this cast throws ClassCastException after all
      // four parts were bound successfully.
      return new PayjpCardFormViewBinding((LinearLayout) rootView, binding_layoutCvc,
          binding_layoutExpiration, binding_layoutHolderName, binding_layoutNumber);
    }
    // Reached only when one of the four part roots was not found by findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
