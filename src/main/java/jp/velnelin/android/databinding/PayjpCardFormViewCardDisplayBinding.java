/*
 * Binds a LinearLayout-rooted layout to a PayjpCardDisplayView and a ViewPager2 found inside it by
 * id. Either inflate overload inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up the card display first and then the pager, and it throws if either
 * is missing, so an instance always holds both views.
 */
package jp.velnelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.velnelin.android.R;
import jp.velnelin.android.ui.widget.PayjpCardDisplayView;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "WeakerAccess", "unused", "NullableProblems", "deprecation", "CascadeIf"})
public final class PayjpCardFormViewCardDisplayBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final jp.velnelin.android.ui.widget.PayjpCardDisplayView cardDisplay;

  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 formElementPager;

  private PayjpCardFormViewCardDisplayBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull jp.velnelin.android.ui.widget.PayjpCardDisplayView cardDisplay,
      @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 formElementPager) {
    // Unlike the part bindings, none of these fields share an object. The root and the two
    // children are separate views.
    this.rootView = rootView;
    this.cardDisplay = cardDisplay;
    this.formElementPager = formElementPager;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormViewCardDisplayBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormViewCardDisplayBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returning the layout's own root depends on attachToRoot being false. Attaching afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payjp_card_form_view_card_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PayjpCardFormViewCardDisplayBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_display;
      // The found view is assigned to PayjpCardDisplayView. A view with this id of another type
      // throws ClassCastException instead of reaching the null check.
      PayjpCardDisplayView cardDisplay = rootView.findViewById(id);
      if (cardDisplay == null) {
        break missingId;
      }

      // Reassigning id before the second lookup makes a missing pager report its own id, not the
      // card display's.
      id = R.id.form_element_pager;
      ViewPager2 formElementPager = rootView.findViewById(id);
      if (formElementPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new PayjpCardFormViewCardDisplayBinding((LinearLayout) rootView, cardDisplay,
          formElementPager);
    }
    // Resolves whichever id failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
