/*
 * List adapter that draws each TradeSummary as a hold-money card: money totals formatted as text,
 * profit figures coloured by sign, and a collapsible detail block. A single expanded flag is
 * shared by every row; HoldMoneyCheckListener writes it and calls notifyDataSetChanged, so getView
 * redraws each row in the new state. The transfer button is wired to MarginClickListener or
 * GeneralClickListener, depending on which menu ids have tab items in the session's scene. The tip
 * icon opens a dialog that showTip builds once and then reuses, and rows are hidden while no
 * session is current.
 */
package com.wellebex.winner.trade.bus.stock;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.ListDataAdapter;
import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trade.model.TradeSummary;
import com.wellebex.winner.trades.R;

/**
 * Shows the hold money summary.
 */
public final class HoldMoneyAdapter extends ListDataAdapter {

    /**
     * Expansion state shared by all rows rather than kept per row; it starts true, so rows first
     * appear expanded, and only HoldMoneyCheckListener changes it.
     */
    boolean expanded = true;
    /**
     * Null until the first showTip call builds it and then kept for reuse; TipCloseClickListener
     * reads it through this adapter.
     */
    Dialog tipDialog;
    private View.OnClickListener noOpListener = new NoOpClickListener(this);
    /**
     * Stored apart from the inherited context; the click listeners, showTip and the no_data
     * lookups all use this one.
     */
    Context mContext;
    /**
     * One listener instance shared by every row's tip icon.
     */
    View.OnClickListener tipLogoListener = new TipLogoClickListener(this);

    public HoldMoneyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        boolean isUsa;
        String sceneId;
        String menuId;
        ClientSession session;
        boolean hasYinzheng;
        boolean hasYinquan;

