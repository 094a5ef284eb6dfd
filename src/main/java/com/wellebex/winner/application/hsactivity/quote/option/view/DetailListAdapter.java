/*
 * Renders each option row of a strike list: call and put best bid and ask prices and volumes on
 * either side of the strike key, taken from the OptionContract entries in the inherited items
 * list. Each call and put half gets a tag. The tag is a StockPosition built from that side's quote
 * and code, or an empty string when the side has no quote. The shared ItemClickListener and
 * ItemLongClickListener read that tag to pass the contract on to the adapter's codeListener or
 * moreListener.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeReportAdapter;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.model.StockPosition;

/**
 * 期权个股详情适配器
 *
 */
public final class DetailListAdapter extends TradeReportAdapter {

    /**
     * One listener instance is shared by every row and both halves. It finds the contract through
     * the clicked view's tag, not through the row position.
     */
    protected View.OnClickListener clickListener = new ItemClickListener(this);
    protected View.OnLongClickListener longClickListener = new ItemLongClickListener(this);

    public DetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {

        if (view == null) {
            // A recycled view is reused as is, so every branch below must reset all texts, tags
            // and listeners, or stale values from an earlier row would show.
            view = LayoutInflater.from(context).inflate(R.layout.quote_treport_list_item, null);
        }

        View llcall = view.findViewById(R.id.quote_treport_list_item_c);
        View llput = view.findViewById(R.id.quote_treport_list_item_p);

        TextView callBidPrice = (TextView) view.findViewById(R.id.quote_treport_buy_pirce1_c);
        TextView callBidVolume = (TextView) view.findViewById(R.id.quote_treport_buy_amount1_c);

        TextView callAskPrice = (TextView) view.findViewById(R.id.quote_treport_sell_pirce1_c);
        TextView callAskVolume = (TextView) view.findViewById(R.id.quote_treport_sell_amount1_c);

        TextView putBidPrice = (TextView) view.findViewById(R.id.quote_treport_buy_pirce1_p);
        TextView putBidVolume = (TextView) view.findViewById(R.id.quote_treport_buy_amount1_p);

        TextView putAskPrice = (TextView) view.findViewById(R.id.quote_treport_sell_pirce1_p);
        TextView putAskVolume = (TextView) view.findViewById(R.id.quote_treport_sell_amount1_p);

        TextView strikePrice = (TextView) view.findViewById(R.id.trade_treport_price);

        // An entry may be null, so the row is still drawn, but blank.
        OptionContract item = items.get(i);

        if (item == null) {
            callBidPrice.setText("");
            callBidVolume.setText("");
            callAskPrice.setText("");
            callAskVolume.setText("");
            putBidPrice.setText("");
            putBidVolume.setText("");
            putAskPrice.setText("");
            putAskVolume.setText("");
            strikePrice.setText("");

            // An empty-string tag makes both listeners ignore the half. The long-click listener
            // stays attached but returns false for it.
            llcall.setTag("");
            llput.setTag("");

            llcall.setOnClickListener(null);
            llput.setOnClickListener(null);

            llcall.setOnLongClickListener(longClickListener);
            llput.setOnLongClickListener(longClickListener);
        } else {
            callBidPrice.setText(item.getCallBidPrice());
            callBidVolume.setText(item.getCallBidVolume());
            callAskPrice.setText(item.getCallAskPrice());

            callAskVolume.setText(item.getCallAskVolume());
            putBidPrice.setText(item.getPutBidPrice());
            putBidVolume.setText(item.getPutBidVolume());

            putAskPrice.setText(item.getPutAskPrice());
            putAskVolume.setText(item.getPutAskVolume());
            strikePrice.setText(item.getStrikeKey());

            // Float.valueOf throws on an empty or non-numeric price. The exception skips the
            // remaining color calls, and the row keeps whatever colors it already had.
            try {
                // Call prices are compared against getPutPosition. OptionDetailStore fills that
                // field with the strikePrice argument of a call update, while put prices use the
                // put update's getStrikePrice.
                callBidPrice.setTextColor(ColorConst.compareColor(Float.valueOf(item.getCallBidPrice()), Float.valueOf(item.getPutPosition())));
                callAskPrice.setTextColor(ColorConst.compareColor(Float.valueOf(item.getCallAskPrice()), Float.valueOf(item.getPutPosition())));

                putBidPrice.setTextColor(ColorConst.compareColor(Float.valueOf(item.getPutBidPrice()), Float.valueOf(item.getStrikePrice())));
                putAskPrice.setTextColor(ColorConst.compareColor(Float.valueOf(item.getPutAskPrice()), Float.valueOf(item.getStrikePrice())));
            } catch (Exception e) {
            }

            // 设置Call Tag
            if (item.getCallQuote() != null) {
                // The listeners cast the tag to StockPosition, so only a StockPosition or an empty
                // string may be stored here.
                StockPosition sip = new StockPosition();
                sip.setQuote(item.getCallQuote());
                sip.setStockCode(item.getCallCode());
                llcall.setTag(sip);
            } else {
                // A side with no quote gets an empty-string tag, so clicks on it do nothing even
                // though the listener is attached.
                llcall.setTag("");
            }

            // 设置Put Tag
            if (item.getPutQuote() != null) {
                StockPosition sip = new StockPosition();
                sip.setQuote(item.getPutQuote());
                sip.setStockCode(item.getPutCode());
                llput.setTag(sip);
            } else {
                llput.setTag("");
            }

            llcall.setOnClickListener(clickListener);
            llput.setOnClickListener(clickListener);

            llcall.setOnLongClickListener(longClickListener);
            llput.setOnLongClickListener(longClickListener);
        }

        return view;
    }

}
