/*
 * Holds a series of price bars decoded into a StockCompDayTable, keeps moving averages and a set
 * of technical indicators computed over those bars, and answers chart queries for the bar at
 * currentIndex or over index ranges. Decoding fills zero open, high and low prices and then
 * recomputes the indicators. Prices stay as integers scaled by scale, and the getters divide by
 * it. The adjustment methods rewrite bar prices in place from ex-rights or factor data. The loaded
 * flag makes each later adjustment, or resetLoaded, reload the unadjusted bars from the raw bytes
 * first. Static setters change periods that every series shares.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.stockcomp.IntPair;
import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.b.stockcomp.StockCompDayTable;
import com.wellebex.a.b.stockcomp.StockCompInfo;
import com.wellebex.a.c.a.a.i.stockdata.PriceBar;
import com.wellebex.a.c.a.a.i.stockdata.StockRecordItem;
import com.wellebex.a.c.a.a.i.exrights.ExRightsDetail;
import com.wellebex.a.c.a.a.i.exrights.ExRightsItem;
import com.wellebex.a.c.a.a.i.exrights.ExRightsResponse;
import com.wellebex.a.c.a.a.i.indicator.BiasIndicator;
import com.wellebex.a.c.a.a.i.indicator.BollingerIndicator;
import com.wellebex.a.c.a.a.i.indicator.CciIndicator;
import com.wellebex.a.c.a.a.i.indicator.Dma;
import com.wellebex.a.c.a.a.i.indicator.Dmi;
import com.wellebex.a.c.a.a.i.indicator.EmaRocIndicator;
import com.wellebex.a.c.a.a.i.indicator.Kdj;
import com.wellebex.a.c.a.a.i.indicator.Macd;
import com.wellebex.a.c.a.a.i.indicator.AsiIndicator;
import com.wellebex.a.c.a.a.i.indicator.MovingAverageIndicator;
import com.wellebex.a.c.a.a.i.indicator.TurnoverAverageIndicator;
import com.wellebex.a.c.a.a.i.indicator.MultiPeriodStrengthIndicator;
import com.wellebex.a.c.a.a.i.indicator.Obv;
import com.wellebex.a.c.a.a.i.indicator.StochasticIndicator;
import com.wellebex.a.c.a.a.i.indicator.UpDownRatioIndicator;
import com.wellebex.a.c.a.a.i.indicator.VolumeDirectionIndicator;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Instances made through the (int, int) constructor carry request settings in marketInfo, while
 * those made from a byte body hold decoded bars.
 */
public class KLineSeries extends MinuteBaseMessage {
	
	/**K线指标*/
    private Kdj kdjIndicator;
    /**
     * Every indicator field stays null until the first refresh with a non-empty series, which
     * creates it. Later refreshes rebind the same object to the current records list.
     */
    private Macd macdIndicator;
    
    /**
     * Moving-average periods shared by every instance. refreshIndicators builds one list in
     * maValues per entry, in this order, and maValue and maSeries find a list by matching a period
     * against this array.
     */
    private static int[] periods = {5, 10, 30};
    /**
     * maValues.get(j).get(i) is the close average for periods[j] ending at bar i, in raw scaled
     * price units. Warm-up bars hold 0.
     */
    private List<List<Float>> maValues;
    /**
     * These two lists hold 5- and 10-bar averages of turnover from averageAmount, one entry per
     * bar, with 0 during warm-up.
     */
    protected List<Float> ma5Values;
    protected List<Float> ma10Values;
    
    private MultiPeriodStrengthIndicator rsiIndicator;
    private StochasticIndicator wrIndicator;
    private UpDownRatioIndicator psyIndicator;
    
    private BiasIndicator biasIndicator;
	private AsiIndicator asiIndicator;
	private VolumeDirectionIndicator vrIndicator;
	private BollingerIndicator bollIndicator;
	private Obv obvIndicator;
	private Dma dmaIndicator;
	private Dmi dmiIndicator;
	private TurnoverAverageIndicator volumeIndicator;
	private CciIndicator cciIndicator;
	private MovingAverageIndicator brIndicator;
	private EmaRocIndicator mtmIndicator;
	
    
    /**K线数据*/
    protected List<StockCompDayData> records = new ArrayList<StockCompDayData>();
    protected DecimalFormat priceFormat = SecurityInfoReport.TWO_DECIMAL_FORMAT;
    /**
     * Set to true once an adjustment has run. Each adjustment method then rebuilds records from
     * getRawBytes() before working, so a second adjustment starts from unadjusted prices instead
     * of stacking on the first. resetLoaded clears it.
     */
    private boolean loaded = false;
    /**
     * Passed to the decoder by setBytes, and set only through enableCompression.
     */
    private boolean encrypted = false;
    /**
     * Request parameters (offset, bar count, period, code) written by the setters below. It is
     * created only on the (int, int) constructor path.
     */
    protected StockCompInfo marketInfo;
    
    /**
     * The type argument is ignored and 1040 is used for both ids. marketInfo is left null here, so
     * the request setters need an instance built through the (int, int) constructor.
     */
    protected KLineSeries(byte type) {
        super(1040, 1040);
    }

    /**
     * Creates the request parameter object and passes it to setFrameFilter, so the setters below
     * change that same object.
     */
    protected KLineSeries(int messageType, int functionId) {
        super(messageType, functionId);
        marketInfo = new StockCompInfo();
        setFrameFilter(marketInfo);
    }

    /**
     * Decodes at once. A decode failure is not thrown; it is recorded through setErrorInfo, and
     * whatever fields were assigned before the failure keep their values.
     */
    public KLineSeries(byte[] body, int functionId, boolean isEncrypted) {
        super(body);
        setFunctionId(functionId);
        decodePacket(body, isEncrypted);
    }

    /**
     * Default request form, using 1026 for both ids.
     */
    public KLineSeries() {
        this(1026, 1026);
    }
    
    /**
     * Decodes a body that is not encrypted, with function id 1026.
     */
    public KLineSeries(byte[] body) {
    	this(body, 1026, false);
    }
    
