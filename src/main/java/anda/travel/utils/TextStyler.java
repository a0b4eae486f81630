/*
 * Collects text in a SpannableStringBuilder, and at the end sets the builder on a TextView.
 */
package anda.travel.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece; color applies to the piece appended last.
 */
public class TextStyler {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset where the piece appended last begins; color() spans from here to the current end.
     * After create("ab").append("cd") it is 2, so the color covers "cd" only.
     */
    private int start;

    public static TextStyler create(String text) {
        return new TextStyler().append(text);
    }

    public TextStyler append(String text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public TextStyler color(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void into(TextView textView) {
        textView.setText(builder);
    }
}
