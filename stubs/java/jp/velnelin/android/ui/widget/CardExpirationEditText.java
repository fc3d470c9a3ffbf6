// Stands in for the card SDK's expiry-date field (not served by any registry): the view type that
// PayjpCardFormPartExpirationLayoutBinding looks up.
package jp.velnelin.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CardExpirationEditText extends TextInputEditText {

    public CardExpirationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
