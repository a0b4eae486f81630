package anda.travel.passenger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label (the layout's android:text) beside an input whose rule and maximum length the page sets.
 */
public class CustomLabelEditView extends LinearLayout {
    private final EditText input;

    public CustomLabelEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        a.recycle();
        addView(label);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * "CNE" takes Chinese, letters and digits; "NUMBER" digits only.
     */
    public void setInputRule(String rule, int maxLength) {
        String allowed = "NUMBER".equals(rule) ? "[0-9]*" : "[\\u4e00-\\u9fa5a-zA-Z0-9]*";
        if ("NUMBER".equals(rule)) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        input.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                source.subSequence(start, end).toString().matches(allowed) ? null : "",
                new InputFilter.LengthFilter(maxLength)});
    }

    public void setText(String text) {
        input.setText(text);
    }

    public String getText() {
        return input.getText().toString();
    }

    /**
     * The text stays; it can no longer be edited.
     */
    public void disableInput() {
        input.setEnabled(false);
    }
}
