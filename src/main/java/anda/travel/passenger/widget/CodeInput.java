/*
 * Splits a four-character verification code across four single-character text boxes, moving focus
 * forward as each box gets a character and back when a box is emptied. Each box has its own
 * watcher that knows its position, and every text change leads to a check that calls the
 * listener's onCodeFilled once all four boxes hold text. setText and clearCode go through the same
 * watchers, so filling or clearing from code moves focus and can fire the callback just as typing
 * does. restrictEditText separately blocks long-press and the selection menu on a given field, and
 * on each touch-down uses reflection to turn off its insertion and selection handles.
 */
package anda.travel.passenger.widget;

import anda.travel.passenger.R;
import anda.travel.passenger.util.StringUtil;
import anda.travel.utils.MyEditText;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CodeInput extends LinearLayout {
    private List<MyEditText> editTexts = new ArrayList<>();

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_code_input, this, false);
        addView(view);

        editTexts.clear();
        // The array order fixes each box's index; CodeInputWatcher treats index 3 as the last box,
        // so this array and that constant must change together.
        int[] ids = {R.id.et0, R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < ids.length; i++) {
            MyEditText editText = view.findViewById(ids[i]);
            editTexts.add(editText);

            editText.setNoticeListenerListener(new MyEditText.NoticeListener() {
                @Override
                public void onNotice() {
                    listener.onPaste();
                }
            });

            // The watcher gets the loop index i so it can find its neighbours in editTexts by
            // position.
            editText.addTextChangedListener(new CodeInputWatcher(i));

            editText.setOnFocusChangeListener(CodeInput::moveCursorToEnd);
        }
    }

    /**
     * Places the caret after any existing character when a box gains focus, so a backspace removes
     * that character and new input follows it.
     */
    private static void moveCursorToEnd(View view, boolean hasFocus) {
        if (hasFocus) {
            MyEditText editText = (MyEditText) view;
            Editable editable = editText.getEditableText();
            Selection.setSelection(editable, editable.length());
        }
    }

    class CodeInputWatcher implements TextWatcher {
        private int index = 0;

        public CodeInputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying box 2, for example, moves focus to box 1 and returns without the completion
            // check, since an empty box means the code cannot be complete.
            if (index > 0 && s.length() == 0) { // 删除并且不是第一个，则需要把焦点往前移
                editTexts.get(index - 1).requestFocus();
                return;
            } else if (index < 3 && s.length() == 1) { // 输入完成并且不是最后一个，才需要把焦点往后移
                editTexts.get(index + 1).requestFocus();
            }

            checkAllFilled();
        }

    }

    /**
     * 按位把验证码填入各输入框，长度与输入框数量不一致时忽略
     */
    public void setText(String code) {
        if (!StringUtil.isNotEmpty(code))
            return;

        // Only exact-length codes are spread out: with four boxes, "1234" puts one digit in each
        // box, while "123" or "12345" leaves the boxes untouched. Each setText triggers that box's
        // watcher, so focus steps forward and filling the last box passes the completion check.
        if (code.length() == editTexts.size()) {
            char[] codes = code.toCharArray();

            for (int i = 0; i < codes.length; i++) {
                editTexts.get(i).setText("" + codes[i]);
            }
        }

    }

    /**
     * 检查所有输入框是否已填充，如果是，回调接口
     *
     */
    private void checkAllFilled() {
        // Any box with no text ends the check early, so onCodeFilled fires only when every box is
        // non-empty.
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getEditableText().length() < 1)
                return; // 有一个未输入就返回
        }

        // 所有的文本框都输入好了
        if (listener != null)
            listener.onCodeFilled();
    }

    private CodeInputListener listener;

    public void setCodeInputListener(CodeInputListener listener) {
        this.listener = listener;
    }

    public interface CodeInputListener {
        void onCodeFilled();
        void onPaste();
    }

    /**
     * Joins the trimmed text of the boxes in order; empty boxes add nothing, so a partly filled
     * input yields a shorter string.
     */
    public String getCode() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < this.editTexts.size(); i++) {
            sb.append(editTexts.get(i).getText().toString().trim());
        }

        return sb.toString();
    }

    public void clearCode() {
        for (int i = 0; i < editTexts.size(); i++) {
            // Each clear fires that box's watcher, which moves focus backward for every box after
            // the first; the request that follows the loop then leaves focus on box 0 in any case.
            editTexts.get(i).getEditableText().clear();
        }
        editTexts.get(0).requestFocus(); // 清除完成后，焦点在第一个文本输入框
    }

    public void restrictEditText(final EditText editText) {
        if (editText == null) {
            return;
        }

        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);

            editText.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Handles are turned off on each touch-down, before the framework can show
                    // them; returning false leaves normal touch handling in place.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    return false;
                }

            });

            // Returning false from onCreateActionMode stops the cut, copy and paste action mode
            // from starting.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads TextView's private mEditor object and sets its insertion and selection controller
     * flags to false so caret and selection handles stay hidden; if any of these fields cannot be
     * found or set, the exception is caught and printed.
     */
    private void setInsertionDisabled(EditText editText) {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
