/*
 * Runnable that copies one product detail response into the finance detail view's widgets and
 * fields. run reads packet fields by key, converts them with StringUtils and DecimalFormatter, and
 * sets texts and colours. The value of prod_profit_mode decides which two packet keys supply the
 * yield values and which labels name them. It also stores taCode and productStatus on the view,
 * and the submit click listener reads those, so a click acts on the most recently bound response.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

final class FinanceDetailBinder implements Runnable {
    final FinanceDetailView detailView;
    final ResponsePacket data;

    FinanceDetailBinder(FinanceDetailView detailView, ResponsePacket data) {
        this.detailView = detailView;
        this.data = data;
    }

    public final void run() {
        // taCode is taken from prod_ta_code. The click listener later sends it as
        // fund_company.
        this.detailView.taCode = this.data.getString("prod_ta_code");

        // The raw risk level is turned into its display name, and then "风险" (risk) is appended.
        String riskText = StringUtils.formatRiskLevel(this.data.getString("prod_risk_level"));
        riskText = riskText + "风险";
        this.detailView.riskLevel.setText(riskText);

        String term = this.data.getString("prod_term");
        // addAffixes wraps the term with the "限期" prefix and the "天" (days) suffix.
        String termText = StringUtils.addAffixes(term, "限期", "天");
        this.detailView.time.setText(termText);

        String profitMode = this.data.getString("prod_profit_mode");
        // Both keys come from the mode, and each key then sets its own decimal places, unit suffix
        // and colour below, so the two values can be rounded differently.
        String firstKey = StringUtils.getFirstValueKey(profitMode);
        String secondKey = StringUtils.getSecondValueKey(profitMode);
        int firstDecimals = StringUtils.getDecimalPlaces(firstKey);
        int secondDecimals = StringUtils.getDecimalPlaces(secondKey);
        // navLayout is made visible (0 is View.VISIBLE) only for modes "0" and "1". An empty mode
        // or any other mode leaves its visibility as it was.
        if (!TextUtils.isEmpty(profitMode)) {
            if (profitMode.equals("0")) {
                this.detailView.navLayout.setVisibility(0);
            } else {
                if (profitMode.equals("1")) {
                    this.detailView.navLayout.setVisibility(0);
                }
            }
        }
        String firstLabel = StringUtils.getFirstValueLabel(profitMode);
        this.detailView.rateNameTv.setText(firstLabel);

        // The first value is read under the mode's first key and rounded to that key's decimal
        // places. It then goes through valueOrDefault and gets a unit suffix, which is chosen from
        // the rounded text.
        String firstRaw = this.data.getString(firstKey);
        String firstFormatted = DecimalFormatter.formatDecimal(firstRaw, firstDecimals);
        String firstValue = StringUtils.valueOrDefault(firstFormatted);
        String firstSuffix = StringUtils.getUnitSuffix(firstKey, firstFormatted);
        String firstText = firstValue+ firstSuffix;
        this.detailView.rate.setText(firstText);

        // The colour is chosen from the key and the full display text, suffix included.
        int firstColor = StringUtils.getValueColor(firstKey, firstText);
        this.detailView.rate.setTextColor(firstColor);

        String secondLabel = StringUtils.getSecondValueLabel(profitMode);
        this.detailView.tenThousandTv.setText(secondLabel);

        String secondRaw = this.data.getString(secondKey);
        String secondFormatted = DecimalFormatter.formatDecimal(secondRaw, secondDecimals);
        String secondValue = StringUtils.valueOrDefault(secondFormatted);
        // The suffix for the second value is looked up with the first value's key, so both
        // values share one unit rule.
        String secondSuffix = StringUtils.getUnitSuffix(firstKey, secondFormatted);
        String secondText = secondValue+ secondSuffix;
        this.detailView.tenThousandEarnings.setText(secondText);

        // The second value's colour is judged against the first value's text, not its own.
        int secondColor = StringUtils.getValueColor(secondKey, firstText);
        this.detailView.tenThousandEarnings.setTextColor(secondColor);

        // formatDate receives the output of valueOrDefault, not the raw data_date field.
        String dataDate = this.data.getString("data_date");
        dataDate = StringUtils.valueOrDefault(dataDate);
        dataDate = StringUtils.formatDate(dataDate);
        this.detailView.navTime.setText(dataDate);

        String startBalance = this.data.getString("prod_start_balance");
        // If formatAmount throws, the exception is swallowed and the unformatted
        // prod_start_balance text is shown.
        try {
            startBalance = StringUtils.formatAmount(startBalance);
        }catch (Exception ignored) {

        }
        this.detailView.beginMoney.setText(startBalance);

        String scale = this.data.getString("prod_scale");
        // A null or empty prod_scale shows "--". Any other value goes through formatScale with 2
        // as its second argument.
        if (TextUtils.isEmpty(scale))
            this.detailView.msg1.setText("--");
        else
            this.detailView.msg1.setText(StringUtils.formatScale(scale, 2));
        String productType = this.data.getString("prod_type");
        productType = StringUtils.getProductTypeName(productType);
        this.detailView.msg2.setText(productType);

        String status = this.data.getString("prod_status");
        status = StringUtils.getStatusName(status);
        this.detailView.msg3.setText(status);

        this.detailView.productExplain.setText(this.data.getString("prod_desc"));

        // productStatus stores the raw prod_status. The submit button and its click listener both
        // decide what to do from this value.
        this.detailView.productStatus = this.data.getString("prod_status");
        // The button text is derived from the same prod_status value that was just stored.
        String actionText = this.data.getString("prod_status");
        actionText = StringUtils.getActionText(actionText);
        this.detailView.submitButton.setText(actionText);

        // Only statuses "0" and "1" enable the button. These are the same two values for which the
        // click listener picks a navigation target, and other values leave the enabled state
        // unchanged.
        String productStatus = this.detailView.productStatus;
        if (productStatus.equals("0") || productStatus.equals("1")) {
            this.detailView.submitButton.setEnabled(true);
        }
    }
}
