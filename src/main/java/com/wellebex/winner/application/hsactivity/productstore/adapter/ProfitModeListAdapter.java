/*
 * Binds one income-type product row onto a FinanceListItemView, reusing the finance item layout.
 * The row's prod_profit_mode picks the captions and the value shown in the rate slot. Through
 * formatProfitValue it also picks the value shown in the start-amount slot. When the app type is
 * "htzq", the risk text is not set; instead the colour of the risk view is set from
 * prod_year_yield_rate.
 */
package com.wellebex.winner.application.hsactivity.productstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.productstore.view.FinanceListItemView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

/**
 * 收益类产品列表Adapter
 */
public final class ProfitModeListAdapter extends HsListAdapter<FinanceListItemView> {

    public ProfitModeListAdapter(Context context, Class<FinanceListItemView> itemViewClass) {
        super(context, itemViewClass);
    }

    /**
     * Builds the start-amount slot text. Mode "2" shows the formatted start balance, keeping the
     * display-formatted text if formatBalance throws. Every other mode, null included, shows the
     * field named by getSecondaryKey, rounded to that key's decimal places, with the unit suffix
     * chosen by the primary key from getValueKey.
     */
    private static String formatProfitValue(String profitMode, ResponsePacket packet) {
        String profitValue = null;

        if ("2".equals(profitMode)) {
            profitValue = packet.getString("prod_start_balance");

            profitValue = StringUtils.formatDisplay(profitValue);

            try {
                profitValue = StringUtils.formatBalance(profitValue);
            } catch (Exception ex) {
                // 保留原数据
            }
        } else {
            String profitValueKey = StringUtils.getSecondaryKey(profitMode);
            int decDigit = StringUtils.getDecimalPlaces(profitValueKey);
            String num = DecimalFormatter.formatDecimal(packet.getString(profitValueKey), decDigit);
            profitValue = StringUtils.formatDisplay(num)
                    + StringUtils.unitSuffix(StringUtils.getValueKey(profitMode), num);
        }

        return profitValue;
    }

    @Override
    public void bindView(BaseListItemView itemView, ResponsePacket packet, int index) {

        if (itemView == null || !(itemView instanceof FinanceListItemView) || packet == null ||
                index < 0 || index >= packet.getRowCount())

            return;

        packet.setRowIndex(index);
        FinanceListItemView realItemView = (FinanceListItemView) itemView;

        String profitMode = packet.getString("prod_profit_mode");
        // Only modes "0" and "1" replace the first two captions. For any other or empty mode, they
        // keep the text the view already had.
        if (!TextUtils.isEmpty(profitMode)) {
            if (profitMode.equals("0")) {
                realItemView.setShowName1("单位净值");
                realItemView.setShowName2("累计净值");
            } else if (profitMode.equals("1")) {
                realItemView.setShowName1("七日年化");
                realItemView.setShowName2("万份收益");
            }
        }

        realItemView.setName(packet.getString("prod_abbrname"));
        realItemView.setCode(packet.getString("prod_code"));

        String key = StringUtils.getValueKey(profitMode);
        int decDigit = StringUtils.getDecimalPlaces(key);
        String num = DecimalFormatter.formatDecimal(packet.getString(key), decDigit);
        realItemView.setExpectRate(StringUtils.formatDisplay(num)
                + StringUtils.unitSuffix(StringUtils.getValueKey(profitMode), num));
        realItemView.setBeginMoney(formatProfitValue(profitMode, packet));
        if ("htzq".equals(AppContext.getInstance().getAppType())) {
            TextView risk = (TextView) realItemView.findViewById(R.id.risk);
            String year_yield_rate = packet.getString("prod_year_yield_rate");
            // A yield above zero turns the risk text red. Zero, a negative value, or text
            // Double.parseDouble rejects turns it black: "0.5" gives red, while "" and null throw
            // and land in the catch, giving black.
            try {
                if (Double.parseDouble(year_yield_rate) > 0) {
                    risk.setTextColor(Color.RED);
                } else {
                    risk.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
                risk.setTextColor(Color.BLACK);
            }
        } else {
            realItemView.setRisk(StringUtils.riskLevelText(packet.getString("prod_risk_level")));
        }
    }
}
