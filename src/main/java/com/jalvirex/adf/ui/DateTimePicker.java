/*
 * Builds a vertical date-time picker: a title line that shows the selection, above a horizontal
 * row of five scrolling radio lists for year, month, day, hour and minute. The Context constructor
 * seeds the five string fields from the current Calendar and then builds the views through init.
 * Each list is a RadioGroup whose id is one of the RADIO_ constants. One shared listener maps that
 * id to its field, copies the tapped button's tag into it, and rewrites the title from
 * buildDateTimeString, which callers can also read directly.
 */
package com.jalvirex.adf.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvirex.adf.tools.Utilities;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker extends LinearLayout {
    /**
     * Ids given to the five RadioGroups; the listener switches on them to tell which field a
     * checked button updates.
     */
    private final int RADIO_YEAR = 7974928;
    private final int RADIO_MONTH = 7974929;
    private final int RADIO_DAY = 7974930;
    private final int RADIO_HOUR = 7974931;
    private final int RADIO_MINUTE = 7974932;
    TextView calTitle = null;

    /**
     * The current selection as strings, joined by buildDateTimeString; only the Context
     * constructor fills them, so with the AttributeSet constructor they stay empty.
     */
    String  year = "";
    String  month = "";
    String  day = "";
    String  hour = "";
    String  minute = "";

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimePicker(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        Calendar  cal = Calendar.getInstance();
        year = "" + cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January gives 0 + 1 = 1 before the same lpad call
        // used for the month button tags.
        month = Utilities.lpad("" + (cal.get(Calendar.MONTH)+1), 2, '0');
        day = Utilities.lpad("" + (cal.get(Calendar.DATE)), 2, '0');
        
        hour = Utilities.lpad("" + (cal.get(Calendar.HOUR_OF_DAY)), 2, '0');
        minute = Utilities.lpad("" + (cal.get(Calendar.MINUTE)), 2, '0');

        init();
    }
    


    public String buildDateTimeString() {
    	// For example, year 2024, month 03, day 07, hour 09 and minute 05 give "2024-03-07
    	// 09:05", with four spaces between date and time.
    	String val = year + "-" + month + "-" + day + "    " + hour + ":" + minute;
    	return val;
    }
    
    private void init() {
        LayoutParams rlpa = new LayoutParams(
                LayoutParams.MATCH_PARENT, 40);
        // The title's height is a fixed 40 pixels, since LayoutParams takes raw pixels.
        calTitle = new TextView(getContext());
        calTitle.setLayoutParams(rlpa);

        calTitle.setTextColor(Color.WHITE);


        new Date();

        calTitle.setText(buildDateTimeString());

        calTitle.setTextSize(20);
        calTitle.setGravity(Gravity.CENTER_HORIZONTAL);


        
        LinearLayout LL = new LinearLayout(getContext());
        LayoutParams  LLlp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LLlp.setMargins(0, 0, 0, 0);
        LL.setLayoutParams(LLlp);
        LL.setOrientation(LinearLayout.HORIZONTAL);
        LL.setPadding(5, 0, 5, 0);
        LL.setBackgroundDrawable(getDrawable());
        // The year list runs from 90 below to 100 above Utilities.getFullYear(), inclusive, so it
        // has 191 entries; the order of these addView calls sets the column order.
        LL.addView(builderView(getItemList(Utilities.getFullYear() -90 , Utilities.getFullYear() + 100, " 年", RADIO_YEAR)));
        LL.addView(builderView(getItemList(1, 12, " 月", RADIO_MONTH)));
        LL.addView(builderView(getItemList(1, 31, " 日",  RADIO_DAY)));        
        LL.addView(builderView(getItemList(0, 23, "",  RADIO_HOUR)));
        LL.addView(builderView(getItemList(0, 59, "",  RADIO_MINUTE)));
        // The title is added before the row so that it sits on top in this vertical layout.
        addView(calTitle);
        addView(LL);
    }

    private ScrollView builderView(View view) {
        // Weight 1 lets the five columns share the row's width, and the fixed 260 pixel height
        // makes each column scroll its list.
        LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, 260, 1);
        ScrollView SV = new ScrollView(getContext());
        SV.setLayoutParams(lp);
        SV.setVerticalScrollBarEnabled(false);
        SV.addView(view);
        SV.setPadding(2, 0, 2, 0);
        return SV;
    }

    private LinearLayout getItemList(int start, int end, String appendToken,int ridoId) {
		RadioGroup RG = new RadioGroup(getContext());
        RG.setId(ridoId);
        RG.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RG.setOrientation(LinearLayout.VERTICAL);
        RG.setBackgroundColor(Color.rgb(219, 211, 222));

        // All five groups share one listener, which tells them apart by the id set above.
        RG.setOnCheckedChangeListener(onCheckedChangeListener);

        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 35);
        for(int i=start; i<=end; i++) {
            RadioButton rb = new RadioButton(getContext());
            rb.setLayoutParams(lp);
            rb.setGravity(Gravity.CENTER);
            rb.setTextSize(16);
            // The tag holds the number without appendToken, and that tag is what the listener
            // copies into the field, so the unit suffix never reaches the title.
            rb.setTag(Utilities.lpad(String.valueOf(i), 2, '0'));
            rb.setText(Utilities.lpad(""+i, 2, '0') + appendToken);
            // A transparent button drawable hides the radio circle, so only the text shows.
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setPadding(0, 0, 0, 0);
            RG.addView(rb);
        }
        return RG;
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group,int checkedId) {
            switch(group.getId()) {
            case RADIO_YEAR:
                RadioButton rb_year = (RadioButton)group.findViewById(checkedId);
                year = (String)rb_year.getTag();
                break;
            case RADIO_MONTH:
                RadioButton rb_month = (RadioButton)group.findViewById(checkedId);
                month = (String)rb_month.getTag();
                break;
            case RADIO_DAY:
                RadioButton rb_day = (RadioButton)group.findViewById(checkedId);
                day = (String)rb_day.getTag();
                break;
            case RADIO_HOUR:
                RadioButton rb_hour = (RadioButton)group.findViewById(checkedId);
                hour = (String)rb_hour.getTag();
                break;
            case RADIO_MINUTE:
                RadioButton rb_minute = (RadioButton)group.findViewById(checkedId);
                minute = (String)rb_minute.getTag();
                break;
            }
            // The title is rebuilt after any branch, so a change in one column shows at once with
            // the other four values kept.
            calTitle.setText(buildDateTimeString());
        }
    };

    /**
     * Background for the row of columns: a three-stop gradient from top to bottom.
     */
    private Drawable getDrawable() {
        int colors[] = {Color.rgb(131, 140, 139),Color.rgb(242, 234, 246),Color.rgb(131, 140, 139)};//分别为开始颜色，中间夜色，结束颜色
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