    /**
     * Only affects how later setBytes calls decode; bars already decoded are left as they are.
     */
    public final void enableCompression() {
        encrypted = true;
    }

    /**
     * Returns false without changes when either side lacks raw bytes, either quote key is null, or
     * the keys differ. Otherwise appendRecords is called on the other table with this table's
     * records and data, and that table's resulting records and data are set back on this table.
     * records then points at the combined list, and missing prices and indicators are recomputed.
     */
    public final boolean mergeFrom(KLineSeries other) {
        ItemKey k1, k2;

        if (other == null || getRawBytes() == null || other.getRawBytes() == null) {
            return false;
        }

        k1 = getQuoteInfo();
        k2 = other.getQuoteInfo();
        if (k1 == null || k2 == null || !k1.sameAs(k2)) {
            return false;
        }

        // Both packets must be StockCompDayTable instances, or these casts throw.
        StockCompDayTable newTable = (StockCompDayTable) packet;
        StockCompDayTable continueTable = (StockCompDayTable) other.packet;
        continueTable.appendRecords(newTable.getRecords(), newTable.getData());
        newTable.setRecords(continueTable.getRecords(), continueTable.getData());
        packet = newTable;
        records = ((StockCompDayTable) packet).getRecords();
        fillMissingPrices();
        refreshIndicators();
        return true;
    }
    
    /**
     * Adjusts a week or month series in two passes. The first rebuilds open, high and low of the
     * bars containing each event from the daily bars in klineReport. The second applies the
     * forward formula to bars dated before each event and refreshes indicators. It returns with no
     * change when there is no report, quote or event list.
     */
    public final void applyFactors(SimplifiedExRightsReport exRightsReport, ItemListMessage klineReport, short period) {
        if (exRightsReport == null) {
            return;
        }

        StockRecordItem exRights = null;
        if (getQuoteInfo() != null) {
            exRights = exRightsReport.getRights(getQuoteInfo());
        }

        if (exRights == null || exRights.items == null) {
            return;
        }

        // If an adjustment already ran, the unadjusted prices are reloaded from the raw bytes so
        // this adjustment replaces the previous one. On a decode error the stack trace is printed
        // and the method returns without adjusting.
        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }

