/*
 * Turns quote data into arrays of QuoteField display cells, one cell per requested column key.
 * buildCells reads values from a DdxQueryResponse by byte key and derives the shared numbers once:
 * prices, the price to compare against, lot unit, turnover, change and option info. It then
 * switches on each column key to build, color, scale and style a cell. fillFieldValues works the
 * other way: it writes a SnapshotQuote's values into the response under the keys buildCells reads
 * for the same columns, so calling it first lets buildCells render a refresh. The static scale and
 * formatter are shared by every call; applyScale divides by scale and formats with formatter. The
 * remaining builders produce fixed layouts for currency rows, index detail rows, paired rows and
 * placeholder rows.
 */
package com.wellebex.winner.helper;

import android.graphics.Color;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecurityInfo;
import com.wellebex.trade.notice.CurrencyInfo;
import com.wellebex.trade.notice.StockIndexInfo;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.BaseQuoteAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.QuoteField;
import com.wellebex.winner.function.AppFunctionConfig;
import com.wellebex.winner.model.LabelCount;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class QuoteCells {
    /**
     * Divisor applyScale uses to turn raw values into display values. It is static and shared, so
     * the last value set by buildCells (from the security type's detail) or by fillFieldValues
     * stays in force for later calls that find no detail.
     */
    static int scale = 1000;
    /**
     * Both text sizes are resolved in pixels once, when the class loads.
     */
    private static float smallTextSize = StringUtils.toPixels(StringUtils.getDimen(R.dimen.font_small));
    private static float textSize = StringUtils.toPixels(StringUtils.getDimen(R.dimen.textsize_17));
    /**
     * Number format for the current security. It is set at the start of each buildCells call from
     * SecurityInfoReport.formatFor and stays null until the first call. If that lookup throws, the
     * previous security's format stays in place.
     */
    static DecimalFormat formatter = null;
    static int darkTextColor = ColorConst.getColor(R.color._454545);
    static int redColor = ColorConst.getColor(R.color.title_bg_red);
    static int greenColor = ColorConst.getColor(R.color.title_bg_green);
    static int defaultColor = ColorConst.getColor(R.color.default_color);

    public static int colSpan = 4;
    public static int rowSpan = 16;

    /**
     * Returns "0.0" for a null string so that a following parse gets a number; any other value
     * passes through unchanged.
     */
    private static String orZeroString(String value) {
        return value == null ? "0.0" : value;
    }

    /**
     * Builds a cell with the raw text under the key, colored by comparing its parsed value with
     * zero through ColorConst.compareColor. A missing or non-numeric value makes Float.parseFloat
     * throw, and buildCells' outer catch then pads the remaining columns with blanks.
     */
    private static QuoteField createTextCell(DdxQueryResponse response, byte key) {
        String value = response.getValueString(key);
        int color = ColorConst.compareColor(Float.parseFloat(value), 0);
        return new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), value, color);
    }

    /**
     * Returns null when either argument is null. Otherwise the result has exactly one cell per
     * column key, in the same order. A column that builds nothing gets a blank cell, and an
     * exception anywhere pads every remaining position with blanks. The shared values are computed
     * once before the loop, so every column reads the same numbers, and the later value-dependent
     * columns rely on them.
     */
    public static QuoteField[] buildCells(DdxQueryResponse baseData, byte[] columnKeys) {
        // Each of these stays 0 when its key has no value, and several columns check currentPrice
        // with StringUtils.hasValue or isInvalid before showing anything derived from it.
        float currentPrice = 0;
        float previousClose = 0;
        float highestPrice = 0;
        // price that the current values are compared against
        float basePrice = 0;
        List<QuoteField> cellList = new ArrayList<>();
        if (baseData == null || columnKeys == null) {
            return null;
        }

        try {
            ItemKey currentItem = baseData.getCurrentRecord();
            float lowestPrice = 0;
            float downPrice = 0;
            float turnover = 0;
            double change = 0.0;
            int unitVolume = 1;
            SecurityInfo optInfo;
            // A parse failure inside this block is printed and clears optInfo. Values already read
            // keep their numbers, the rest stay at their defaults, and the column loop still runs
            // with them.
            try {
                formatter = SecurityInfoReport.formatFor(currentItem);
                String currentPriceStr = baseData.getValueString((byte) 49);
                if (currentPriceStr != null) {
                    currentPrice = Float.valueOf(currentPriceStr);
                }
                String previousCloseStr = baseData.getValueString((byte) 2);
                if (previousCloseStr != null) {
                    previousClose = Float.valueOf(previousCloseStr);
                }
                String highestPriceStr = baseData.getValueString((byte) 77);
                if (highestPriceStr != null) {
                    highestPrice = Float.valueOf(highestPriceStr);
                }
                if (baseData.getValueString((byte) 47) != null) {
                    lowestPrice = Float.valueOf(baseData.getValueString((byte) 47));
                }
                if (baseData.getValueString((byte) 48) != null) {
                    downPrice = Float.valueOf(baseData.getValueString((byte) 48));
                }
                String turnoverStr = baseData.getValueString((byte) 50);
                // The lot unit comes from key 72 unless the type mask is 8192 or the type is 9729.
                // A zero or negative count falls back to 1, and the initial value is also 1, so
                // divisions by unitVolume below never divide by zero. Index-0 items multiply the
                // unit by 100, so "10" becomes 1000.
                if (currentItem.getTypeMask() != 8192 && currentItem.getType() != 9729
                        && baseData.getValueString((byte) 72) != null) {
                    unitVolume = Integer.valueOf(baseData.getValueString((byte) 72));
                    if (unitVolume <= 0) {
                        unitVolume = 1;
                    }
                    if (currentItem.getIndex() == 0) {
                        unitVolume = 100 * unitVolume;
                    }
                }
                // Turnover is read from key 50 and multiplied by 100 for index-0 items whose mask
                // is not 8192, so a read value of 1500 becomes 150000.
                if (turnoverStr != null) {
                    turnover = Float.valueOf(orZeroString(baseData.getValueString((byte) 50)));
                    if (currentItem.getIndex() == 0 && currentItem.getTypeMask() != 8192) {
                        turnover *= 100;
                    }
                }
                // Change is read from key 51 and multiplied by 100 only for index-0 items with
                // type mask 4096.
                if (baseData.getValueString((byte) 51) != null) {
                    change = Double.valueOf(orZeroString(baseData.getValueString((byte) 51)));
                    if (currentItem.getIndex() == 0 && currentItem.getTypeMask() == 4096) {
                        change *= 100;
                    }
                }
                // Option, index and future items compare against the key-77 value held in
                // highestPrice; every other item compares against the key-2 value. The single |
                // evaluates both type checks.
                boolean isIndexTypeItem = StringUtils.isIndexType(currentItem) | StringUtils.isFutureType(currentItem);
                if (StringUtils.isOptionType(currentItem.getType()) | isIndexTypeItem) {
                    basePrice = highestPrice;
                } else {
                    basePrice = previousClose;
                }
                // Takes the security type's own scale when SecurityInfoReport has a detail for it;
                // otherwise the static value left by an earlier call stays.
                StockField field = SecurityInfoReport.getInstance().findDetail(currentItem.getType());
                if (field != null) {
                    scale = field.scale;
                }
                // Option items carry a SecurityInfo under key 117, which columns 46 and 47 read.
                if (StringUtils.isOptionType(currentItem.getType())) {
                    optInfo = (SecurityInfo) baseData.getValue((byte) 117);
                } else {
                    optInfo = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                optInfo = null;
            }

            // Reads the option info again outside the inner try, so it is still available when an
            // earlier step there failed. A cast or lookup failure here goes to the outer catch and
            // blanks every column.
            if (StringUtils.isOptionType(currentItem.getType())) {
                optInfo = (SecurityInfo) baseData.getValue((byte) 117);
            }

            QuoteField currCell = null;
            for (int i = 0; i < columnKeys.length; i++) {
                // Each column key selects one case. A key with no case falls to default and ends
                // up as a blank cell after the switch.
                int key = columnKeys[i];
                currCell = null;
                switch (key) {
                    case -1:
                        currCell = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), "");
                        break;
                    // Name from key 1, normalized and trimmed, in the small size. Its style 19
                    // survives because the styling step after the switch skips columns 0, 1, 36
                    // and 37.
                    case 0: {
                        String name = baseData.getValueString((byte) 1);
                        if (name != null) {
                            name = StringUtils.normalize(name).trim();
                        }
                        currCell = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), name, smallTextSize);
                        currCell.setStyle(19);
                        currCell.setColor(ColorConst.getColor(R.color.stock_name_color));
                        break;
                    }
                    case 1: {
                        // The text is the current record's name, styled like column 0 but in the
                        // normal size and the code color.
                        String code = baseData.getCurrentRecord().getName();
                        currCell = createSizedCell(code, textSize);
                        currCell.setStyle(19);
                        currCell.setColor(ColorConst.getColor(R.color.stock_code_color));
                        break;
                    }
                    case 2:
                        // The current price is colored against basePrice and divided by scale: a
                        // raw 12340 with scale 1000 shows as 12.34 in the security's format. When
                        // hasValue fails, the text becomes "--" and a fixed color replaces the
                        // comparison color.
                        currCell = createSizedColorCell(String.valueOf(currentPrice), textSize, ColorConst
                                .compareColor(currentPrice, basePrice));
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        } else {
                            applyScale(currCell, scale);
                        }
                        break;
                    case 3: {
                        // The difference from basePrice is formatted and then divided in
                        // applyScale: 12500 against 12000 gives 500, shown as 0.5 with scale 1000.
                        // The text is "--" when either price is invalid, and applyScale leaves
                        // "--" untouched.
                        String changeText = StringUtils.isInvalid(basePrice) || StringUtils.isInvalid(currentPrice) ? "--"
                                : formatter.format(currentPrice - basePrice);
                        currCell = createSizedColorCell(changeText, textSize, ColorConst.compareColor(currentPrice,
                                basePrice));
                        applyScale(currCell, scale);
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        }
                        break;
                    }
                    case 4:
                        // Percent change through formatChangeRate, not scaled, because a ratio of
                        // two raw prices has no unit: 12500 against 12000 gives "4.17%".
                        currCell = createSizedColorCell(formatChangeRate(currentPrice, basePrice), textSize,
                                ColorConst.compareColor(currentPrice, basePrice));
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        }
                        break;
                    case 5:
                        // Key-2 value, trimmed and scaled, in a fixed color. A missing value
                        // leaves null text, which applyScale skips.
                        currCell = createCell(baseData, (byte) 2, textSize);
                        applyScale(currCell, scale);
                        currCell.setColor(0xff454545);
                        break;
                    case 6: {
                        // Turnover divided by the lot unit in float, passed through BigDecimal and
                        // formatFixed with 2: 150000 over a unit of 1000 gives 150.
                        String txnCountStr = StringUtils.formatFixed(
                                ""
                                        + new BigDecimal(turnover / unitVolume),
                                2);
                        currCell = createSizedColorCell(txnCountStr, textSize, darkTextColor);
                        break;
                    }
                    case 7: {
                        // The change is formatted with the security's format, parsed back and
                        // reformatted, and formatFixed with 2 is applied to the result.
                        currCell = createSizedColorCell(formatter.format(change),
                                textSize, darkTextColor);
                        String changeStr = StringUtils.formatFixed(formatter.format(Double.valueOf(currCell.getText()).doubleValue() * 1.00), 2);
                        currCell.setText(changeStr);
                        break;
                    }
                    case 8:
                    case 22:
                        // The key-47 value is colored against basePrice and scaled. It shows "--"
                        // when the current price is invalid, and also when hasValue fails on it.
                        if (StringUtils.isInvalid(currentPrice)) {
                            currCell = createPlainCell("--");
                        } else {
                            currCell = createSizedColorCell(String.valueOf(lowestPrice), textSize, ColorConst.compareColor(lowestPrice, basePrice));
                            applyScale(currCell, scale);
                        }
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        }
                        break;
                    case 9:
                    case 23:
                        if (StringUtils.isInvalid(currentPrice)) {
                            currCell = createPlainCell("--");
                        } else {
                            // The same treatment is applied to the key-48 value held in downPrice.
                            currCell = createSizedColorCell(String.valueOf(downPrice), textSize, ColorConst
                                    .compareColor(downPrice, basePrice));
                            applyScale(currCell, scale);
                        }
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        }
                        break;
                    case 10:
                        // Spread of the key-47 value over the key-48 value as a percentage of
                        // basePrice: 11000 and 9000 against 10000 give 20. A negative spread is
                        // clamped to 0, and a zero basePrice leaves 0 instead of dividing.
                        if (StringUtils.isInvalid(currentPrice)) {
                            currCell = createPlainCell("--");
                        } else {
                            float rate = 0;
                            if (basePrice != 0) {
                                float temp = lowestPrice - downPrice;
                                if (temp < 0) {
                                    rate = 0;
                                } else {
                                    rate = temp * 100 / basePrice;
                                }
                            }
                            String rateStr = StringUtils.percentFormat().format(rate) + "%";
                            currCell = createSizedColorCell(rateStr, textSize, darkTextColor);
                        }
                        break;
                    case 11:
                        // Key 106 is colored by its sign in createSignedCell, and "%" is appended
                        // to the raw text.
                        currCell = createSignedCell(baseData, (byte) 106, textSize);
                        currCell.setText(currCell.getText() + "%");
                        break;
                    case 12: {
                        // The denominator's source depends on the item. Index-2 items use key 12;
                        // ratio types use key 8 times 100 (parseFloat throws if it is missing);
                        // all others use key 14. The result is then multiplied by 10000. The cell
                        // shows turnover over that denominator times 100 with "%": key 14 of 5
                        // gives 50000, and a turnover of 1000 gives 2. A zero denominator shows
                        // "--".
                        float tmoneyKey = 0;
                        if (currentItem.getIndex() == 2) {
                            if (baseData.getValueString((byte) 12) != null) {
                                tmoneyKey = Float.valueOf(baseData.getValueString((byte) 12));
                            }
                        } else if (StringUtils.isRatioType(currentItem.getType())) {
                            tmoneyKey = Float.parseFloat(baseData.getValueString((byte) 8)) * 100;
                        } else {
                            if (baseData.getValueString((byte) 14) != null) {
                                tmoneyKey = Float.valueOf(baseData.getValueString((byte) 14));
                            }
                        }
                        tmoneyKey = tmoneyKey * 10000;
                        LabelCount lc = new LabelCount();
                        if (tmoneyKey != 0) {
                            lc.label = SecurityInfoReport.TWO_DECIMAL_FORMAT.format((turnover / tmoneyKey) * 100) + "%";
                        } else {
                            lc.label = "--";
                        }
                        lc.count = 0xfff2e400;
                        currCell = createSizedColorCell(lc.label, textSize, darkTextColor);
                        break;
                    }
                    case 13: {
                        // Key 3 is parsed as a long into nmoney and key 93 as an int into share;
                        // either stays 0 when missing.
                        String nmoneyKey = baseData.getValueString((byte) 3);
                        String shareKey = baseData.getValueString((byte) 93);

                        float nmoney = 0;
                        int share = 0;
                        if (nmoneyKey != null) {
                            nmoney = Long.valueOf(nmoneyKey).longValue();
                        }
                        if (shareKey != null) {
                            share = Integer.valueOf(shareKey);
                        }
                        // Types whose 0xf000 bits equal 8192 use a lot unit of 1. The reassignment
                        // lasts for the later columns of this call, because unitVolume lives
                        // outside the loop.
                        if ((currentItem.getType() & 0xf000) == 8192) {
                            unitVolume = 1;
                        }
                        float lotTurnover = turnover / unitVolume;
                        LabelCount lc = new LabelCount();
                        float rate = 0;

                        // The multiplier starts at 240 and is replaced by the type's precision
                        // when the detail exists and its precision is positive.
                        short ss = 240;
                        // obtain the exact amount unit from the security info database
                        if (currentItem != null && SecurityInfoReport.getInstance() != null) {
                            StockField sf = SecurityInfoReport.getInstance().findDetail(currentItem.getType());
                            if (sf != null && sf.precision > 0) {
                                ss = SecurityInfoReport.getInstance().findDetail(currentItem.getType()).precision;
                            }
                        }

                        // rate = ss × lots / nmoney, further divided by share when share is
                        // non-zero: 240 × 60 / 1200 = 12. A zero lot turnover or nmoney leaves the
                        // rate at 0.
                        if (lotTurnover != 0 && nmoney != 0) {
                            if (share == 0) {
                                rate = ss * lotTurnover / nmoney;
                            } else {
                                rate = ss * lotTurnover / share / nmoney;
                            }
                        }
                        lc.label = String.valueOf(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(rate));
                        lc.count = 0xfff2e400;
                        currCell = createSizedColorCell(lc.label, textSize, darkTextColor);
                        break;
                    }
                    case 14: {
                        // Only the key-72 value gates this column; without it the cell is "--".
                        // The ten order keys below are parsed with parseInt, so any missing one
                        // throws and the outer catch pads the rest.
                        Object txnObj = baseData.getValueString((byte) 72);
                        if (txnObj == null) {
                            currCell = createEmptyCell();
                            break;
                        }
                        int b1 = Integer.parseInt(baseData.getValueString((byte) 53));
                        int b2 = Integer.parseInt(baseData.getValueString((byte) 55));
                        int b3 = Integer.parseInt(baseData.getValueString((byte) 57));
                        int b4 = Integer.parseInt(baseData.getValueString((byte) 59));
                        int b5 = Integer.parseInt(baseData.getValueString((byte) 61));

                        int s1 = Integer.parseInt(baseData.getValueString((byte) 63));
                        int s2 = Integer.parseInt(baseData.getValueString((byte) 65));
                        int s3 = Integer.parseInt(baseData.getValueString((byte) 67));
                        int s4 = Integer.parseInt(baseData.getValueString((byte) 69));
                        int s5 = Integer.parseInt(baseData.getValueString((byte) 71));

                        // Sums the five keys 53 to 61 against the five keys 63 to 71. The
                        // imbalance is (buy − sell) / (buy + sell) × 100, so 300 and 100 give 50.
                        // A zero total shows "--%". The color comes from the sign of the
                        // difference, with -1 used when it is zero.
                        int buyTotal = b1 + b2 + b3 + b4 + b5;
                        int sellTotal = s1 + s2 + s3 + s4 + s5;

                        LabelCount lc2 = new LabelCount();
                        String s = "--";
                        if (buyTotal + sellTotal != 0) {
                            float ratio = (float) (buyTotal - sellTotal) / (buyTotal + sellTotal);
                            s = SecurityInfoReport.TWO_DECIMAL_FORMAT.format(ratio * 100);
                        }
                        int rate_price_color;
                        if (buyTotal - sellTotal == 0) {
                            rate_price_color = -1;
                        } else {
                            rate_price_color = buyTotal - sellTotal > 0 ? 0xfff24957 : 0xff07a75a;
                        }
                        lc2.label = s + "%";
                        lc2.count = rate_price_color;
                        currCell = createSizedColorCell(lc2.label, textSize, lc2.count);
                        break;
                    }
                    case 15: {
                        // ratio = currentPrice / scale / key-40 value, so 12000 / 1000 / 4 gives
                        // "3.00". Mask 4096 multiplies by a quarter of the key-7 value, and index
                        // 3 or a zero product forces -1. A zero key-40 value shows "--". A missing
                        // key makes parseFloat throw into the outer catch.
                        float net_asset = Float.parseFloat(baseData.getValueString((byte) 40));
                        float earning_per_share = Float.parseFloat(baseData.getValueString((byte) 7));
                        if (net_asset != 0) {
                            float ratio = currentPrice / scale / net_asset;
                            if (currentItem.getTypeMask() == 4096) {
                                ratio *= earning_per_share / 4;
                                if (currentItem.getIndex() == 3 || 0 == net_asset * earning_per_share) {
                                    ratio = -1;
                                }
                            }
                            currCell = createSizedColorCell(new DecimalFormat("0.00").format(ratio), textSize, 0xff454545);
                        } else {
                            currCell = createSizedColorCell("--", textSize, 0xff454545);
                        }
                        break;
                    }
                    case 16: {
                        float price = Float.parseFloat(baseData.getValueString((byte) 41));
                        // currentPrice / key-41 value / scale, so 12000 / 2 / 1000 = 6. The
                        // division runs before the zero check, but a zero price still ends as "--"
                        // below.
                        float peRatio = currentPrice / price / scale;

                        boolean isNeedToZero = false;
                        boolean isLofType = false;
                        if (4096 == currentItem.getTypeMask()) {
                            if (0 == currentItem.getIndex()) {
                                isNeedToZero = true;
                            }
                        }
                        if (16384 == currentItem.getTypeMask()) {
                            int LOF_SH_SZ_TYPE1 = 1;
                            int LOF_SH_SZ_TYPE2 = 4;
                            if (LOF_SH_SZ_TYPE1 == currentItem.getIndex() || LOF_SH_SZ_TYPE2 == currentItem.getIndex()) {
                                isLofType = true;
                            }
                        }
                        if (!isNeedToZero && (8192 == currentItem.getTypeMask() && 0 == currentItem.getIndex())) {
                            isNeedToZero = true;
                        }
                        // Shows "--" for mask 4096 or 8192 with index 0, for mask 16384 with index
                        // 1 or 4, and for a zero key-41 value.
                        if (isNeedToZero || isLofType || price == 0.0f) {
                            currCell = createEmptyCell();
                        } else {
                            AppContext.getInstance().getDbHelper();
                            String peStr;
                            // Partner apps format through DecimalFormatter.formatAmount; the
                            // others use the current security's DecimalFormat.
                            if (AppFunctionConfig.isPartnerApp()) {
                                peStr = DecimalFormatter.formatAmount(Float.valueOf(peRatio));
                            } else {
                                ItemKey ddx = baseData.getCurrentRecord();
                                DecimalFormat format = SecurityInfoReport.formatFor(ddx);
                                peStr = format.format(peRatio);
                            }
                            currCell = createSizedColorCell(peStr, textSize, 0xff454545);
                        }
                        break;
                    }
                    case 17: {
                        // Key 98 minus key 84: redColor when positive, greenColor when negative,
                        // darkTextColor when equal.
                        int firstValue = Integer.parseInt(baseData.getValueString((byte) 98));
                        int secondValue = Integer.parseInt(baseData.getValueString((byte) 84));
                        String diffStr = StringUtils.formatFixed(String.valueOf(firstValue - secondValue), 2);
                        int color = darkTextColor;
                        if (firstValue - secondValue > 0) {
                            color = redColor;
                        } else if (firstValue - secondValue < 0) {
                            color = greenColor;
                        }
                        currCell = createSizedColorCell(diffStr, textSize, color);
                        break;
                    }
                    case 18:
                        // Columns 18 to 20 show raw trimmed values in darkTextColor; only column
                        // 20 is scaled.
                        currCell = createCellWithColor(baseData, (byte) 50, textSize, darkTextColor);
                        break;
                    case 19:
                        currCell = createCellWithColor(baseData, (byte) 98, textSize, darkTextColor);
                        break;
                    case 20:
                        currCell = createCellWithColor(baseData, (byte) 78, textSize, darkTextColor);
                        applyScale(currCell, scale);
                        break;
                    case 21:
                        // The color is first set from lowestPrice, then recomputed from the cell's
                        // own parsed key-46 value against basePrice. Non-numeric text throws into
                        // the outer catch.
                        currCell = createCellWithColor(baseData, (byte) 46, textSize, ColorConst
                                .compareColor(lowestPrice, basePrice));
                        currCell.setColor(ColorConst.compareColor(Float.valueOf(currCell.getText()).floatValue(), basePrice));
                        applyScale(currCell, scale);
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        }
                        break;
                    case 24:
                        // highestPrice is shown in a fixed color, scaled, and replaced by "--"
                        // when hasValue fails on the current price.
                        currCell = createPlainCell(String.valueOf(highestPrice));
                        currCell.setColor(0xff454545);
                        applyScale(currCell, scale);
                        if (!StringUtils.hasValue(currentPrice)) {
                            currCell.setText("--");
                            currCell.setColor(0xff9b9b9c);
                        }
                        break;
                    case 29:
                        // Columns 29 to 32 show keys 102 to 105, each colored by its sign relative
                        // to zero.
                        currCell = createTextCell(baseData, (byte) 102);
                        break;
                    case 30:
                        currCell = createTextCell(baseData, (byte) 103);
                        break;
                    case 31:
                        currCell = createTextCell(baseData, (byte) 104);
                        break;
                    case 32:
                        currCell = createTextCell(baseData, (byte) 105);
                        break;
                    case 33:
                        // Columns 33 and 34 use fixed redColor and greenColor regardless of value.
                        currCell = createCellWithColor(baseData, (byte) 94, textSize, redColor);
                        break;
                    case 34:
                        currCell = createCellWithColor(baseData, (byte) 95, textSize, greenColor);
                        break;
                    case 35: {
                        // Key 112 times 100 with two decimals: "0.0123" becomes "1.23%", and
                        // missing text is treated as "0.0". The color stays from createSignedCell.
                        currCell = createSignedCell(baseData, (byte) 112, textSize);
                        String tempStr = currCell.getText();
                        if (tempStr == null) {
                            tempStr = "0.0";
                        }
                        currCell.setText(new DecimalFormat("#0.00").format(Float.parseFloat(tempStr) * 100) + "%");
                        break;
                    }
                    case 36:
                        // Columns 36 and 37 keep style 19, since the later styling step skips
                        // them.
                        currCell = createCell(baseData, (byte) 113, smallTextSize);
                        currCell.setStyle(19);
                        currCell.setColor(ColorConst.getColor(R.color.stock_name_color));
                        break;
                    case 37:
                        currCell = createCell(baseData, (byte) 114, textSize);
                        currCell.setColor(ColorConst.getColor(R.color.stock_code_color));
                        currCell.setStyle(19);
                        break;
                    case 38: {
                        // Keys 110 and 111 are read as whole tenths: "125" becomes "12.5%", and
                        // missing text becomes "0.0%". A non-integer text throws from parseLong.
                        currCell = createCellWithColor(baseData, (byte) 110, textSize, redColor);
                        String tempStr = currCell.getText();
                        if (tempStr == null) {
                            tempStr = "0";
                        }
                        currCell.setText(new DecimalFormat("#0.0").format(Long
                                .parseLong(tempStr) / 10f) + "%");
                        break;
                    }
                    case 39: {
                        currCell = createCellWithColor(baseData, (byte) 111, textSize, greenColor);
                        String tempStr = currCell.getText();
                        if (tempStr == null) {
                            tempStr = "0";
                        }
                        currCell.setText(new DecimalFormat("#0.0")
                                .format(Long.parseLong(tempStr) / 10f) + "%");
                        break;
                    }
                    case 40:
                        // The name of the ItemKey stored under 108, shown only when present;
                        // otherwise the column becomes blank after the switch.
                        if (baseData.getValue((byte) 108) != null) {
                            currCell = createDescCell(baseData, (byte) 108, textSize);
                            currCell.setColor(0xffafafaf);
                        }
                        break;
                    case 49:
                        if (baseData.getValue((byte) 109) != null) {
                            currCell = createDescCell(baseData, (byte) 109, textSize);
                            currCell.setColor(0xffafafaf);
                            break;
                        }
                        // without a value for 109 this falls through to column 41
                    case 41:
                        // Key 116 is shown in the same muted color, only when present.
                        if (baseData.getValue((byte) 116) != null) {
                            currCell = createCell(baseData, (byte) 116, textSize);
                            currCell.setColor(0xffafafaf);
                        }
                        break;
                    case 42:
                        // A nested pair built by calling buildCells recursively with column keys
                        // 41 and 40, only when keys 116 and 108 both have values. The recursive
                        // call resets formatter and scale from the same baseData.
                        if (baseData.getValue((byte) 116) != null && baseData.getValue((byte) 108) != null) {
                            currCell = createPairCell(baseData, (byte) 41, (byte) 40, smallTextSize, textSize);
                            currCell.setColor(0xff454545);
                        }
                        break;
                    case 46:
                        // Columns 46 and 47 need option info; without it they become blank cells.
                        if (optInfo != null) {
                            currCell = createSizedCell(String.valueOf(optInfo.getCode()), textSize);
                            currCell.setColor(0xff454545);
                        }
                        break;
                    case 47:
                        if (optInfo != null) {
                            int indexValue = optInfo.getIndex();
                            // The option's index is colored against highestPrice and then scaled.
                            currCell = createSizedColorCell(String.valueOf(indexValue), textSize, ColorConst
                                    .compareColor(indexValue, highestPrice));
                            applyScale(currCell, scale);
                        }
                        break;
                    case 48:
                        if (baseData.getValue((byte) 119) != null && baseData.getValue((byte) 109) != null) {
                            // A nested pair of columns 50 and 49, built only when keys 119 and 109
                            // both have values.
                            currCell = createPairCell(baseData, (byte) 50, (byte) 49, smallTextSize, textSize);
                            currCell.setColor(0xff454545);
                        }
                        break;
                    case 50:
                        if (baseData.getValue((byte) 119) != null) {
                            currCell = createCell(baseData, (byte) 119, textSize);
                            currCell.setColor(0xffafafaf);
                        }
                        break;
                    case 52:
                        // Columns 52, 53, 62 and 63 read the data key equal to the column key; 52
                        // and 62 are scaled.
                        currCell = createCellWithColor(baseData, (byte) 52, textSize, darkTextColor);
                        applyScale(currCell, scale);
                        break;
                    case 53:
                        currCell = createCellWithColor(baseData, (byte) 53, textSize, darkTextColor);
                        break;
                    case 62:
                        currCell = createCellWithColor(baseData, (byte) 62, textSize, darkTextColor);
                        applyScale(currCell, scale);
                        break;
                    case 63:
                        currCell = createCellWithColor(baseData, (byte) 63, textSize, darkTextColor);
                        break;
                    case 70:
                        // Columns 70 to 72 and 75 read the negative byte keys -24 to -26 and -29
                        // unchanged.
                        currCell = createCellWithColor(baseData, (byte) -24, textSize, 0xff454545);
                        break;
                    case 71:
                        currCell = createCellWithColor(baseData, (byte) -25, textSize, 0xff454545);
                        break;
                    case 72:
                        currCell = createCellWithColor(baseData, (byte) -26, textSize, 0xff454545);
                        break;
                    case 73:
                        // The key text is parsed into a BigDecimal and passed to formatFixed with
                        // 2. A missing value makes the BigDecimal constructor throw, and the outer
                        // catch pads the remaining columns.
                        currCell = createSizedColorCell(StringUtils.formatFixed(""
                                        + new BigDecimal(
                                        baseData.getValueString((byte) -27)),
                                2), textSize, 0xff454545);
                        break;
                    case 74:
                        currCell = createSizedColorCell(StringUtils.formatFixed(""
                                        + new BigDecimal(
                                        baseData.getValueString((byte) -28)),
                                2), textSize, 0xff454545);
                        break;
                    case 75:
                        currCell = createCellWithColor(baseData, (byte) -29, textSize, 0xff454545);
                        break;
                    case 76:
                        // Uses a literal size of 10 in place of textSize.
                        currCell = createCellWithColor(baseData, (byte) -30, 10, 0xff454545);
                        break;
                    default:
                        break;
                }

                // A column that builds nothing gets a blank cell, so later cells keep their places.
                if (currCell == null) {
                    currCell = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), "");
                }
                if (currCell != null) {
                    // Columns 0, 1, 36 and 37 keep the style set in their case; every other column
                    // gets style 21.
                    if (columnKeys[i] != 1 && columnKeys[i] != 0
                            && columnKeys[i] != 37 && columnKeys[i] != 36) {
                        currCell.setStyle(21);
                    }
                    cellList.add(currCell);
                }
            }
        } catch (Exception e) {
            // Cells already built are kept, and blank cells with the same styling rule fill each
            // remaining position, so the array length still matches columnKeys.
            e.printStackTrace();
            // fill the columns that were not built with blank cells
            for (int i = 0; i < columnKeys.length; i++) {
                if (i >= cellList.size()) {
                    QuoteField blank = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), "");
                    if (columnKeys[i] != 1 && columnKeys[i] != 0
                            && columnKeys[i] != 37 && columnKeys[i] != 36) {
                        blank.setStyle(21);
                    }
                    cellList.add(blank);
                }
            }
        }
        return cellList.toArray(new QuoteField[0]);
    }

    /**
     * Builds a composite cell whose two sub-fields come from buildCells with firstKey and
     * secondKey as column keys. That call returns one cell per key, so both sub-fields exist; they
     * are sized size1 and size2 and styled 21.
     */
    private static QuoteField createPairCell(DdxQueryResponse baseData, byte firstKey, byte secondKey, float size1, float size2) {
        QuoteField field = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())));
        QuoteField[] cells = QuoteCells.buildCells(baseData, new byte[]{firstKey, secondKey});
        if (cells.length >= 2) {
            cells[0].setTextSize(size1);
            cells[1].setTextSize(size2);
            cells[0].setStyle(21);
            cells[1].setStyle(21);
        }
        field.setSubFields(cells);
        return field;
    }

    private static QuoteField createEmptyCell() {
        // A "--" cell in the normal size and a fixed color, used where a column has no meaningful
        // value.
        return createSizedColorCell("--", textSize, 0xff454545);
    }

    /**
     * Divides the numeric text of the cell by the scale and reformats it.
     *
     * @param cell
     * @param scale
     */
    private static void applyScale(QuoteField cell, int scale) {
        // Null text and "--" are left unchanged. Any other non-numeric text throws from
        // Float.valueOf. The static formatter must already have been set by buildCells.
        if (cell.getText() != null && !cell.getText().equals("--")) {
            cell.setText(formatter.format(Float.valueOf(cell.getText()) / scale));
        }
    }

    /**
     * Percent change of currVal over compareVal, formatted with "#0.00" plus "%": 10.5 against 10
     * gives "5.00%". Dividing by the absolute value keeps the sign of the difference when
     * compareVal is negative, so -8 against -10 gives "20.00%". Returns "--" when either value is
     * invalid.
     */
    public static String formatChangeRate(float currVal, float compareVal) {
        return StringUtils.isInvalid(compareVal) || StringUtils.isInvalid(currVal) ? "--" : new DecimalFormat(
                "#0.00").format((currVal - compareVal)
                * 100 / Math.abs(compareVal)) + "%";
    }

    private static QuoteField createCell(DdxQueryResponse baseData, byte key, float size) {
        String value = baseData.getValueString(key);
        // Trims surrounding spaces; a missing value stays null.
        if (value != null) {
            value = value.trim();
        }

        return new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), value, size);
    }

    private static QuoteField createDescCell(DdxQueryResponse baseData, byte key, float size) {
        // The value under the key is cast to ItemKey and its name becomes the text; callers check
        // that the value exists first.
        ItemKey item = (ItemKey) baseData.getValue(key);
        String text = item.getName();
        return new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), text, size);
    }

    private static QuoteField createSignedCell(DdxQueryResponse baseData, byte key, float size) {
        String value = baseData.getValueString(key);
        // A missing value is parsed as "0" for the color only, while the cell text is the raw
        // value. Positive values get redColor, and zero and negative values get greenColor. The
        // color stays defaultColor when StringUtils.isInvalid rejects the value.
        Float floatValue = Float.parseFloat(value != null ? value : "0");
        int color = defaultColor;
        if (!StringUtils.isInvalid(floatValue)) {
            if (floatValue > 0) {
                color = redColor;
            } else {
                color = greenColor;
            }
        }
        return new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), baseData.getValueString(key), size, color);
    }

    private static QuoteField createCellWithColor(DdxQueryResponse baseData, byte key, float size, int color) {
        // Builds the trimmed cell, then replaces its color with the given one.
        QuoteField cell = createCell(baseData, key, size);
        cell.setColor(color);
        return cell;
    }

    private static QuoteField createPlainCell(String text) {
        // A cell with text only, without an explicit size or color.
        return new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), text);
    }

    private static QuoteField createSizedCell(String text, float size) {
        return new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), text, size);
    }

    private static QuoteField createSizedColorCell(String text, float size, int color) {
        // A sized cell whose color is then set to the given value.
        QuoteField cell = createSizedCell(text, size);
        cell.setColor(color);
        return cell;
    }

    /**
     * Copies a SnapshotQuote into baseData under the data keys that buildCells reads for the same
     * column keys, so buildCells can render it next. The static scale is taken first from
     * StringUtils.scaleOf, and price values are multiplied by it so applyScale can divide them
     * back. A new price of 12.34 with scale 1000 is stored as about 12340 and, if buildCells keeps
     * that scale, shown as 12.34.
     */
    public static void fillFieldValues(DdxQueryResponse baseData, SnapshotQuote currentQuote, byte[] columnKeys) {
        ItemKey item = currentQuote.getCurrentSecurity();
        scale = (int) StringUtils.scaleOf(item);
        for (byte key : columnKeys) {
            String value = null;
            // A queryKey of 0 means nothing is written, so columns without a case are skipped.
            byte queryKey = 0;
            switch (key) {
                case 2:
                    queryKey = 49;
                    value = String.valueOf(currentQuote.getNewPrice() * scale);
                    break;
                case 6:
                    queryKey = 50;
                    value = String.valueOf(currentQuote.getVolume());
                    break;
                case 7:
                    queryKey = 51;
                    value = String.valueOf(currentQuote.getChangeRatio());
                    break;
                // Columns 8 and 22 write into key 47, and columns 9 and 23 into key 48: the keys
                // those columns render in buildCells.
                case 8:
                case 22:
                    queryKey = 47;
                    value = String.valueOf(currentQuote.getHighPrice() * scale);
                    break;
                case 9:
                case 23:
                    queryKey = 48;
                    value = String.valueOf(currentQuote.getLowPrice() * scale);
                    break;
                case 18:
                    queryKey = 50;
                    value = String.valueOf(currentQuote.getVolumeText());
                    break;
                case 19:
                    queryKey = 98;
                    value = String.valueOf(currentQuote.getOrderCount());
                    break;
                case 20:
                    queryKey = 78;
                    value = String.valueOf(currentQuote.getBuyOrderVolume() * scale);
                    break;
                // Column 14 writes all eleven keys that column reads in buildCells, then skips the
                // common write below with continue.
                case 14:
                    // The raw lot size is stored; buildCells applies the index-0 multiplier of 100
                    // itself.
                    baseData.setValue((byte) 72, String.valueOf(currentQuote.getLotSize()));
                    baseData.setValue((byte) 53, String.valueOf(currentQuote.getVolumePerLot()));
                    baseData.setValue((byte) 55, String.valueOf(currentQuote.getBid1Volume()));
                    baseData.setValue((byte) 57, String.valueOf(currentQuote.getAsk1Volume()));
                    baseData.setValue((byte) 59, String.valueOf(currentQuote.getBid2Volume()));
                    baseData.setValue((byte) 61, String.valueOf(currentQuote.getAsk2Volume()));
                    baseData.setValue((byte) 63, String.valueOf(currentQuote.getAmountPerLot()));
                    baseData.setValue((byte) 65, String.valueOf(currentQuote.getBid3Volume()));
                    baseData.setValue((byte) 67, String.valueOf(currentQuote.getAsk3Volume()));
                    baseData.setValue((byte) 69, String.valueOf(currentQuote.getBid4Volume()));
                    baseData.setValue((byte) 71, String.valueOf(currentQuote.getAsk4Volume()));
                    continue;
                default:
                    break;
            }

            if (value != null && queryKey != 0) {
                baseData.setValue(queryKey, value);
            }
        }
    }

    public static QuoteField[] buildSummaryCells(CurrencyInfo currencyItem) {
        // Builds four cells: the local currency name, getLocalCurrency, the new price, and a
        // composite holding the base currency name and getBaseCurrency.
        List<QuoteField> cells = new ArrayList<QuoteField>();

        cells.add(createSizedCell(currencyItem.getLocalCurrencyName(), textSize));
        cells.add(createSizedCell(currencyItem.getLocalCurrency(), textSize));
        cells.add(createSizedCell(currencyItem.getNewPrice(), textSize));
        QuoteField cell = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())));
        QuoteField[] subcells = new QuoteField[2];
        subcells[0] = createSizedCell(currencyItem.getBaseCurrencyName(), textSize);
        subcells[1] = createSizedCell(currencyItem.getBaseCurrency(), textSize);
        cell.setSubFields(subcells);
        cells.add(cell);

        // The first two cells get style 3. From the third on, a cell with sub-fields has each
        // sub-field styled 21 instead of itself.
        for (int i = 0; i < 2; i++) {
            QuoteField c = cells.get(i);
            c.setStyle(3);
        }

        for (int i = 2; i < cells.size(); i++) {
            cell = cells.get(i);
            subcells = cell.getSubFields();
            if (subcells != null) {
                for (QuoteField c : subcells) {
                    c.setStyle(21);
                }
            } else {
                cell.setStyle(21);
            }
        }
        return cells.toArray(new QuoteField[0]);
    }

    public static QuoteField[] buildDetailCells(StockIndexInfo stockIndexInfo) {
        List<QuoteField> cells = new ArrayList<QuoteField>();
        int yellow = ColorConst.getColor(R.color.yellow);
        // Defaults are Color.WHITE and zeros. Parsing runs in order, so a failure keeps the values
        // parsed before it and leaves the later ones at their defaults.
        int colorState = Color.WHITE;
        float todayRise = 0;
        float maxPrice = 0;
        float minPrice = 0;
        try {
            todayRise = Float.valueOf(stockIndexInfo.getClose());
            maxPrice = Float.valueOf(stockIndexInfo.getMax());
            minPrice = Float.valueOf(stockIndexInfo.getMin());
            colorState = ColorConst.compareColor(Float.valueOf(stockIndexInfo.getPriceGrowth()).floatValue(), 0);
        } catch (Exception e) {
            // values that could not be parsed keep their defaults
        }
        // Sixteen cells in a fixed order. Close, change and growth use the growth-derived color;
        // max and min are colored against close; base, balance, market value and weighted average
        // use yellow.
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getSimpleName(), textSize));
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getCode2(), textSize));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getClose(), textSize, colorState));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getPriceUp(), textSize, colorState));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getPriceGrowth() + "%", textSize, colorState));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getIndexbase(), textSize, yellow));
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getIndexbaseDate(), textSize));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getBalance(), textSize, yellow));
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getOpen(), textSize));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getMax(), textSize, ColorConst.compareColor(maxPrice, todayRise)));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getMin(), textSize, ColorConst.compareColor(minPrice, todayRise)));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getMarketValue(), textSize, yellow));
        cells.add(QuoteCells.createSizedColorCell(stockIndexInfo.getWeightedAverage(), textSize, yellow));
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getEndDate(), textSize));
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getSimplePinyin(), textSize));
        cells.add(QuoteCells.createSizedCell(stockIndexInfo.getRegion(), textSize));

        // The first two cells get style 3 and all later ones style 21.
        for (int i = 0; i < 2; i++) {
            QuoteField c = cells.get(i);
            c.setStyle(3);
        }
        for (int i = 2; i < cells.size(); i++) {
            QuoteField c = cells.get(i);
            c.setStyle(21);
        }
        return cells.toArray(new QuoteField[0]);
    }

    /**
     * Returns two cells: "--" first, then the name of the item at position, or "--" when position
     * is at or past the end. A negative position throws from get.
     */
    public static QuoteField[] buildPairCells(ArrayList<ItemKey> data, int position) {
        List<QuoteField> cells = new ArrayList<QuoteField>();
        cells.add(createSizedCell("--", textSize));
        if (position < data.size()) {
            cells.add(createSizedCell(data.get(position).getName(),
                    textSize));
        } else {
            cells.add(createSizedCell("--",
                    textSize));
        }
        return cells.toArray(new QuoteField[0]);
    }

    // builds the given number of "--" cells
    public static QuoteField[] createPlaceholderCells(int count) {
        // Each cell shows "--" in defaultColor; a zero or negative count gives an empty array.
        List<QuoteField> cells = new ArrayList<QuoteField>();
        for (int i = 0; i < count; i++) {
            QuoteField c = new QuoteField(Objects.requireNonNull(new BaseQuoteAdapter(AppContext.getInstance().getContext())), "--",
                    textSize);
            c.setColor(defaultColor);
            cells.add(c);
        }
        return cells.toArray(new QuoteField[0]);
    }
}
