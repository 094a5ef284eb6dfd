/*
 * Runnable that binds one fund detail response onto the fund detail view. run reads packet fields
 * by key, converts them with StringUtils and DecimalFormatter, and writes texts, colours and the
 * submit button state. The value of prod_profit_mode decides which two packet keys supply the rate
 * and earnings values and which labels name them. It stores productStatus for
 * FundDetailClickListener, which compares it with "0" and "1".
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

final class FundDetailBinder implements Runnable {
    final FundDetailView detailView;
    final ResponsePacket data;

    FundDetailBinder(FundDetailView detailView, ResponsePacket data) {
        this.detailView = detailView;
        this.data = data;
    }

    public final void run() {
        // prod_abbrname is stored in productShortName, and the click listener does not read this field.
        this.detailView.productShortName = this.data.getString("prod_abbrname");

        // The risk text is the formatted level passed through addAffixes with an empty prefix and
        // "风险" (risk) as the suffix.
        String riskLevel = StringUtils.formatRiskLevel(this.data.getString("prod_risk_level"));
        String riskText = StringUtils.addAffixes(riskLevel, "", "风险");
        this.detailView.riskView.setText(riskText);

        // The fund type name, not a risk value, is what riskLevelView shows.
        String fundType = this.data.getString("prod_type");
        fundType = StringUtils.getFundTypeName(fundType);
        this.detailView.riskLevelView.setText(fundType);

        // The starting balance goes only through valueOrDefault. There is no formatAmount step
        // here.
        String startBalance = this.data.getString("prod_start_balance");
        startBalance = StringUtils.valueOrDefault(startBalance);
        this.detailView.beginMoneyView.setText(startBalance);

        String dataDate = this.data.getString("data_date");
        dataDate = StringUtils.valueOrDefault(dataDate);
        dataDate = StringUtils.formatDate(dataDate);
        this.detailView.navTimeView.setText(dataDate);

        String desc = this.data.getString("prod_desc");
        this.detailView.explainView.setText(desc);

        String advisorName = this.data.getString("advisor_name");
        this.detailView.msgView1.setText(advisorName);

        // A null or empty prod_scale shows "--". Any other value goes through formatScale with 2
        // as its second argument.
        String scale = this.data.getString("prod_scale");
        if (TextUtils.isEmpty(scale))
            this.detailView.msgView4.setText("--");
        else
            this.detailView.msgView4.setText(StringUtils.formatScale(scale, 2));
        // productStatus stores the raw prod_status. The submit button and FundDetailClickListener both
        // decide what to do from it.
        this.detailView.productStatus = this.data.getString("prod_status");

        String actionText = this.data.getString("prod_status");
        actionText = StringUtils.getActionText(actionText);
        this.detailView.submitButton.setText(actionText);

        // Only statuses "0" and "1" enable the button, and these are the two cases
        // FundDetailClickListener navigates for. Other values leave the button's enabled state as
        // it was.
        String status = this.detailView.productStatus;
        if (status.equals("0") || status.equals("1")) {
            this.detailView.submitButton.setEnabled(true);
        }
        String profitMode = this.data.getString("prod_profit_mode");
        // Each key sets its own decimal places, so the rate and the earnings can be rounded to
        // different precisions.
        String firstKey = StringUtils.getFirstValueKey(profitMode);
        String secondKey = StringUtils.getSecondValueKey(profitMode);
        int firstDecimals = StringUtils.getDecimalPlaces(firstKey);
        int secondDecimals = StringUtils.getDecimalPlaces(secondKey);
        // Both raw values are rounded before any text is built. Each display text is
        // valueOrDefault of the rounded string plus its unit suffix.
        String firstRaw = this.data.getString(firstKey);
        String firstFormatted = DecimalFormatter.formatDecimal(firstRaw, firstDecimals);
        String secondRaw = this.data.getString(secondKey);
        String secondFormatted = DecimalFormatter.formatDecimal(secondRaw, secondDecimals);
        String rateText = StringUtils.valueOrDefault(firstFormatted);
        String firstSuffix = StringUtils.getUnitSuffix(firstKey, firstFormatted);
        rateText = rateText + firstSuffix;
        String earningsText = StringUtils.valueOrDefault(secondFormatted);
        // The second value's suffix uses its own key. FinanceDetailBinder uses the first
        // value's key here instead.
        String secondSuffix = StringUtils.getUnitSuffix(secondKey, secondFormatted);
        earningsText = earningsText + secondSuffix;
        this.detailView.expectRateView.setText(rateText);
        // The rate colour depends on its key and on the full rate text, suffix included.
        int rateColor = StringUtils.getValueColor(firstKey, rateText);
        this.detailView.expectRateView.setTextColor(rateColor);
        this.detailView.earningsView.setText(earningsText);
        // The earnings colour is judged against the expected-rate text.
        int earningsColor = StringUtils.getValueColor(secondKey, rateText);
        this.detailView.earningsView.setTextColor(earningsColor);
        // The labels depend only on the mode, not on the values, so setting them last changes
        // nothing in the values shown.
        String firstLabel = StringUtils.getFirstValueLabel(profitMode);
        this.detailView.sevenDayView.setText(firstLabel);
        String secondLabel = StringUtils.getSecondValueLabel(profitMode);
        this.detailView.tenThousandView.setText(secondLabel);
    }
}
