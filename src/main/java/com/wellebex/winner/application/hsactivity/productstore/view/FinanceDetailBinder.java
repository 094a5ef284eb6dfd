package com.wellebex.winner.application.hsactivity.productstore.view;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

/**
 * Fills the finance detail screen from one response packet. It reads every value by field name.
 */
final class FinanceDetailBinder implements Runnable {
    final FinanceDetailView detailView;
    final ResponsePacket data;

    FinanceDetailBinder(FinanceDetailView paramFinanceDetailView, ResponsePacket paramResponsePacket) {
        this.detailView = paramFinanceDetailView;
        this.data = paramResponsePacket;
    }

    public final void run() {
        // productName is taken from prod_ta_code. The click listener later sends it as
        // fund_company.
        this.detailView.productName = this.data.getString("prod_ta_code");

        String str1 = StringUtils.formatRiskLevel(this.data.getString("prod_risk_level"));
        str1 = str1 + "风险";
        this.detailView.riskLevel.setText(str1);

        String str2 = this.data.getString("prod_term");
        String str3 = "限期";
        String str4 = "天";
        String str5 = StringUtils.addAffixes(str2, str3, str4);
        this.detailView.time.setText(str5);

        String str6 = this.data.getString("prod_profit_mode");
        // prod_profit_mode chooses which two packet fields are read as the two headline values,
        // and how many decimals each one gets.
        String str7 = StringUtils.getFirstValueKey(str6);
        String str8 = StringUtils.getSecondValueKey(str6);
        int i = StringUtils.getDecimalPlaces(str7);
        int j = StringUtils.getDecimalPlaces(str8);
        // The NAV layout is made visible only when the profit mode is "0" or "1". For any other
        // mode, or an empty one, its visibility is left unchanged.
        if (!TextUtils.isEmpty(str6)) {
            String str9 = "0";
            if (str6.equals(str9)) {
                this.detailView.navLayout.setVisibility(0);
            } else {
                String str10 = "1";
                if (str6.equals(str10)) {
                    this.detailView.navLayout.setVisibility(0);
                }
            }
        }
        String str11 = StringUtils.getFirstValueLabel(str6);
        this.detailView.rateNameTv.setText(str11);

        String str12 = this.data.getString(str7);
        String str13 = DecimalFormatter.formatDecimal(str12, i);
        String str14 = StringUtils.valueOrDefault(str13);
        // The unit suffix is looked up from the raw formatted value, not from the value after
        // valueOrDefault.
        String str15 = StringUtils.getUnitSuffix(str7, str13);
        String str16 = str14+ str15;
        this.detailView.rate.setText(str16);

        // The colour is picked from the first value's key and the full displayed text, suffix
        // included.
        int n = StringUtils.getValueColor(str7, str16);
        this.detailView.rate.setTextColor(n);

        String str17 = StringUtils.getSecondValueLabel(str6);
        this.detailView.tenThousandTv.setText(str17);

        String str18 = this.data.getString(str8);
        String str19 = DecimalFormatter.formatDecimal(str18, j);
        String str20 = StringUtils.valueOrDefault(str19);
        // The suffix for the second value is looked up with the first value's key str7, so both
        // values share one unit rule.
        String str21 = StringUtils.getUnitSuffix(str7, str19);
        String str22 = str20+ str21;
        this.detailView.tenThousandEarnings.setText(str22);

        // The second value's colour is judged against the first value's text str16, not its own.
        int i1 = StringUtils.getValueColor(str8, str16);
        this.detailView.tenThousandEarnings.setTextColor(i1);

        String str23 = this.data.getString("data_date");
        str23 = StringUtils.valueOrDefault(str23);
        str23 = StringUtils.formatDate(str23);
        this.detailView.navTime.setText(str23);

        String str24 = this.data.getString("prod_start_balance");
        // If formatting fails, any exception is swallowed and the raw prod_start_balance string is
        // shown as it is.
        try {
            str24 = StringUtils.formatAmount(str24);
        }catch (Exception localException) {

        }
        this.detailView.beginMoney.setText(str24);

        String str25 = this.data.getString("prod_scale");
        // An empty or missing scale shows "--" and is never passed to formatScale.
        if (TextUtils.isEmpty(str25))
            this.detailView.msg1.setText("--");
        else
            this.detailView.msg1.setText(StringUtils.formatScale(str25, 2));
        String str26 = this.data.getString("prod_type");
        str26 = StringUtils.getProductTypeName(str26);
        this.detailView.msg2.setText(str26);

        String str27 = this.data.getString("prod_status");
        str27 = StringUtils.getStatusName(str27);
        this.detailView.msg3.setText(str27);

        this.detailView.productExplain.setText(this.data.getString("prod_desc"));

        // productKind stores the raw prod_status. The submit button and its click listener both
        // decide what to do from this value.
        this.detailView.productKind = this.data.getString("prod_status");
        String str28 = this.data.getString("prod_status");
        str28 = StringUtils.getActionText(str28);
        this.detailView.submitButton.setText(str28);

        String str29 = this.detailView.productKind;
        // The button is enabled only for status "0" or "1". Nothing here disables it, and a null
        // status would throw.
        if (str29.equals("0") || str29.equals("1")) {
            this.detailView.submitButton.setEnabled(true);
        }
    }
}
