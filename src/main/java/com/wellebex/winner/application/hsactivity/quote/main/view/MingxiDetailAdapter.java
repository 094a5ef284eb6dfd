/*
 * Holds the trade-tick rows of a detail list and turns quote packets into them. setTickData must
 * run first: it binds the stock, loads trading ranges and a time shift through setStock, fills
 * items from a TradeDetailView and reverses them. onTickUpdate then adds one row per new snapshot
 * at the top and drops the last. Both paths share lastPrice, lastVolume and unitVolume for volume
 * scaling and amount colors, and toMinuteOffset for turning a time index into a minute of the day.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TradeDetailView;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.winner.application.hsactivity.quote.tick.TickEntry;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实时明细列表适配器
 */
public final class MingxiDetailAdapter extends BaseAdapter {
    /**
     * State from the last tick that had volume; each new price is compared with both to pick the
     * amount color, and zero means no such tick yet.
     */
    private float lastPrice = 0;
    private float lastVolume = 0;
    /**
     * 交易时间段
     */
    private List<ShortPair> minuteRanges = null;
    /**
     * 最小交易单位
     */
    private int unitVolume = 0;
    /**
     * 实时明细
     */
    protected List<TickEntry> items = null;
    /**
     * 昨收
     */
    private float prevClose;
    /**
     * 是否自定义时间
     */
    private boolean useCustomTime = true;
    /**
     * 是否交易时间
     */
    private boolean hasTradeTime = true;
    /**
     * 小时偏移量
     */
    private int offsetHours = 0;
    /**
     * 分钟偏移量
     */
    private int offsetMinutes = 1;
    /**
     * 上下文
     */
    private Context context;
    //最后一个时间记录
    private long lastTickTime;
    //当前股票
    private StockPosition stock;