        // Only a null convertView is inflated; a recycled row keeps the previous row's state, so
        // its listeners and texts are all set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trade_hold_money_item, null);
        }
        RelativeLayout showTitle = (RelativeLayout) convertView.findViewById(R.id.show_title);
        ((ImageView) convertView.findViewById(R.id.tip_logo)).setOnClickListener(tipLogoListener);
        final LinearLayout showDillMore = (LinearLayout) convertView.findViewById(R.id.more_data);
        final TextView yinkuiValue = (TextView) convertView.findViewById(R.id.yinkui_value);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.trade_checkbox);
        // A fresh listener is built on each call, bound to this row's detail block, so a recycled
        // row never toggles another row's block.
        checkBox.setOnCheckedChangeListener(new HoldMoneyCheckListener(this, showDillMore));

        // The block and the checkbox image follow the shared flag, not this checkbox's own checked
        // state, so every row shows the same expansion.
        if (expanded) {
            showDillMore.setVisibility(View.VISIBLE);
            checkBox.setBackgroundResource(R.drawable.trade_open);
        } else {
            showDillMore.setVisibility(View.GONE);
            checkBox.setBackgroundResource(R.drawable.trade_show);
        }
        Button yinZhengButton = (Button) convertView.findViewById(R.id.yinzheng_btn);
        session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        if (session != null) {
            convertView.setVisibility(View.VISIBLE);
            // The scene picks which menu set is searched: margin for investor type three, general
            // for every other session.
            if (session.isInvestorTypeThree()) {
                sceneId = "margin";
            } else {
                sceneId = "general";
            }
            menuId = "1-21-6";
            // A non-null result for a menu id means that entry is offered; the two lookups differ
            // only in the menu id.
            hasYinzheng = AppContext.getInstance().getQuoteCache().getTabItems(sceneId, menuId, null) != null;
            menuId = "1-21-7";
            hasYinquan = AppContext.getInstance().getQuoteCache().getTabItems(sceneId, menuId, null) != null;
            // The test is true whenever 1-21-6 is present. If both ids are present, the button
            // opens 1-21-6; if only 1-21-7 is present, it opens 1-21-7; if neither is, the button
            // is hidden.
            if ((hasYinzheng) || (hasYinzheng && hasYinquan)) {
                yinZhengButton.setOnClickListener(new MarginClickListener(this));
            } else if (hasYinquan) {
                yinZhengButton.setOnClickListener(new GeneralClickListener(this));
            } else {
                yinZhengButton.setVisibility(View.GONE);
            }

            TextView value1 = (TextView) convertView.findViewById(R.id.hold_value_1);
            TextView holdMoney = (TextView) convertView.findViewById(R.id.hold_value_3);
            TextView holdReceivable = (TextView) convertView.findViewById(R.id.hold_value_4);
            TextView usefulMoney = (TextView) convertView.findViewById(R.id.hold_value_5);
            TextView todayUsefulMoney = (TextView) convertView.findViewById(R.id.hold_value_6);
            TextView marketImage = (TextView) convertView.findViewById(R.id.hold_value_7);
            TextView preMarketImage = (TextView) convertView.findViewById(R.id.hold_value_8);

            // The cast requires every item in the list to be a TradeSummary.
            TradeSummary summary = (TradeSummary) getItem(index);
            // Read from the config key today_profit_loss_value_visibility; when it is false, both
            // the title row and the currency label are hidden.
            isUsa = AppContext.getInstance().getConfig().getBoolean("today_profit_loss_value_visibility");
            String spanStr = "";
            StringBuffer sb = new StringBuffer();
            if (isUsa) {
                // The money type is mapped to a Chinese label: 0 or CNY, 1 or USD, and 2 or HKD
                // each get a label, and any other value is used unchanged. A null type is appended
                // as the text null.
                spanStr = summary.getMoneyType();
                if (spanStr != null) {
                    if (spanStr.equals("0") || spanStr.equals("CNY")) {
                        spanStr = "人民币";
                    } else if (spanStr.equals("1") || spanStr.equals("USD")) {
                        spanStr = "美元";
                    } else if (spanStr.equals("2") || spanStr.equals("HKD")) {
                        spanStr = "港币";
                    }
                }
                // For example, a USD summary gives 参考当日盈亏（美元).
                sb.append("参考当日盈亏（").append(spanStr).append(")");
                yinkuiValue.setText(sb);
                showTitle.setVisibility(View.VISIBLE);
                yinkuiValue.setVisibility(View.VISIBLE);
            } else {
                showTitle.setVisibility(View.GONE);
                yinkuiValue.setVisibility(View.GONE);
            }
            // The today profit is written only when it is not Float.MAX_VALUE; otherwise value1
            // keeps whatever text and colour it already had, which on a recycled row come from an
            // earlier item.
            if (summary.getTodayProfit() != Float.MAX_VALUE) {
                value1.setText(NumberFormatter.formatMoney(summary.getTodayProfit()));
                value1.setTextColor(getProfitColor(summary.getTodayProfit()));
            }
            holdMoney.setText(NumberFormatter.formatMoney(summary.getHoldMoney()));
            holdReceivable.setText(NumberFormatter.formatMoney(summary.getHoldReceivable()));
            usefulMoney.setText(NumberFormatter.formatMoney(summary.getUsefulMoney()));
            todayUsefulMoney.setText(NumberFormatter.formatMoney(summary.getTodayUsefulMoney()));
            todayUsefulMoney.setTextColor(getProfitColor(summary.getTodayUsefulMoney()));
            marketImage.setText(NumberFormatter.formatMoney(summary.getMarketValue()));
            preMarketImage.setText(NumberFormatter.formatMoney(summary.getPreMarketValue()));

            // Each figure is sized by StringUtils.getFitTextSize from the default of 14, the
            // minimum of 12 and its formatted text, and the result is applied in sp.
            int textMinSize = 12;
            int textDefaultSize = 14;
            holdMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.getFitTextSize(textDefaultSize, textMinSize, NumberFormatter.formatMoney(summary.getHoldMoney())));
            holdReceivable.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.getFitTextSize(textDefaultSize, textMinSize, NumberFormatter.formatMoney(summary.getHoldReceivable())));
            usefulMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.getFitTextSize(textDefaultSize, textMinSize, NumberFormatter.formatMoney(summary.getUsefulMoney())));
            todayUsefulMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.getFitTextSize(textDefaultSize, textMinSize, NumberFormatter.formatMoney(summary.getTodayUsefulMoney())));
            marketImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.getFitTextSize(textDefaultSize, textMinSize, NumberFormatter.formatMoney(summary.getMarketValue())));
            preMarketImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.getFitTextSize(textDefaultSize, textMinSize, NumberFormatter.formatMoney(summary.getPreMarketValue())));

            // For a USD or HKD summary (code 1/2 or the name), the two today figures are
            // overwritten with no_data after they were formatted above; the colours set above stay
            // as they are.
            String mMoneyType = summary.getMoneyType();
            if ("1".equals(mMoneyType) || "USD".equals(mMoneyType)) {
                todayUsefulMoney.setText(mContext.getResources().getString(R.string.no_data));
                value1.setText(mContext.getResources().getString(R.string.no_data));
            } else if ("2".equals(mMoneyType) || "HKD".equals(mMoneyType)) {
                todayUsefulMoney.setText(mContext.getResources().getString(R.string.no_data));
                value1.setText(mContext.getResources().getString(R.string.no_data));
            }
        } else {
            // With no current session the row view is returned hidden.
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Positive values get the up colour, negative values the down colour, and zero (or NaN, which
     * fails both tests) the main text colour. The colour is resolved through the inherited
     * context; callers pass float values widened to double.
     */
    private int getProfitColor(double profit) {

        int colorResId;
        if (profit > 0) {
            colorResId = R.color.stock_up_color;
        } else if (profit < 0) {
            colorResId = R.color.stock_down_color;
        } else {
            colorResId = R.color.main_textcolor;
        }
        return context.getResources().getColor(colorResId);
    }

    /**
     * The first call inflates the tip layout into a full-screen-styled dialog that can be
     * cancelled by back or an outside touch, wires its close button, and stores the dialog. Every
     * later call only shows the stored dialog again.
     */
    public final void showTip() {

        if (tipDialog != null) {
            tipDialog.show();
        } else {
            View tipView = LayoutInflater.from(mContext).inflate(R.layout.tip_layout, null);
            Button closeBtn = (Button) tipView.findViewById(R.id.tip_close_btn);
            tipDialog = new Dialog(mContext, R.style.FullScreenDialog);
            tipDialog.setCanceledOnTouchOutside(true);
            tipDialog.setCancelable(true);
            tipDialog.addContentView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The close listener reaches the dialog through the adapter, and tipDialog is already
            // assigned at this point.
            closeBtn.setOnClickListener(new TipCloseClickListener(this));
            tipDialog.show();
        }
    }
}
