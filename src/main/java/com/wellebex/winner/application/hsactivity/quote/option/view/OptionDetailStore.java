/*
 * Merges per-side option quotes into one OptionContract row per strike key. A call update and a
 * put update with the same strikeKey fill the two halves of the same row. getItems returns the
 * live list itself, which the detail view hands to its adapter.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权个股列表临时存储结构
 *
 */
public final class OptionDetailStore {

    private List<OptionContract> items = new ArrayList<OptionContract>();

    public final List<OptionContract> getItems() {
        return items;
    }

    public final void updateOrAdd(String strikeKey, String optionType, String bidPrice, String bidVolume, String askPrice, String askVolume,
            ItemKey callQuote, String code, String expireDate, String strikePrice) {

        // 根据合约行权价找到已有的Item进行更新，若无，则创建新Item
        OptionContract item = null;
        // This is a linear scan, and the first row whose strike key matches is reused. For
        // example, updating "3.0" with type C and then "3.0" with type P yields one row holding
        // both sides.
        if (items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getStrikeKey().equals(strikeKey)) {
                    item = items.get(i);
                    break;
                }
            }
        }
        // An unmatched key appends a new row, so rows keep the order in which their strikes first
        // arrived.
        if (item == null) {
            item = new OptionContract();
            items.add(item);
        }

        // 行权价
        item.setStrikeKey(strikeKey);

        // A type other than "C" or "P" still creates or keeps the row and sets its strike key, but
        // it fills neither side.
        if ("C".equals(optionType)) {
            item.setCallBidPrice(bidPrice); // 买一价
            item.setCallBidVolume(bidVolume); // 买一量
            item.setCallAskPrice(askPrice); // 卖一价
            item.setCallAskVolume(askVolume); // 卖一量

            item.setCallCode(code);
            item.setCallQuote(callQuote);

            // For calls, expireDate goes into putTradeVolume and strikePrice into putPosition.
            // DetailListAdapter reads putPosition as the reference for call price colors.
            item.setPutTradeVolume(expireDate);
            item.setPutPosition(strikePrice);
        } else if ("P".equals(optionType)) {
            item.setPutBidPrice(bidPrice); // 买一价
            item.setPutBidVolume(bidVolume); // 买一量
            item.setPutAskPrice(askPrice); // 卖一价
            item.setPutAskVolume(askVolume); // 卖一量

            item.setPutCode(code);
            item.setPutQuote(callQuote);

            item.setExpiryDate(expireDate);
            item.setStrikePrice(strikePrice);
        }
    }
}
