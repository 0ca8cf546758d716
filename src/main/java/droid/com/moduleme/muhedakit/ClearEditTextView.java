/*
 * Builds its views in code, with a horizontal row of EditText and clear button stacked above a tip
 * TextView. A watcher added in the constructor shows the clear button only while the field has
 * text and the outer view is enabled. Tapping the button empties the field, and that text change
 * hides the button again through the same watcher.
 */
package droid.com.moduleme.muhedakit;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A phone-number field with a clear button that shows while the field holds text, and a tip line
 * under it. unwrap() hands out the inner EditText for hints and listeners.
 */
public class ClearEditTextView extends LinearLayout {

    private final EditText editText;
    private final TextView clearButton;
    private final TextView tip;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the input row sits above the tip line.
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Phone input type makes the keyboard offer digits and phone symbols.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setSingleLine(true);
        // Width 0 with weight 1 gives the EditText all row width the clear button does not take.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new TextView(context);
        clearButton.setText("\u00d7");
        clearButton.setPadding(16, 8, 16, 8);
        // Hidden at start because the field starts empty.
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this button.
                editText.setText("");
            }
        });
        row.addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tip = new TextView(context);
        // The tip starts visible, with no text set here.
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isEnabled() is the outer layout's state and is read only when the text changes;
                // toggling enabled alone does not update the button.
                clearButton.setVisibility(s.length() > 0 && isEnabled() ? VISIBLE : GONE);
            }
        });
    }

    public Editable getText() {
        return editText.getText();
    }

    public EditText unwrap() {
        return editText;
    }

    public void setTextChangedListener(TextWatcher watcher) {
        // Adds rather than replaces, so calling this twice leaves both watchers active next to the
        // built-in one.
        editText.addTextChangedListener(watcher);
    }

    public void setTipVisibility(boolean visible) {
        // GONE removes the tip's space from the layout, not just its drawing.
        tip.setVisibility(visible ? VISIBLE : GONE);
    }
}
