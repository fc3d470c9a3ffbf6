/*
 * Formats prices for display, either as a grouped number string or as styled text: the price in
 * bold italic, then a spacing span, then a half-size italic localized label.
 */
package com.zalroria.sukimapad.manager;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.view.span.SpaceSpan;

import java.text.DecimalFormat;

public final class FormatPriceManager {

    public static String formatPrice(int price) {
        // The integer has no fraction, so only grouping applies: 1234567 becomes "1,234,567" in an
        // English locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        return decimalFormat.format(price);
    }

    public static CharSequence getCardPrice(CharSequence price) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getBoldItalicText(price));
        int startPosition = ssb.length();
        // The placeholder characters give SpaceSpan a range, and the span covers exactly those
        // characters.
        ssb.append("<space>");
        ssb.setSpan(new SpaceSpan(10), startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        startPosition = ssb.length();
        ssb.append(MultiLangUtil.getString("mammaciao_android_pad_01_03"));
        ssb.setSpan(new RelativeSizeSpan(0.5f), startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.ITALIC), startPosition, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The trailing space gets no span, because every span here is exclusive at both ends.
        ssb.append(' ');
        return ssb;
    }

    private static CharSequence getBoldItalicText(CharSequence value) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(value);
        ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private FormatPriceManager() {
    }
}
