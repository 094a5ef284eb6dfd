/*
 * Compound control made of a label, an editable number and add and delete buttons. Both buttons
 * share one click listener, and the edit text has a text watcher; both helpers are built with this
 * spinner. The text field is the only store of the value: values are written through the
 * DecimalFormat and read back by parsing the text. Defaults are step 1 and format "0".
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.SpinnerListener;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

public class NumberSpinner extends LinearLayout {

    EditText valueEdit;

    private TextView textView;

    DecimalFormat format;

    float step;

    /**
     * Field initialisers run before the constructor body, so both listeners already exist when
     * initViews attaches them.
     */
    private OnClickListener clickListener = new NumberSpinnerClickListener(this);
    private TextWatcher watcher = new NumberSpinnerTextWatcher(this);

    // 在当前值上加上delta并显示
    static void addValue(NumberSpinner spinner, float delta) {
        // Example: text "3" with delta 1 gives 4 and shows "4"; with format "0" a result of 2.5
        // shows "2", because DecimalFormat rounds half-even.
        float value = spinner.getValue() + delta;
        // setText also fires the text watcher added in initViews.
        spinner.valueEdit.setText(spinner.format.format(value));
    }

    public NumberSpinner(Context context) {
        super(context);
        initViews(context);
    }

    public NumberSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Reads the text attribute of the NumberSpinner styleable for the label; recycle releases
        // the TypedArray and must come after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberSpinner);
        CharSequence value = a.getText(R.styleable.NumberSpinner_text);
        CharSequence tmp = value;
        textView.setText(tmp);
        a.recycle();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // When a root is given, inflate attaches the layout and returns the root, so v is this
        // spinner.
        View v = inflater.inflate(R.layout.winner_number_spinner_view, this);

        v.findViewById(R.id.number_spinner_delete)
                .setOnClickListener(clickListener);
        v.findViewById(R.id.number_spinner_add).setOnClickListener(
                clickListener);

        valueEdit = (EditText) v.findViewById(R.id.number_spinner_value);

        textView = (TextView) v.findViewById(R.id.number_spinner_text);


        step = 1f;
        // The pattern "0" has no fraction digits, so every shown value is an integer.
        format = new DecimalFormat("0");
        // The watcher is added last, after all child views exist.
        valueEdit.addTextChangedListener(watcher);

    }

    SpinnerListener listener;


    public final void setValue(float f) {
        valueEdit.setText(format.format(f));
    }

    public final float getValue() {
        String value = valueEdit.getText().toString();
        if (value == null)
            value = "0";
        float reVal = 0;

        // Text that does not parse, such as "" or "-", yields 0.
        try {
            reVal = Float.parseFloat(value);
        } catch (Exception e) {
        }
        return reVal;
    }

    public final void setText(CharSequence s) {
        textView.setText(s);
    }

    public final void setTextResId(int id) {
        textView.setText(id);
    }

    public final void setListener(SpinnerListener listener) {
        this.listener = listener;
    }

}
