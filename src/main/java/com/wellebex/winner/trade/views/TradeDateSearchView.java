/*
 * Date-range picker for history queries. Tapping either date field opens a DatePickerDialog seeded
 * from that field's text. The fields start at a seven-day span ending today, or yesterday when a
 * config value requests it. isValid parses both fields and calls back the listener only when the
 * range is in order.
 */
package com.wellebex.winner.trade.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TradeDateSearchView extends AbstractView {
    TextView beginDateView;
    TextView endDateView;
    /**
     * Optional; when null, a valid range is checked without any callback.
     */
    private QuoteUpdateCallback listener;

    View.OnClickListener clickListener = new DateFieldClickListener(this);

    public TradeDateSearchView(Context context) {
        super(context);
    }

    public TradeDateSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以文本框中的日期（yyyy-MM-dd）打开日期选择框，无法解析时使用当天日期
     */
    void showDatePicker(TextView textView) {
        String text;
        int year;
        int month;
        int day;
        // Only 10-character text is parsed, as year (0–4), month (5–7, minus 1 because Calendar
        // months start at 0) and day. A parse failure sets year to 0.
        if (textView != null && (text = textView.getText().toString()).length() == 10) {
            month = 0;
            try {
                year = Integer.parseInt(text.substring(0, 4));
                month = Integer.parseInt(text.substring(5, 7)) - 1;
                day = Integer.parseInt(text.substring(8));
            } catch (Exception e) {
                day = 0;
                year = 0;
            }
        } else {
            day = 0;
            month = 0;
            year = 0;
        }
        // A year of 0 marks unreadable text, and today's date is used instead.
        if (year == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(getContext(), new DateSetListener(this, textView), year, month, day).show();
    }

    @Override
    protected final void initViews() {
        inflate(getContext(), R.layout.trade_date_search_view, this);
        beginDateView = (TextView) findViewById(R.id.begin_date_textview);
        endDateView = (TextView) findViewById(R.id.end_date_textview);
        findViewById(R.id.begin_date).setOnClickListener(clickListener);
        findViewById(R.id.end_date).setOnClickListener(clickListener);

        long currentTime = System.currentTimeMillis();
        String time_type = AppContext.getInstance().getConfig().getValue("trade_history_query_time_type");
        // A config value of "0" ends the range yesterday by subtracting one day (86,400,000 ms).
        if (time_type != null && time_type.equals("0")) {
            currentTime = currentTime - 24 * 60 * 60 * 1000;
        }

        Date date = new Date(currentTime);
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);

        endDateView.setText(StringUtils.formatDate(cl.get(Calendar.YEAR),
                cl.get(Calendar.MONTH), cl.get(Calendar.DAY_OF_MONTH)));

        // Calendar is lenient by default, so day 3 minus 7 gives -4, which is normalised to a day
        // in the previous month.
        cl.set(Calendar.DAY_OF_MONTH, cl.get(Calendar.DAY_OF_MONTH)-7);
        beginDateView.setText(StringUtils.formatDate(cl.get(Calendar.YEAR),
                cl.get(Calendar.MONTH), cl.get(Calendar.DAY_OF_MONTH)));
    }

    final boolean isDateRangeValid() {
        boolean result = false;
        String beginDateText = beginDateView.getText().toString();
        String endDateText = endDateView.getText().toString();
        // Uses the same yyyy-MM-dd form that showDatePicker parses. A parse failure returns false
        // without any callback.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate;
        Date endDate;
        try {
            beginDate = format.parse(beginDateText);
            endDate = format.parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        // Equal dates are valid. The listener hears only about valid ranges.
        if (endDate.getTime() >= beginDate.getTime()) {
            if (listener != null) {
                listener.onPricesChanged(beginDateText, endDateText);
            }
            result = true;
        }
        return result;
    }

    public final boolean isValid() {
        return isDateRangeValid();
    }

    public final void setListener(QuoteUpdateCallback listener) {
        // Registers the same click listener on both fields again, then stores the callback.
        findViewById(R.id.begin_date).setOnClickListener(clickListener);
        findViewById(R.id.end_date).setOnClickListener(clickListener);
        this.listener = listener;
    }

    public final String getBeginDate() {
        return beginDateView.getText().toString();
    }

    public final String getEndDate() {
        return endDateView.getText().toString();
    }
}
