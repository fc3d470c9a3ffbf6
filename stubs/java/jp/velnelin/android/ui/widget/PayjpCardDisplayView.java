/*
 * Stand-in for the card preview view of the card-form SDK (jp.velnelin.android), which no registry
 * serves: the view type that PayjpCardFormViewCardDisplayBinding looks up.
 */
package jp.velnelin.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayjpCardDisplayView extends FrameLayout {

    public PayjpCardDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
