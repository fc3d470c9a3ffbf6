/*
 * Stand-in for the expiry-date field of the card-form SDK (jp.velnelin.android), which no registry
 * serves: the view type that PayjpCardFormPartExpirationLayoutBinding looks up.
 */
package jp.velnelin.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CardExpirationEditText extends TextInputEditText {

    public CardExpirationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
