package com.wellebex.winner.application.hsactivity.productstore.view;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

/**
 * Fills the fund detail screen from one response packet.
 */
final class FundDetailBinder implements Runnable {
    final FundDetailView detailView;
    final ResponsePacket data;

    FundDetailBinder(FundDetailView paramFundDetailView, ResponsePacket paramResponsePacket) {
        this.detailView = paramFundDetailView;
        this.data = paramResponsePacket;
    }

    public final void run() {
        // prod_abbrname is stored in startDate, and the click listener does not read this field.
        this.detailView.startDate = this.data.getString("prod_abbrname");

        String str1 = StringUtils.formatRiskLevel(this.data.getString("prod_risk_level"));
        String str2 = "";
        String str3 = "风险";
        // The risk label gets no prefix and the suffix "风险".
        String str4 = StringUtils.addAffixes(str1, str2, str3);
        this.detailView.riskView.setText(str4);

        String str5 = this.data.getString("prod_type");
        str5 = StringUtils.getFundTypeName(str5);
        this.detailView.riskLevelView.setText(str5);

        String str6 = this.data.getString("prod_start_balance");
        str6 = StringUtils.valueOrDefault(str6);
        this.detailView.beginMoneyView.setText(str6);

        String str7 = this.data.getString("data_date");
        str7 = StringUtils.valueOrDefault(str7);
        str7 = StringUtils.formatDate(str7);
        this.detailView.navTimeView.setText(str7);

        String str8 = this.data.getString("prod_desc");
        this.detailView.explainView.setText(str8);

        String str9 = this.data.getString("advisor_name");
        this.detailView.msgView1.setText(str9);

        String str10 = this.data.getString("prod_scale");
        // An empty or missing scale shows "--" and is never passed to formatScale.
        if (TextUtils.isEmpty(str10))
            this.detailView.msgView4.setText("--");
        else
            this.detailView.msgView4.setText(StringUtils.formatScale(str10, 2));
        FundDetailView localFundDetailView = this.detailView;
        String str11 = this.data.getString("prod_status");
        // sortField stores the raw prod_status. The submit button and FundDetailClickListener both
        // decide what to do from it.
        localFundDetailView.sortField = str11;

        String str12 = this.data.getString("prod_status");
        str12 = StringUtils.getActionText(str12);
        this.detailView.submitButton.setText(str12);

        String str13 = this.detailView.sortField;
        // The button is enabled only for status "0" or "1". A null status would throw here.
        if (str13.equals("0") || str13.equals("1")) {
            this.detailView.submitButton.setEnabled(true);
        }
        String str15 = this.data.getString("prod_profit_mode");
        // prod_profit_mode decides which two packet fields are shown and how many decimals each
        // gets.
        String str16 = StringUtils.getFirstValueKey(str15);
        String str17 = StringUtils.getSecondValueKey(str15);
        int i = StringUtils.getDecimalPlaces(str16);
        int j = StringUtils.getDecimalPlaces(str17);
        String str18 = this.data.getString(str16);
        String str19 = DecimalFormatter.formatDecimal(str18, i);
        String str20 = this.data.getString(str17);
        String str21 = DecimalFormatter.formatDecimal(str20, j);
        String str22 = StringUtils.valueOrDefault(str19);
        String str23 = StringUtils.getUnitSuffix(str16, str19);
        str22 = str22 + str23;
        String str24 = StringUtils.valueOrDefault(str21);
        // The second value's suffix uses its own key str17. FinanceDetailBinder uses the first
        // value's key here instead.
        String str25 = StringUtils.getUnitSuffix(str17, str21);
        str24 = str24 + str25;
        this.detailView.expectRateView.setText(str22);
        int k = StringUtils.getValueColor(str16, str22);
        this.detailView.expectRateView.setTextColor(k);
        this.detailView.earningsView.setText(str24);
        // The earnings colour is judged against the expected-rate text str22.
        int m = StringUtils.getValueColor(str17, str22);
        this.detailView.earningsView.setTextColor(m);
        String str26 = StringUtils.getFirstValueLabel(str15);
        this.detailView.sevenDayView.setText(str26);
        String str27 = StringUtils.getSecondValueLabel(str15);
        this.detailView.tenThousandView.setText(str27);
    }
}
