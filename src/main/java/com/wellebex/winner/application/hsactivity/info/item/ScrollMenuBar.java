/*
 * Horizontally scrolling row of radio-button tabs with an index bar image, inflated from
 * scroll_menu_bar. setItems and setItemArray rebuild the buttons from a list of titles and check
 * the first one. The radio group's change events go to a TabCheckedHandler built with this bar.
 * setListener stores the OnTabCheckedListener in a package-private field next to the buttons, the
 * scroll view and the index bar. applyStyle and highlightItem only restyle buttons that already
 * exist, so they must run after a rebuild.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class ScrollMenuBar extends LinearLayout {
    /**
     * Indexed by button id: createButton stores each button at the slot equal to its id.
     */
    RadioButton[] buttons;
    private Context context;
    /**
     * Next button id and array slot. It is reset to 0 on every rebuild, so ids run from 0 to count
     * - 1.
     */
    private int nextId;
    private int itemCount;
    /**
     * Set to 0 in init and updated by selectItem.
     */
    int selectedIndex;
    /**
     * Display width in pixels, read once in init.
     */
    int screenWidth;
    ImageView indexBar;
    private RadioGroup radioGroup;
    HorizontalScrollView scrollView;
    ViewTreeObserver treeObserver;
    OnTabCheckedListener menuListener;
    LinearLayout indexLayout;
    private LinearLayout menuLayout;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init installs it on the radio group.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckedHandler(this);
    /**
     * textColor and selectedColor hold color resource ids, not resolved colors. Both start as
     * black, and within this class they are only assigned.
     */
    int textColor;
    int selectedColor;

    // Total measured width of the buttons before the given index
    static int getButtonOffset(ScrollMenuBar bar, int index) {
        int width = 0;
        // For index 2 with buttons 80 and 120 pixels wide, the result is 80 + 120 = 200; index 0
        // gives 0. The widths are only meaningful after the buttons have been measured.
        for (int i = 0; i <= index - 1; i++) {
            width += bar.buttons[i].getMeasuredWidth();
        }
        return width;
    }

    public ScrollMenuBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ScrollMenuBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    private void init() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.scroll_menu_bar, this);
        this.scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        this.radioGroup.setOnCheckedChangeListener(this.checkedListener);
        this.indexBar = (ImageView) findViewById(R.id.indexBar);
        this.selectedIndex = 0;
        this.indexLayout = (LinearLayout) findViewById(R.id.index_layout);
        this.menuLayout = (LinearLayout) findViewById(R.id.menubar_layout);
        this.screenWidth = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getWidth();
        this.textColor = R.color.black;
        this.selectedColor = R.color.black;
    }

    /**
     * A null or empty list leaves the current buttons untouched.
     */
    public final void setItems(ArrayList<String> items) {
        if (items != null && items.size() > 0) {
            if (items.size() == 1) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                // A single item makes the menu layout fill its parent with
                // Gravity.CENTER_HORIZONTAL (1). These params are FrameLayout params.
                layoutParams.gravity = 1;
                this.menuLayout.setLayoutParams(layoutParams);
            }
            // Old buttons are removed and ids restart at 0 before the array is reallocated, which
            // keeps ids and array slots aligned.
            this.radioGroup.removeAllViews();
            this.nextId = 0;
            this.itemCount = items.size();
            this.buttons = new RadioButton[items.size()];
            for (int i = 0; i < items.size(); i++) {
                this.radioGroup.addView(createButton(items.get(i)));
            }
            // Checking the first button fires the radio group's change listener, so every rebuild
            // selects tab 0.
            this.buttons[0].setChecked(true);
        }
    }

    /**
     * Same as setItems but for an array, and it also colors the first button's text red.
     */
    public final void setItemArray(String[] items) {
        if (items != null && items.length > 0) {
            if (items.length == 1) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.gravity = 1;
                this.menuLayout.setLayoutParams(layoutParams);
            }
            this.radioGroup.removeAllViews();
            this.nextId = 0;
            this.itemCount = items.length;
            this.buttons = new RadioButton[items.length];
            for (int i = 0; i < items.length; i++) {
                this.radioGroup.addView(createButton(items[i]));
            }
            this.buttons[0].setChecked(true);
            this.buttons[0].setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Builds one tab button from the radio_button layout with 16sp text. Inflating with a null
     * parent drops the layout's own root layout params, so the radio group supplies default ones
     * when the button is added.
     */
    private RadioButton createButton(String str) {
        final RadioButton radioButton = (RadioButton) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.radio_button, null);
        // Using the running counter as the id is what lets a checked id double as an index into
        // buttons.
        radioButton.setId(this.nextId);
        radioButton.setText(str);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.buttons[this.nextId] = radioButton;
        this.nextId++;
        return radioButton;
    }

    public final void setListener(OnTabCheckedListener onTabCheckedListener) {
        this.menuListener = onTabCheckedListener;
    }

    /**
     * No bounds check: index must lie between 0 and the current button count minus 1.
     */
    public final void selectItem(int index) {
        this.selectedIndex = index;
        this.buttons[index].setChecked(true);
    }

    public final void setBackgroundRes(int backgroundResourceId) {
        this.scrollView.setBackgroundResource(backgroundResourceId);
    }

    /**
     * Restyles the bar for a red title background. It hides the index layout and centers the group
     * (Gravity.CENTER, 17). Each button gets white_list_bg text centered vertically
     * (Gravity.CENTER_VERTICAL, 16).
     */
    public final void applyStyle() {
        this.scrollView.setBackgroundResource(R.color.title_bg_red);
        this.indexLayout.setVisibility(8);
        this.radioGroup.setBackgroundResource(R.color.transparent);
        this.radioGroup.setGravity(17);
        for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) this.radioGroup.getChildAt(i);
            android.widget.RadioGroup.LayoutParams layoutParams = (android.widget.RadioGroup.LayoutParams) radioButton.getLayoutParams();
            // Every button except the last gets a 20dp right margin, so no gap trails the row.
            if (i < this.radioGroup.getChildCount() - 1) {
                layoutParams.setMargins(0, 0, StringUtils.dpToPx(20.0f), 0);
            }
            radioButton.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white_list_bg));
            radioButton.setGravity(16);
        }
    }

    /**
     * Resets every button to 16sp at 0.8 alpha, then enlarges the one at index to 20sp at full
     * opacity. index must be a valid child position, because getChildAt returns null otherwise.
     */
    public final void highlightItem(int index) {
        int i = 0;
        while (i < this.radioGroup.getChildCount()) {
            RadioButton radioButton = (RadioButton) this.radioGroup.getChildAt(i);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            radioButton.setAlpha(0.8f);
            i++;
        }
        RadioButton radioButton2 = (RadioButton) this.radioGroup.getChildAt(index);
        radioButton2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        radioButton2.setAlpha(1.0f);
    }

    public final void setMenuBackgroundRes(int resId) {
        this.menuLayout.setBackgroundResource(resId);
    }

    public final void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public final void setTextColorRes(int textColor) {
        this.textColor = textColor;
    }
}
