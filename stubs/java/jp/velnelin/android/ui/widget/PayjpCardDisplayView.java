// Stands in for the card SDK's card preview view (not served by any registry): the view type that
// PayjpCardFormViewCardDisplayBinding looks up.
package jp.velnelin.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayjpCardDisplayView extends FrameLayout {

    public PayjpCardDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