    //构造函数
    public MingxiDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * 返回实时明细数量
     */
    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Positions past the end give no view; items must already exist here, so setTickData has
        // to have run.
        if (position >= items.size()) return null;
        MingxiDetailView item;
        if (convertView != null) {
            item = (MingxiDetailView) convertView;
        } else {
            item = new MingxiDetailView(context);
        }
        item.setData(items.get(position).getTime(),
                items.get(position).getPrice(),
                items.get(position).getAmount(),
                items.get(position).getPriceColor(),
                items.get(position).getAmountColor());
        return item;
    }

    /**
     * 更新tick数据
     */
    public final void onTickUpdate(final SnapshotQuote resp) {
        //判断是否当前股票
        if (resp == null || stock == null || resp.getHighPrice() <= 0 || !resp.select(stock.getQuote()))
            return;
        //设置现价
        stock.setCurrentPrice(resp.getNewPrice());
        stock.setPercentText(null);
        // lastTickTime holds the previous snapshot's getVolume value; a snapshot with the same
        // value is taken as already handled and adds no row.
        if (lastTickTime != resp.getVolume()) {
            // Only filled while still zero, so a unit already set by setTickData is kept.
            if (unitVolume == 0) {
                unitVolume = resp.getLotSize();
            }
            //成交量
            if (resp.getQueueVolume() / unitVolume > 0) {
                int time = resp.getQueueCount();
                time = toMinuteOffset(time);
                //成交量
                String amount = String.valueOf((int) (resp.getQueueVolume() / unitVolume));
                amount = StringUtils.formatDecimal(amount, 0);
                // With no remembered tick the first color is used, with lastPrice zero the second;
                // after that a price at or above lastVolume gets the second, at or below lastPrice
                // the first, and one between them goes to pickTickColor, e.g. lastVolume 10.2,
                // lastPrice 10.0 and price 10.1 is compared against the weighted rate.
                int amountColor;
                //计算颜色
                if (lastVolume == 0) { //第一笔
                    amountColor = -16275622;
                } else if (lastPrice == 0) {
                    amountColor = -898729;
                } else if (resp.getNewPrice() >= lastVolume) { //本次高于前一次
                    amountColor = -898729;
                } else if (resp.getNewPrice() <= lastPrice) { //本次低于前一次
                    amountColor = -16275622;
                } else {
                    amountColor = pickTickColor(resp.getNewPrice(), resp.getWeightedRate());
                }
                int priceColor = ColorConst.compareColor(resp.getNewPrice(), prevClose);
                // Drops the oldest entry and puts the newest first, so the list length stays the
                // same; an empty list just gains the new entry.
                if (!items.isEmpty()) {
                    items.remove(items.size() - 1);
                }
                items.add(0, new TickEntry(time, resp.getLastPriceText(), amount, amountColor, priceColor));
            }
            if (resp.getQueueVolume() > 0) {
                lastPrice = resp.getNewPrice();
                lastVolume = resp.getAveragePrice();
            }
            lastTickTime = resp.getVolume();
        }
    }

    /**
     * 初始化tick数据
     */
    public final void setTickData(TradeDetailView tradeDetailView, StockPosition stock) {
        // Stored before the checks below, so onTickUpdate matches later snapshots against this
        // stock even when loading stops early.
        this.stock = stock;
        if (items == null) {
            items = new ArrayList<TickEntry>();
        }
        items.removeAll(items);
        // A null view, or a quote the view cannot locate, leaves an empty list without refreshing
        // prevClose or the ranges; stock itself must not be null past this point.
        if (tradeDetailView == null)
            return;
        if (stock.getQuote() == null || !tradeDetailView.locate(stock.getQuote()))
            return;
        prevClose = this.stock.getReferencePrice();
        setStock(this.stock);
        if (tradeDetailView.size2() < TradeLabels.fiveLevelLimit)
            tradeDetailView.reset();
        if (unitVolume == 0) {
            unitVolume = QuoteMath.getVolumeUnit(stock.getQuote());
        }
        while (tradeDetailView.isReady()) {
            tradeDetailView.refresh();
            // Only records with a positive getRatioA, used below as the trade price, become rows;
            // the volume test passes any non-negative quotient.
            if (tradeDetailView.getVolumeL() / unitVolume >= 0 && tradeDetailView.getRatioA() > 0) {
                int time = tradeDetailView.getPriceField();
                time = toMinuteOffset(time);
                String amount = String.valueOf((int) (tradeDetailView.getVolumeL() / unitVolume));
                //处理成交量
                if (amount.equals("0")) {
                    amount = "--";
                } else {
                    // 处理手数
                    amount = StringUtils.formatDecimal(amount, 2);
                }
                int amountColor;
                //计算涨跌颜色
                if (lastVolume == 0) { //第一笔
                    amountColor = -16275622;
                } else if (lastPrice == 0) {
                    amountColor = -898729;
                } else if (tradeDetailView.getRatioA() >= lastVolume) { //本次高于前一次
                    amountColor = -898729;
                } else if (tradeDetailView.getRatioA() <= lastPrice) { //本次低于前一次
                    amountColor = -16275622;
                } else {
                    amountColor = pickTickColor(tradeDetailView.getRatioA(), tradeDetailView.getRatioC());
                }
                //处理现价
                int priceColor = ColorConst.compareColor(tradeDetailView.getRatioA(), prevClose);
                String price = SecurityInfoReport.formatFor(stock.getQuote()).format(tradeDetailView.getRatioA());
                items.add(new TickEntry(time, price, amount, amountColor, priceColor));
            }
            // Records with volume set lastPrice from getRatioB and lastVolume from getRatioC,
            // carrying them into later records and into onTickUpdate.
            if (tradeDetailView.getVolumeL() > 0) {
                lastPrice = tradeDetailView.getRatioB();
                lastVolume = tradeDetailView.getRatioC();
            }
        }
        // Puts the last record read at index 0, the end where onTickUpdate inserts new rows.
        Collections.reverse(items);
    }

    /**
     * 把明细的时间序号转换为当日分钟数
     */
    private int toMinuteOffset(int time) {
        // Shifted down by one, so an input of 1 maps to the start of the first range.
        time = time - 1;
        int offset = 0;
        // An input of 0 for a quote whose type mask is 4096 returns 565 without using the ranges
        // or the shift.
        if (-1 == time && 4096 == stock.getQuote().getTypeMask()) {
            offset = 565;
            return offset;
        }
        // Subtracts each range's width until the index fits inside one, e.g. with ranges 570-690
        // and 780-900 an input of 131 becomes 130, overruns the first range (570+130 > 690),
        // leaves 10 and maps to 790; an index past every range leaves offset at 0.
        if (minuteRanges != null) {
            for (int i = 0; i < minuteRanges.size(); ++i) {
                ShortPair range = minuteRanges.get(i);
                int widths = range.getSecond() - range.getFirst();
                if (range.getFirst() + time <= range.getSecond()) {
                    offset += range.getFirst() + time;
                    break;
                } else {
                    time -= widths;
                }
            }
            // When a shift is loaded the result is 480 minus the shift plus the mapped minute,
            // wrapped into 0 to 1439; e.g. offsetHours 1 and offsetMinutes 30 turn 570 into
            // 480-90+570 = 960.
            if (useCustomTime && hasTradeTime) {
                offset = 480 - (offsetMinutes + offsetHours * 60) + offset;
                return (offset < 0 ? offset + 1440 : offset) % 1440;
            }
        }
        // Without the shift the mapped minute is only wrapped into a day; with no ranges loaded
        // the result is 0.
        if (offset < 0) {
            offset += 1440;
        }
        return offset % 1440;
    }

    /**
     * 选择实时明细颜色
     */
    private static int pickTickColor(float value, float reference) {
        return value < reference ? -16275622 : -898729;
    }

    /**
     * 设置当前股票
     */
    private void setStock(StockPosition newStock) { //注意：仅初始化时设置.
        stock = newStock;
        if (stock != null && stock.getQuote() != null) {
            // Ranges come from SecurityInfoReport for the stock's quote kind; an empty list falls
            // back to 570-690 and 780-900.
            List<ShortPair> timeRanges = SecurityInfoReport.getInstance().getStockLevels(stock.getQuoteKind());
            //没有交易时间段时使用默认值
            if (timeRanges.size() == 0) {
                timeRanges = new ArrayList<ShortPair>();
                timeRanges.add(new ShortPair((short) 570, (short) 690));
                timeRanges.add(new ShortPair((short) 780, (short) 900));
            }
            minuteRanges = new ArrayList<ShortPair>();
            for (int i = 0; i < timeRanges.size(); ++i) {
                ShortPair range = timeRanges.get(i);
                minuteRanges.add(new ShortPair(range.getFirst(), range.getSecond()));
            }
            // A buy price of -1 turns the shift off; otherwise it is split as hours*100+minutes
            // into offsetMinutes, e.g. 830 gives 8*60+30 = 510, and offsetHours comes from
            // getVolumeLimit.
            int buyPrice = SecurityInfoReport.getInstance().getBuyPrice(stock.getQuote());
            if (-1 != buyPrice) {
                hasTradeTime = true;
                int hourMinutes = buyPrice / 100 * 60;
                offsetMinutes = buyPrice % 100 + hourMinutes;
                offsetHours = SecurityInfoReport.getInstance().getVolumeLimit(stock.getQuote());
            } else {
                // toMinuteOffset then skips the shift and only wraps the mapped minute.
                hasTradeTime = false;
            }
        }
    }
}
