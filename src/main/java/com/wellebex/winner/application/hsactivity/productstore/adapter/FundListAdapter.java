/*
 * Binds one fund row onto a FundListItemView. The row's prod_profit_mode drives the binding: it
 * selects two packet keys through StringUtils.getValueKey and getSecondaryKey, and each key
 * selects its own decimal places. The mode also selects the two column captions. Each value is
 * rounded with DecimalFormatter, passed through formatDisplay and given the unit suffix for its
 * key.
 */
package com.wellebex.winner.application.hsactivity.productstore.adapter;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.productstore.view.FundListItemView;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

/**
 * 基金产品列表Adapter
 */
public final class FundListAdapter extends HsListAdapter<FundListItemView> {

    public FundListAdapter(Context context, Class<FundListItemView> itemViewClass) {
        super(context, itemViewClass);
    }

    @Override
    public void bindView(BaseListItemView itemView, ResponsePacket packet, int index) {

        if (itemView == null || !(itemView instanceof FundListItemView) || packet == null ||
                index < 0 || index >= packet.getRowCount())

            return;

        packet.setRowIndex(index);
        FundListItemView realItemView = (FundListItemView) itemView;

        String prodAbbrName = packet.getString("prod_abbrname");
        String riskLeve = StringUtils.riskLevelText(packet.getString("prod_risk_level"));
        String profitMode = packet.getString("prod_profit_mode");
        // Both keys come from the same mode, and the mode is not checked here, so an empty or
        // unexpected mode gets whatever keys the helpers return for it.
        String profitValueKey = StringUtils.getValueKey(profitMode);
        String profitValue1Key = StringUtils.getSecondaryKey(profitMode);
        int decDigit1 = StringUtils.getDecimalPlaces(profitValueKey);
        int decDigit2 = StringUtils.getDecimalPlaces(profitValue1Key);
        String num1 = DecimalFormatter.formatDecimal(packet.getString(profitValueKey), decDigit1);
        String num2 = DecimalFormatter.formatDecimal(packet.getString(profitValue1Key), decDigit2);

        // The unit suffix is chosen from the rounded number num1, not from the raw packet value.
        String sevenDay = StringUtils.formatDisplay(num1) + StringUtils.unitSuffix(profitValueKey, num1);
        String tenThousandEarning = StringUtils.formatDisplay(num2) + StringUtils.unitSuffix(profitValue1Key, num2);

        // The name field shows the abbreviated name, the risk field the risk text and the code
        // field the product code.
        realItemView.setName(prodAbbrName);
        // The captions are taken from the same profit mode that chose the value keys above, so
        // caption and value stay paired.
        realItemView.setSevenDayRate(StringUtils.getSevenDayRate(profitMode));
        realItemView.setTenThousandRate(StringUtils.getTenThousandRate(profitMode));
        realItemView.setRisk(riskLeve);
        realItemView.setCode(packet.getString("prod_code"));
        realItemView.setSevenDay(sevenDay);
        realItemView.setTenThousand(tenThousandEarning);
    }
}