        loaded = true;
        // The period pass must come first: it needs the daily highs and lows before any forward
        // scaling, and it does not refresh indicators itself.
        applyFactorsSeries(exRights, klineReport, period);
        applyForwardSeries(exRights);
    }

    /**
     * For each event dated on or after the first bar, every bar dated strictly before the event
     * gets p' = (p - close*scale + low*scale*m) / (m + 1), where m = open + high of the event bar,
     * truncated to int. Example: with scale 100, close 0.5, low 0 and m 0.1, a price of 1100
     * becomes (1100 - 50) / 1.1 = 954.5, stored as 954. A bar that precedes several events is
     * scaled once per event.
     */
    private void applyForwardSeries(StockRecordItem exRights) {

        StockCompDayData record;
        PriceBar bar;
        float multiple = 0f;

        int dateInt = 0;
        int j = 0;
        Calendar.getInstance();
        for (int i = 0; i < exRights.items.size(); i++) {
            bar = exRights.items.get(i);
            // The event time is in seconds. It becomes a yyyyMMdd integer in GMT+8 so it compares
            // directly with bar dates.
            dateInt = KLineSeries.toDateKey(bar.time);
            if (dateInt < records.get(0).getDateValue()) { // 除权日期早于第一根K线,跳过
                continue;
            }
            multiple = bar.open + bar.high;

            for (j = 0; j < records.size(); j++) {
                record = records.get(j);
                if (record.getDateValue() < dateInt) {
                    record.setOpen((int) ((record.getOpen() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                    record.setClose((int) ((record.getClose() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                    record.setHigh((int) ((record.getHigh() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                    record.setLow((int) ((record.getLow() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                }
            }
        }
        refreshIndicators();
    }
    
    /**
     * Forward adjustment over the whole series, with the same early returns and reload-on-repeat
     * rule as applyFactors.
     */
    public final void applyForward(SimplifiedExRightsReport exRightsReport) {
        if (exRightsReport == null) {
            return;
        }

        StockRecordItem exRights = null;
        if (getQuoteInfo() != null) {
            exRights = exRightsReport.getRights(getQuoteInfo());
        }

        if (exRights == null || exRights.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }

        loaded = true;
        applyForwardSeries(exRights);
    }
    
    /**
     * For each event, finds the week (period 128) or month (period 144) range containing the event
     * date and rebuilds each series bar dated in that range from klineReport's daily bars. It
     * returns at the first event whose range cannot be built, which is every event for any other
     * period value. Close prices are not touched here, and records are assumed to ascend by date.
     */
    private void applyFactorsSeries(StockRecordItem exRights, ItemListMessage klineReport, short period) {

        StockCompDayData record;
        PriceBar bar;
        int alloteInt = 0;
        float multiple = 0f;

        int dateInt = 0;
        IntPair datePair = null;
        int startDate = 0;
        int startIndex = -1;
        int endDate = 0;
        int NInit = 0;
        boolean isSameFlag = false;
        boolean mergedFlag = false;
        int maxHigh = 0;
        int minLow = 0;
        int j = 0;
        int orginOpen = 0;
        Calendar.getInstance();
        for (int i = 0; i < exRights.items.size(); i++) {
            bar = exRights.items.get(i);
            dateInt = KLineSeries.toDateKey(bar.time);
            if (dateInt < records.get(0).getDateValue()) { // 除权日期早于第一根K线,跳过
                continue;
            }
            datePair = KLineSeries.getPeriodRange(dateInt, period);
            if (datePair == null) {
                return;
            }
            startDate = datePair.getFirst();
            endDate = datePair.getSecond();
            for (j = 0; j < records.size(); j++) {
                record = records.get(j);
                if (record.getDateValue() >= startDate && record.getDateValue() <= endDate) {
                    multiple = bar.open + bar.high;
                    // The daily records are read again for each matching bar, so they must cover
                    // the range with prices not yet adjusted.
                    List<StockCompDayData> compRecords = klineReport.records;
                    orginOpen = record.getOpen();
                    maxHigh = 0;
                    // Sentinel starting values: the first matching daily bar replaces them through
                    // the comparisons below.
                    minLow = Integer.MAX_VALUE;
                    startIndex = -1;
                    mergedFlag = false;
                    // 汇总周期内日K线的最高价和最低价,到除权日时先对之前的累计值做除权调整
                    for (NInit = datePair.getFirst(); NInit <= datePair.getSecond(); NInit++) {
                        isSameFlag = false;
                        for (int n = 0; n < compRecords.size(); n++) {
                            StockCompDayData compRecord = compRecords.get(n);
                            alloteInt = compRecord.getDateValue();
                            if (alloteInt != NInit) {
                                continue;
                            }

                            int hh = compRecord.getHigh();
                            int ll = compRecord.getLow();
                            // On the event day, the high and low gathered from earlier days are
                            // scaled with the forward formula before the event day's own values
                            // are merged in, and startIndex keeps that daily bar's list position.
                            // If the event day is the first match, the sentinels are scaled
                            // instead and then replaced by the merge.
                            if (alloteInt == dateInt) {
                                maxHigh = (int) ((maxHigh - bar.close * scale + bar.low * scale * multiple) / (multiple + 1));
                                minLow = (int) ((minLow - bar.close * scale + bar.low * scale * multiple) / (multiple + 1));
                                startIndex = n;
                            }

                            if (maxHigh <= hh) {
                                maxHigh = hh;
                            }
                            if (minLow >= ll) {
                                minLow = ll;
                            }
                            isSameFlag = true;
                            mergedFlag = true;
                            break;
                        }
                        // When no daily bar exists on the event date and it is not the range
                        // start, the gathered high and low are still scaled. startIndex becomes
                        // the integer offset from the range start, for example 3 for 20240104 in a
                        // range starting 20240101.
                        if (!isSameFlag && NInit != datePair.getFirst() && NInit == dateInt) {
                            startIndex = NInit - datePair.getFirst();
                            maxHigh = (int) ((maxHigh - bar.close * scale + bar.low * scale * multiple) / (multiple + 1));
                            minLow = (int) ((minLow - bar.close * scale + bar.low * scale * multiple) / (multiple + 1));
                        }
                    }

                    // The open keeps its original value only when the daily bar at startIndex is
                    // dated on the range start. Otherwise it gets the forward formula.
                    if (startIndex != -1 && startIndex < compRecords.size() && compRecords.get(startIndex).getDateValue() == datePair.getFirst()) {
                        record.setOpen(orginOpen);
                    } else {
                        record.setOpen((int) ((orginOpen - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                    }
                    // High and low are replaced only when at least one daily bar matched a date in
                    // the range; otherwise they keep their prior values.
                    if (mergedFlag) {
                        record.setHigh(maxHigh);
                        record.setLow(minLow);
                    }

                } else if (record.getDateValue() > datePair.getSecond()) {
                    break;
                }
            }
        }
    }

    /**
     * Backward adjustment over the whole series, with the same early returns and reload-on-repeat
     * rule as the forward methods.
     */
    public final void applyBackward(SimplifiedExRightsReport exRightsReport) {

        if (exRightsReport == null) {
            return;
        }

        StockRecordItem exRights = null;
        if (getQuoteInfo() != null) {
            exRights = exRightsReport.getRights(getQuoteInfo());
        }

        if (exRights == null || exRights.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }

        loaded = true;
        applyBackwardSeries(exRights);
    }
    
    /**
     * Same as applyFactors, except the second pass uses the backward formula.
     */
    public final void applyBackwardFactors(SimplifiedExRightsReport exRightsReport, ItemListMessage klineReport, short period) {
        if (exRightsReport == null) {
            return;
        }

        StockRecordItem exRights = null;
        if (getQuoteInfo() != null) {
            exRights = exRightsReport.getRights(getQuoteInfo());
        }

        if (exRights == null || exRights.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        loaded = true;
        applyFactorsSeries(exRights, klineReport, period);
        applyBackwardSeries(exRights);
    }

    /**
     * Inverse of the forward formula. For each event on or after the first bar, taken
     * latest-first, every bar dated on or after the event gets p' = p*(m + 1) - low*scale*m +
     * close*scale, where m = open + high. Example: with scale 100, close 0.5, low 0 and m 0.1, a
     * price of 1000 becomes 1000*1.1 + 50 = 1150. The result is truncated to int.
     */
    private void applyBackwardSeries(StockRecordItem exRights) {

        Calendar.getInstance();
        PriceBar bar;
                
        StockCompDayData newRecord;
        for (int i = exRights.items.size() - 1; i >= 0; i--) {
            bar = exRights.items.get(i);
            
            int dateInt = KLineSeries.toDateKey(bar.time);
            if (dateInt < records.get(0).getDateValue()) { // 除权日期早于第一根K线,跳过
                continue;
            }
            
            for (int j = 0; j < records.size(); j++) {
                newRecord = records.get(j);
                long recordDate = newRecord.getDateValue();
                if (recordDate >= dateInt) {
                    float multiple = bar.open + bar.high;
                    newRecord.setOpen((int) (newRecord.getOpen() * (multiple + 1) - bar.low * scale * multiple + bar.close * scale));
                    newRecord.setClose((int) (newRecord.getClose() * (multiple + 1) - bar.low * scale * multiple + bar.close * scale));
                    newRecord.setHigh((int) (newRecord.getHigh() * (multiple + 1) - bar.low * scale * multiple + bar.close * scale));
                    newRecord.setLow((int) (newRecord.getLow() * (multiple + 1) - multiple * (bar.low * scale) + bar.close * scale));                    
                }
            }
        }
        refreshIndicators();
    }
    
    /**
     * Adjusts both directions around backtestDate. In step i the forward event is item i and the
     * backward event is item size-1-i. Bars on or after backtestDate get the backward formula for
     * the backward event when they are on or after its date. Earlier bars get the forward formula
     * for the forward event when they precede its date. An event is applied only if it falls on or
     * after the first bar.
     */
    public final void applyDateFactors(SimplifiedExRightsReport exRightsReport, int backtestDate) {

        if (exRightsReport == null) {
            return;
        }

        StockRecordItem exRights = null;
        if (getQuoteInfo() != null) {
            exRights = exRightsReport.getRights(getQuoteInfo());
        }

        if (exRights == null || exRights.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }

        loaded = true;
        Calendar cal = Calendar.getInstance();
        PriceBar bar;

        StockCompDayData newRecord;
        for (int i = 0; i < exRights.items.size(); i++) {
            bar = exRights.items.get(i);
            cal.setTimeInMillis(bar.time * 1000L);
            // Builds yyyyMMdd from Calendar fields; MONTH is zero-based, hence the + 1.
            long dateInt = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
            // Backward steps take events latest-first, forward steps earliest-first.
            PriceBar backBar = exRights.items.get(exRights.items.size() - 1 - i);
            cal.setTimeInMillis(backBar.time * 1000L);
            long backDateInt = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
            // A step is skipped only when both of its events precede the first bar. Otherwise each
            // event is checked separately below.
            if (dateInt < records.get(0).getDateValue() && backDateInt < records.get(0).getDateValue()) { // 除权日期早于第一根K线,跳过
                continue;
            }
            for (int j = 0; j < records.size(); j++) {

                newRecord = records.get(j);
                long recordDate = newRecord.getDateValue();
                float multiple = bar.open + bar.high;
                if (recordDate >= backtestDate) {
                    float multiple1 = backBar.open + backBar.high;
                    if (backDateInt >= records.get(0).getDateValue() && recordDate >= backDateInt) {
                        newRecord.setOpen((int) (newRecord.getOpen() * (multiple1 + 1) - backBar.low * scale * multiple1 + backBar.close * scale));
                        newRecord.setClose((int) (newRecord.getClose() * (multiple1 + 1) - backBar.low * scale * multiple1 + backBar.close * scale));
                        newRecord.setHigh((int) (newRecord.getHigh() * (multiple1 + 1) - backBar.low * scale * multiple1 + backBar.close * scale));
                        newRecord.setLow((int) (newRecord.getLow() * (multiple1 + 1) - multiple1 * (backBar.low * scale) + backBar.close * scale));
                    }
                } else {

                    if (dateInt >= records.get(0).getDateValue() && recordDate < dateInt) {
                        newRecord.setOpen((int) ((newRecord.getOpen() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                        newRecord.setClose((int) ((newRecord.getClose() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                        newRecord.setHigh((int) ((newRecord.getHigh() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                        newRecord.setLow((int) ((newRecord.getLow() - bar.close * scale + bar.low * scale * multiple) / (multiple + 1)));
                    }
                }
            }
        }

        refreshIndicators();
    }

    /**
     * Restores unadjusted prices from the raw bytes and recomputes indicators. It does nothing if
     * no adjustment has run since the last reset. A decode error is printed and loaded stays
     * false.
     */
    public final void resetLoaded() {
        if (!loaded) {
            return;
        }

        loaded = false;
        try {
            packet = new StockCompDayTable(getRawBytes());
            records = ((StockCompDayTable) packet).getRecords();
            fillMissingPrices();
            refreshIndicators();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * refreshFromPacket runs on the new table before records are taken from it, and missing prices
     * are filled before the indicators read them. Any exception gives false with error info set;
     * fields assigned before the failure keep their new values.
     */
    private boolean decodePacket(byte[] body, boolean isEncrypted) {
        boolean result = false;
        try {
            packet = new StockCompDayTable(body, isEncrypted);
            refreshFromPacket();
            records = ((StockCompDayTable) packet).getRecords();
            fillMissingPrices();
            refreshIndicators();
            result = true;
        } catch (Exception e) {
            setErrorInfo("K线报文解包失败！");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final boolean setBytes(byte[] body) {
        return decodePacket(body, encrypted);
    }
    
    /**
     * 重算相关指标
     */
    public synchronized final void refreshIndicators() {
        if (records == null || records.size() <= 0) {
            return;
        }
        
        if (kdjIndicator == null) {
            kdjIndicator = new Kdj(records);
        } else {
            kdjIndicator.setBars(records);
        }

        if (macdIndicator == null) {
            macdIndicator = new Macd(records);
        } else {
            macdIndicator.setBars(records);
        }
        
        // The current scale is pushed on every refresh, after the bars are bound.
        macdIndicator.setScale(getScale());
        
        int count = periods.length;
        // Moving-average lists are rebuilt from scratch, so a changed periods array takes effect
        // here. Entry i of every list belongs to bar i.
        maValues = new ArrayList<List<Float>>();
        for (int i = 0; i < count; i++) {
            maValues.add(new ArrayList<Float>());
        }
        
        this.ma5Values = new ArrayList<Float>();
        this.ma10Values = new ArrayList<Float>();
        
        // Each average sums its whole window again. With 1000 bars and periods 5, 10, 30 that is
        // 1000 * (45 + 15) = 60000 additions.
        for (int i = 0; i < size2(); i++) {
        	for (int j = 0; j < count; j++) {
                int period = periods[j];
                maValues.get(j).add(averageClose(period, i));
            }
        	
        	ma5Values.add(averageAmount(5, i));
        	ma10Values.add(averageAmount(10, i));
        }
        
        if (rsiIndicator == null) {
            rsiIndicator = new MultiPeriodStrengthIndicator(records);
        } else {
            rsiIndicator.setData(records);
        }

        if (wrIndicator == null) {
            wrIndicator = new StochasticIndicator(records);
        } else {
            wrIndicator.setData(records);
        }

        if (psyIndicator == null) {
            psyIndicator = new UpDownRatioIndicator(records);
        } else {
            psyIndicator.setData(records);
        }
        
        if (biasIndicator == null) {
        	biasIndicator = new BiasIndicator(records);
        } else {
        	biasIndicator.setSource(records);
        }

        if (bollIndicator == null) {
        	bollIndicator = new BollingerIndicator(records);
        } else {
        	bollIndicator.setSource(records);
        }
        
        if (dmaIndicator == null) {
        	dmaIndicator = new Dma(records);
        } else {
        	dmaIndicator.setBars(records);
        }
        dmaIndicator.setScale(getScale());
        
        if (asiIndicator == null) {
        	asiIndicator = new AsiIndicator(records);
        } else {
        	asiIndicator.setSource(records);
        }
        
        if (vrIndicator == null) {
        	vrIndicator = new VolumeDirectionIndicator(records);
        } else {
        	vrIndicator.setData(records);
        }
        
        if (obvIndicator == null) {
        	obvIndicator = new Obv(records);
        } else {
        	obvIndicator.setBars(records);
        }
        
        if (volumeIndicator == null) {
        	volumeIndicator = new TurnoverAverageIndicator(records);
        } else {
        	volumeIndicator.setData(records);
        }
        
        if (dmiIndicator == null) {
        	dmiIndicator = new Dmi(records);
        } else {
        	dmiIndicator.setBars(records);
        }
        
        if (cciIndicator == null) {
        	cciIndicator  = new CciIndicator(records);
        } else {
        	cciIndicator.setSource(records);
        }
        
        if (brIndicator == null) {
        	brIndicator = new MovingAverageIndicator(records);
        } else {
        	brIndicator.setSource(records);
        }
        
        if (mtmIndicator == null) {
        	mtmIndicator = new EmaRocIndicator(records);
        } else {
        	mtmIndicator.setData(records);
        }
        
        System.out.println("-------trixData------>"+mtmIndicator.toString());
    }

    public final TurnoverAverageIndicator getVolumeIndicator() {
        return volumeIndicator;
    }

    /**
     * 设置RSI指标周期
     */
    public static void setRsiParams(int[] periods) {
    	MultiPeriodStrengthIndicator.setPeriods(periods);
    }

    public static void setKdjParams(int[] periods) {
    	StochasticIndicator.setPeriods(periods);
    }

    public static void setMomentumParams(int[] periods) {
    	UpDownRatioIndicator.setWindowSizes(periods);
    }

    /**
     * Replaces the moving-average periods for every series; the array is stored, not copied.
     * maValues only matches the new array after the next refreshIndicators, so call it before
     * reading maValue or the range methods.
     */
    public static void setPeriods(int[] periods) {
        KLineSeries.periods = periods;
    }
    
    /**
     * Like the setters around it, this changes a static setting of the class it calls, which every
     * instance shares.
     */
    public static void setVolumeParams(int[] periods) {
        Macd.setDefaultPeriods(periods);
    }

    public static void setTrendParams(int[] periods) {
        Kdj.setDefaultPeriods(periods);
    }
    
    public static void setBollParams(int[] periods) {
        BiasIndicator.setPeriods(periods);
    }
    
    public static void setDmaParams(int[] periods) {
        BollingerIndicator.setPeriods(periods);
    }
    
    public static void setBbiParams(int[] periods) {
        Dma.setDefaultPeriods(periods);
    }
    
    public static void setWrParams(int[] periods) {
        VolumeDirectionIndicator.setPeriods(periods);
    }
    
    public static void setDmiParams(int[] periods) {
        TurnoverAverageIndicator.setPeriods(periods);
    }
    
    public static void setRocParams(int[] periods) {
        Dmi.setDefaultPeriods(periods);
    }
    
    public static void setEmaParams(int[] periods) {
        CciIndicator.setPeriods(periods);
    }
    
    public final MultiPeriodStrengthIndicator getRsiIndicator() {
        return rsiIndicator;
    }

    public final Kdj getKdjIndicator() {
        return kdjIndicator;
    }

    /**
     * Writes into marketInfo, so the instance must come through the (int, int) constructor.
     */
    public final void setStartOffset(int index) {
        marketInfo.setIndex(index);
    }
    
    public final void setBarCount(short count) {
        marketInfo.setBarCount(count);
    }
    
    public void setType(short type) {
        marketInfo.setPeriod(type);
    }
    
    /**
     * Sets the code on the request and also passes the key to appendRecord.
     */
    public void bindStock(ItemKey item) {
        marketInfo.setCodeInfo(item);
        appendRecord(item);
    }
    
    /**
     * Returns 0 for a null list.
     */
    @Override
    public final int size2() {
        int result = 0;
        if (records == null) {
            result = 0;
        } else {
            result = records.size();
        }
        return result;
    }

    /**
     * currentIndex is inherited state. Each current-bar getter below returns 0 when it is outside
     * the series.
     */
    public final long getCurrentDate() {
        return getDateAt(currentIndex);
    }

    public final long getDateAt(int i) {
        if (i < 0 || i >= size2()) {
            return 0;
        }

        return records.get(i).getDate();
    }

    public final float getCurrentOpen() {
        if (currentIndex < 0 || currentIndex >= size2()) {
            return 0;
        }
        
        // Stored prices are scaled integers; for example, 1234 with scale 100 gives 12.34.
        return records.get(currentIndex).getOpen() / scale;
    }

    public final float getCurrentHigh() {
        if (currentIndex < 0 || currentIndex >= size2()) {
            return 0;
        }
        
        return records.get(currentIndex).getHigh() / scale;
    }

    public final float getCurrentLow() {
        if (currentIndex < 0 || currentIndex >= size2()) {
            return 0;
        }
        
        return records.get(currentIndex).getLow() / scale;
    }

    public final float getCurrentClose() {
        return getCloseAt(currentIndex);
    }
    
    public final float getPreviousClose() {
        // For the first bar, index -1 gives 0.
        return getCloseAt(currentIndex - 1);
    }
    
    public final String getPreviousCloseText() {
        // Formatted with priceFormat, which defaults to TWO_DECIMAL_FORMAT.
        return priceFormat.format(getCloseAt(currentIndex - 1));
    }

    public final float getCloseAt(int i) {
        if (i < 0 || i >= size2()) {
            return 0;
        }
        
        return records.get(i).getClose() / scale;
    }
    
    public final long getCurrentVolume() {
        if (currentIndex < 0 || currentIndex >= size2()) {
            return 0;
        }
        
        return records.get(currentIndex).getPriceCents();
    }
    
    public final String getCurrentVolumeText() {
        return getCurrentVolume() + "";
    }
    
    public final long getCurrentAmount() {
        if (currentIndex < 0 || currentIndex >= size2()) {
            return 0;
        }
        
        return records.get(currentIndex).getTurnover();
    }
    
    public final String getCurrentAmountText() {
        return getCurrentAmount() + "";
    }
    
    public final float getExtraAt(int i) {
        if (i < 0 || i >= size2()) {
            return 0;
        }
        
        // The extra value is scaled like the prices.
        return records.get(i).getExtra() / scale;
    }

    /**
     * Simple average of raw closes over period bars ending at index, or 0 while index < period -
     * 1. With period 5, index 3 gives 0 and index 4 averages bars 0..4. The sum is a long, so
     * large windows of large prices do not overflow an int.
     */
    private float averageClose(int period, int index) {
        long result = 0;
        if (size2() <= 0 || index < period - 1) {
            return 0;
        }
        for (int i = 0; i < period; i++) {
            result += records.get(index - i).getClose();
        }
        
        return result / (float) period;
    }

    /**
     * Looks up by period value at currentIndex. It returns 0 when the period is not in periods,
     * before the first refresh, or when the index is out of range.
     */
    public final float maValue(int period) {
        int index = currentIndex;
        if (periods == null || periods.length <= 0) {
            return 0;
        }
        
        if (maValues == null || maValues.size() <= 0 || index < 0 || maValues.get(0) == null || index >= maValues.get(0).size()) {
            return 0;
        }
        
        for (int i = 0; i < periods.length; i++) {
            if (period == periods[i] && maValues.get(i) != null && index >= 0 && index < maValues.get(i).size()) {
                return maValues.get(i).get(index) / scale;
            }
        }

        return 0;
    }
    
    /**
     * Largest moving average at index across all periods, starting from 0 and truncated to int in
     * raw units; maxHighInRange uses it.
     */
    private int maxMaAt(int index) {
        float result = 0;
        if (periods == null || periods.length <= 0) {
            return (int) result;
        }
        
        if (maValues == null || maValues.size() <= 0 || index < 0 || maValues.get(0) == null || index >= maValues.get(0).size()) {
            return (int) result;
        }
        
        for (int i = 0; i < periods.length; i++) {
            if (maValues.get(i) != null && index >= 0 && index < maValues.get(i).size()) {
                float temp = maValues.get(i).get(index); 
                if (temp > result) {
                    result = temp;
                }
            }
        }

        return (int) result;
    }
    
    /**
     * Smallest non-zero moving average at index, so warm-up zeros are ignored. It returns 0 when
     * all are zero. Example: MA5 1200, MA10 1150 and MA30 0 give 1150.
     */
    private int minMaAt(int index) {
        float result = 0;
        if (periods == null || periods.length <= 0) {
            return (int) result;
        }
        
        if (maValues == null || maValues.size() <= 0 || index < 0 || maValues.get(0) == null || index >= maValues.get(0).size()) {
            return (int) result;
        }
        
        for (int i = 0; i < periods.length; i++) {
            if (maValues.get(i) != null && index >= 0 && index < maValues.get(i).size()) {
                float temp = maValues.get(i).get(index);
                if (temp != 0) {
                    if (temp < result || result == 0) {
                        result = temp;
                    }
                }
            }
        }

        return (int) result;
    }

    /**
     * Maximum of one moving-average series over [start, end], starting from 0 and divided by
     * scale. It returns 0 when the period is not configured or end is past the series. Warm-up
     * zeros never raise a maximum, so start is not adjusted.
     */
    public final float maxInRange(int period, int start, int end) {
        float result = 0;
        List<Float> series = maSeries(period);
        if (series != null && start >= 0 && end >= 0 && end <= series.size() - 1) {
            for (int i = start; i <= end; i++) {
                if (series.get(i) > result) {
                    result = series.get(i);
                }
            }
            return (result / scale);
        }

        return 0;
    }
    
    public final float minInRange(int period, int start, int end) {
        float result = 0;
        // start is raised to period - 1 so warm-up zeros are not taken as the minimum; for
        // example, period 10, start 3 and end 20 scans 9..20.
        if (start < (period - 1)) {
            start = period - 1;
        }
        List<Float> series = maSeries(period);
        if (series != null && start >= 0 && end >= 0 && end <= series.size() - 1) {
            // If raising start passed end, only bar end is read.
            if (start > end) {
                start = end;
            }
            for (int i = start; i <= end; i++) {
                if (i == start) {
                    result = series.get(i);
                } else {
                    if (series.get(i) < result) {
                        result = series.get(i);
                    }
                }
            }
            return (result / scale);
        }

        return 0;
    }
    
    /**
     * Returns the first list whose period matches, or null when none matches or nothing has been
     * computed yet.
     */
    private List<Float> maSeries(int period) {
        if (periods == null || maValues == null) {
            return null;
        }
        
        for (int i = 0; i < periods.length; i++) {
            if (period == periods[i] && i < maValues.size()) {
                return maValues.get(i);
            }
        }
        
        return null;
    }
    
    /**
     * Same warm-up rule as averageClose, but over raw turnover, which is not divided by scale.
     */
    private float averageAmount(int period, int index) {
        if (size2() <= 0 || index < period - 1) {//endIndex小于时间参数 返回0
            return (float) 0;
        }
        
        long tempMoney = 0;
        for (int i = 0; i < period; i++) { //从注视开始索引往前遍历
            tempMoney += records.get(index - i).getTurnover();
        }

        return ((float) tempMoney) / period;
    }
    
    /**
     * 内容最高价
     */
    public final double maxHighInRange(int start, int end) {
        if (records == null || records.size() <= 0) {
            return 0;
        }
        
        double result = 0;
        StockCompDayData record;
        if (start < 0 || start >= records.size()) {
            start = 0;
        }
        if (end < 0 || end >= records.size()) {
            end = records.size() - 1;
        }

        for (int i = start; i <= end; i++) {
            if (i >= 0 && i < size2()) {
                record = records.get(i);
                if (result < record.getClose()) {
                    result = record.getClose();
                }

                if (result < record.getHigh()) {
                    result = record.getHigh();
                }

                if (result < record.getOpen()) {
                    result = record.getOpen();
                }

                if (result < maxMaAt(i)) {
                    result = maxMaAt(i);
                }
            }
        }

        return ((result) / scale);
    }

    /**
     * 内容最低价
     */
    public final double minLowInRange(int start, int end) {

        if (size2() <= 0 || records == null || records.size() <= 0) {
            return 0;
        }
        
        StockCompDayData record;
        if (start < 0 || start >= records.size()) {
            start = 0;
        }
        if (end < 0 || end >= records.size()) {
            end = records.size() - 1;
        }
        double result = records.get(start).getLow();
        for (int i = start; i <= end; i++) {
            if (i >= 0 && i < size2()) {
                record = records.get(i);
                if (result > record.getClose() && record.getClose() > 0) {
                    result = record.getClose();
                }

                if (result > record.getLow() && record.getLow() > 0) {
                    result = record.getLow();
                }

                if (result > record.getHigh() && record.getHigh() > 0) {
                    result = record.getHigh();
                }

                if (result > record.getOpen() && record.getOpen() > 0) {
                    result = record.getOpen();
                }

                if (minMaAt(i) > 0 && result > minMaAt(i)) {
                    result = minMaAt(i);
                }
            }
        }
        return ((result) / scale);
    }

    /**
     * 成交金额最高值
     */
    public final float maxAmountInRange(int start, int end) {
        float result = 0;
        StockCompDayData record;
        
        for (int i = start; i <= end; i++) {
            if (i >= 0 && i < size2()) {
                record = records.get(i);
                
                if (result < record.getTurnover()) {
                    result = record.getTurnover();
                }
            }
        }
        return result;
    }
    
    /**
     * 成交金额最小值
     */
    public final float minAmountInRange(int start, int end) {
        if (size2() <= 0) {
            return 0;
        }
        StockCompDayData record;
        if (start < 0) {
            start = 0;
        }
        if (start >= size2()) {
            start = size2() - 1;
        }
        float result = records.get(start).getTurnover();
        for (int i = start; i <= end; i++) {
            if (i >= size2()) {
                break;
            }

            if (i >= 0) {
                record = records.get(i);
                result = (result > record.getTurnover()) ? record.getTurnover() : result;
            }
        }
        return result;
    }
    
    public final AsiIndicator getAsiIndicator() {
        return asiIndicator;
    }
    
    public final VolumeDirectionIndicator getVrIndicator() {
        return vrIndicator;
    }
    
    public final BollingerIndicator getBollIndicator() {
        return bollIndicator;
    }
    
    public final Obv getObvIndicator() {
        return obvIndicator;
    }
        
    public final Dmi getDmiIndicator() {
        return dmiIndicator;
    }
        
    public final CciIndicator getCciIndicator() {
        return cciIndicator;
    }

    public final StochasticIndicator getWilliamsIndicator() {
        return wrIndicator;
    }

    public final BiasIndicator getBiasIndicator() {
        return biasIndicator;
    }

    public final Dma getDmaIndicator() {
        return dmaIndicator;
    }

    public final Macd getMacdIndicator() {
        return macdIndicator;
    }

    public final UpDownRatioIndicator getPsyIndicator() {
        return psyIndicator;
    }

    /**
     * 价格缩放系数，BOLL数值为整数价格单位，显示时除以它
     */
    public final float getCurrentHigh2() {
        return getScale();
    }

    public final long getDate(int i) {
        return getDateAt(i);
    }

    /**
     * 结算价，即记录的附加值
     */
    public final float getSettleAt(int i) {
        return getExtraAt(i);
    }

    public final float maxVolume(int start, int end) {
        return maxAmountInRange(start, end);
    }

    public final float minVolume(int start, int end) {
        return minAmountInRange(start, end);
    }

    /**
     * Returns the field itself, not a copy.
     */
    public final List<StockCompDayData> getSeriesData() {
        return records;
    }

    /**
     * Works latest-first. Each item's allotRatio is compared with bar dates, and dividend supplies
     * the factor. For event i, every bar before its date is multiplied by the previous item's
     * dividend over this one's; the previous value is 1 for the first item, and non-positive
     * values become 1. Example: with dividends 1.0 and 1.25, event 1 turns an earlier 1250 into
     * 1000.
     */
    public final void applyAdjustmentFactors(ExRightsResponse exRights) {
        if (exRights == null) {
            return;
        }

        ExRightsItem entity = null;
        if (getQuoteInfo() != null) {
            entity = exRights.findRecord(getQuoteInfo());
        }

        if (entity == null || entity.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }

        loaded = true;
        int exRightsCount = entity.items.size();
        int count = records.size();
        float factor;
        float factor2;
        ExRightsDetail exRightDetailInfo;
        for (int i = exRightsCount - 1; i >= 0; i--) {
            exRightDetailInfo = entity.items.get(i);
            factor2 = 1;
            int exRightsDate = exRightDetailInfo.allotRatio;
            // The first event that precedes the first bar ends the loop, which assumes items
            // ascend by date.
            if (exRightsDate < records.get(0).getDateValue()) {
                break;
            }

            factor = exRightDetailInfo.dividend;
            if ((i - 1) == -1) {
                factor2 = 1;
            } else {
                factor2 = entity.items.get(i - 1).dividend;
            }

            if (factor2 <= 0) {
                factor2 = 1;
            }

            if (factor <= 0) {
                factor = 1;
            }

            for (int j = 0; j < count; j++) {
                StockCompDayData record = records.get(j);
                // Bars on or after the event date stop the scan, so only bars before that date
                // are scaled.
                if (record.getDateValue() >= exRightsDate) {
                    break;
                }
                
                // Each event truncates to int again, so rounding losses add up across events.
                record.setOpen((int) ((record.getOpen() * factor2) / factor));
                record.setClose((int) ((record.getClose() * factor2) / factor));
                record.setHigh((int) ((record.getHigh() * factor2) / factor));
                record.setLow((int) ((record.getLow() * factor2) / factor));
            }
        }

        refreshIndicators();
    }
    
    /**
     * For each event on or after the first bar, multiplies every bar dated on or after it by
     * dividend, treating non-positive values as 1. Example: dividend 1.5 turns 1000 into 1500.
     * Several events compound on the latest bars.
     */
    public final void applyMultiplierAdjust(ExRightsResponse exRights) {
        if (exRights == null) {
            return;
        }

        ExRightsItem entity = null;
        if (getQuoteInfo() != null) {
            entity = exRights.findRecord(getQuoteInfo());
        }

        if (entity == null || entity.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        loaded = true;

        float allotRatio;
        for (ExRightsDetail details : entity.items) {
            int exRightsDate = details.allotRatio;
            // continue, not break, so the order of items does not matter here.
            if (exRightsDate < records.get(0).getDateValue()) {
                continue;
            }

            allotRatio = details.dividend;
            allotRatio = allotRatio > 0 ? allotRatio : 1;

            for (StockCompDayData record : records) {
                if (record.getDateValue() >= exRightsDate) {
                    record.setOpen((int) (record.getOpen() * allotRatio));
                    record.setClose((int) (record.getClose() * allotRatio));
                    record.setHigh((int) (record.getHigh() * allotRatio));
                    record.setLow((int) (record.getLow() * allotRatio));
                }
            }
        }

        refreshIndicators();
    }
    
    /**
     * Splits at date. Bars on or after date are multiplied by dividend for each event they fall on
     * or after. Earlier bars dated before an event are scaled by the previous item's dividend over
     * this one's, with 1 for the first item. Only events on or after the first bar are applied.
     */
    public final void applyMultiplierFromDate(ExRightsResponse exRights, int date) {
        if (exRights == null) {
            return;
        }

        ExRightsItem entity = null;
        if (getQuoteInfo() != null) {
            entity = exRights.findRecord(getQuoteInfo());
        }

        if (entity == null || entity.items == null) {
            return;
        }

        if (loaded) {
            try {
                packet = new StockCompDayTable(getRawBytes());
                records = ((StockCompDayTable) packet).getRecords();
                fillMissingPrices();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        loaded = true;

        List<ExRightsDetail> allotRatios = entity.items;
        ExRightsDetail detail;
        int exRightsCount = allotRatios.size();
        float factor = 0;
        for (int i = 0; i < exRightsCount; i++) {
            detail = allotRatios.get(i);
            int allotRatioDate = detail.allotRatio;
            factor = detail.dividend;
            
            if (allotRatioDate >= records.get(0).getDateValue()) {
                for (StockCompDayData record : records) {
                    int dateInt = (int) record.getDateValue();
                    factor = detail.dividend;
                    if (dateInt >= date) {
                        if (dateInt >= allotRatioDate) {
                            record.setOpen((int) (record.getOpen() * factor));
                            record.setClose((int) (record.getClose() * factor));
                            record.setHigh((int) (record.getHigh() * factor));
                            record.setLow((int) (record.getLow() * factor));
                        }
                    } else {
                        if (dateInt < allotRatioDate) {
                            float factor2 = 1;
                            if (i > 0) {
                                factor2 = allotRatios.get(i - 1).dividend;
                            }
                            record.setOpen((int) ((record.getOpen() * factor2) / factor));
                            record.setClose((int) ((record.getClose() * factor2) / factor));
                            record.setHigh((int) ((record.getHigh() * factor2) / factor));
                            record.setLow((int) ((record.getLow() * factor2) / factor));
                        }
                    }
                }
            }
        }

        refreshIndicators();
    }
    
    /**
     * Returns the yyyyMMdd start and end of the period containing date. Period 128 gives Monday to
     * Friday of its week and 144 gives the first to the last day of its month; any other period,
     * or an unparsable date, gives null. Example: 20240103, a Wednesday, gives 20240101..20240105,
     * and 20240215 with 144 gives 20240201..20240229.
     */
    public final static IntPair getPeriodRange(int date, short period) {
        String strDate = String.valueOf(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date dateTime = sdf.parse(strDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTime);
            if (period == 128) {
                // Calendar.MONDAY is 2, so this moves back to Monday, while a Sunday (1) moves
                // forward one day to the next Monday.
                cal.add(Calendar.DAY_OF_MONTH, 2 - cal.get(Calendar.DAY_OF_WEEK));
                String startDate = sdf.format(cal.getTime());
                int first = Integer.valueOf(startDate);
                cal.add(Calendar.DAY_OF_MONTH, 4);
                String endDate = sdf.format(cal.getTime());
                int second = Integer.valueOf(endDate);
                return new IntPair(first, second);
            } else if (period == 144) {
                cal.set(Calendar.DAY_OF_MONTH, 1);
                String startDate = sdf.format(cal.getTime());
                int first = Integer.valueOf(startDate);
                cal.add(Calendar.MONTH, 1);
                cal.add(Calendar.DAY_OF_MONTH, -1);
                String endDate = sdf.format(cal.getTime());
                int second = Integer.valueOf(endDate);
                return new IntPair(first, second);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Converts seconds since the epoch to a yyyyMMdd integer in GMT+8, or returns 0 on failure.
     * Example: 0 is 08:00 on the epoch day in GMT+8 and gives 19700101.
     */
    public static int toDateKey(long time) {
        try {
            SimpleDateFormat smdf = new SimpleDateFormat("yyyyMMdd");
            smdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            String formatString = smdf.format(time * 1000);
            return Integer.parseInt(formatString);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Fills zero fields in order: open from close, then high and low from the open just filled. A
     * bar with only a close therefore gets that close in all four prices.
     */
    private void fillMissingPrices() {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getOpen() == 0) {
                records.get(i).setOpen(records.get(i).getClose());
            }

            if (records.get(i).getHigh() == 0) {
                records.get(i).setHigh(records.get(i).getOpen());
            }

            if (records.get(i).getLow() == 0) {
                records.get(i).setLow(records.get(i).getOpen());
            }
        }
    }
}
