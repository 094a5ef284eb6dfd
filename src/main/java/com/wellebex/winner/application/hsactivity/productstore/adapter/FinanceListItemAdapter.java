/*
 * Binds one finance product row onto a FinanceListItemView. It sets fixed captions for the three
 * value columns, then the name and code, an expected rate, a start amount and a risk text. The
 * rate comes from the packet field whose key StringUtils.getValueKey returns for "2", and how it
 * is formatted depends on the app type reported by AppContext. formatStartBalance supplies the
 * start amount.
 */
package com.wellebex.winner.application.hsactivity.productstore.adapter;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.productstore.view.FinanceListItemView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

/**
 * 理财产品列表Adapter
 */
public final class FinanceListItemAdapter extends HsListAdapter<FinanceListItemView> {

    public FinanceListItemAdapter(Context context, Class<FinanceListItemView> itemViewClass) {
        super(context, itemViewClass);
    }

    /**
     * 格式化产品起购金额
     */
    private static String formatStartBalance(ResponsePacket packet) {
        // Reads from the packet's current row, so bindView must move the row index before calling
        // this.
        String beginBalance = packet.getString("prod_start_balance");

        beginBalance = StringUtils.formatDisplay(beginBalance);

        // If formatBalance throws on text it cannot handle, the display-formatted value from the
        // previous step is returned unchanged.
        try {
            beginBalance = StringUtils.formatBalance(beginBalance);
        } catch (Exception ex) {
            // 保留原值
        }

        return beginBalance;
    }

    @Override
    public void bindView(BaseListItemView itemView, ResponsePacket packet, int index) {

        if (itemView == null || !(itemView instanceof FinanceListItemView) || packet == null ||
                index < 0 || index >= packet.getRowCount())

            return;

        packet.setRowIndex(index);
        FinanceListItemView realItemView = (FinanceListItemView) itemView;

        realItemView.setShowName1("预期年收益");
        realItemView.setShowName2("起购金额");
        realItemView.setShowName3("风险等级");

        realItemView.setName(packet.getString("prod_abbrname"));
        realItemView.setCode(packet.getString("prod_code"));
        String key = StringUtils.getValueKey("2");
        // For the "htzq" app type the raw field value is shown without rounding. Otherwise it is
        // rounded to the decimal places getDecimalPlaces gives for the key before display. Both
        // branches append the unit suffix for the same key.
        if ("htzq".equals(AppContext.getInstance().getAppType())) {
            realItemView.setExpectRate(StringUtils.formatRaw(packet.getString(key)) + StringUtils.unitSuffix(StringUtils.getValueKey("2"), packet.getString(key)));
        } else {
            int decDigit = StringUtils.getDecimalPlaces(key);
            String num = DecimalFormatter.formatDecimal(packet.getString(key), decDigit);
            realItemView.setExpectRate(StringUtils.formatDisplay(num) + StringUtils.unitSuffix(StringUtils.getValueKey("2"), num));
        }
        realItemView.setBeginMoney(formatStartBalance(packet));
        realItemView.setRisk(StringUtils.riskLevelText(packet.getString("prod_risk_level")));
    }
}
