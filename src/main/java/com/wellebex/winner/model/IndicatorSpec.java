/*
 * Builds fixed descriptions of chart indicators: create picks an indicator by its type string and
 * pairs a caller-supplied name with two parallel lists, one of setting keys and one of display
 * labels. The constructor is private, so create is the only way to get an instance, and each call
 * builds fresh lists, so two specs never share a list object. The lists line up by index: the
 * label at position i describes the setting key at position i, and several types leave both lists
 * empty.
 */
package com.wellebex.winner.model;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorSpec {
    String name;
    /**
     * Setting keys such as kline_index_macd1, in the same order as labels.
     */
    List<String> keys;
    /**
     * Display labels for the key at the same index; they may repeat, as with the three 日 entries
     * for RSI.
     */
    List<String> labels;

    /**
     * Stores the given lists without copying them; create always passes lists it has just built.
     */
    private IndicatorSpec(String paramString, List<String> param2, List<String> param3) {
        this.name = paramString;
        this.keys = param2;
        this.labels = param3;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the stored list itself, so a change made through it is seen by every later reader of
     * this spec.
     */
    public final List<String> getKeys() {
        return this.keys;
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    /**
     * Matches keys against the known type strings with equals, so the match is exact and
     * case-sensitive, and values becomes the name unchanged. A null keys throws
     * NullPointerException on the first equals call, and an unknown type returns null. For
     * example, create("WR", x) gives name x, keys kline_index_wr1 and kline_index_wr2, and labels
     * 短期 and 长期.
     */
    public static IndicatorSpec create(String keys, String values) {
        IndicatorSpec localIndicatorSpec = null;

        // 均线 is the only type whose keys use the kline_set_ prefix instead of kline_index_; its
        // labels MA1 to MA3 follow the same order.
        if (keys.equals("均线")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            maxArrayList.add("kline_set_ma1");
            maxArrayList.add("kline_set_ma2");
            maxArrayList.add("kline_set_ma3");
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            mayArrayList.add("MA1");
            mayArrayList.add("MA2");
            mayArrayList.add("MA3");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        }else if (keys.equals("成交量")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("MACD")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            maxArrayList.add("kline_index_macd1");
            maxArrayList.add("kline_index_macd2");
            maxArrayList.add("kline_index_macd3");
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            mayArrayList.add("短期");
            mayArrayList.add("长期");
            mayArrayList.add("参数M");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("RSI")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            maxArrayList.add("kline_index_rsi1");
            maxArrayList.add("kline_index_rsi2");
            maxArrayList.add("kline_index_rsi3");
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            mayArrayList.add("日");
            mayArrayList.add("日");
            mayArrayList.add("日");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("WR")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(2);
            maxArrayList.add("kline_index_wr1");
            maxArrayList.add("kline_index_wr2");
            ArrayList<String> mayArrayList = new ArrayList<String>(2);
            mayArrayList.add("短期");
            mayArrayList.add("长期");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("KDJ")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            maxArrayList.add("kline_index_kdj1");
            maxArrayList.add("kline_index_kdj2");
            maxArrayList.add("kline_index_kdj3");
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            mayArrayList.add("日");
            mayArrayList.add("日");
            mayArrayList.add("日");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("PSY")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(2);
            maxArrayList.add("kline_index_psy1");
            maxArrayList.add("kline_index_psy2");
            ArrayList<String> mayArrayList = new ArrayList<String>(2);
            mayArrayList.add("参数N");
            mayArrayList.add("参数M");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("BIAS")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            maxArrayList.add("kline_index_bias1");
            maxArrayList.add("kline_index_bias2");
            maxArrayList.add("kline_index_bias3");
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            mayArrayList.add("日");
            mayArrayList.add("日");
            mayArrayList.add("日");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("BOLL")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(2);
            maxArrayList.add("kline_index_boll1");
            maxArrayList.add("kline_index_boll2");
            ArrayList<String> mayArrayList = new ArrayList<String>(2);
            mayArrayList.add("日");
            mayArrayList.add("宽度");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("DMA")) {
            // The capacity of 2 is only a sizing hint: ArrayList grows as needed, so both DMA
            // lists end up with three entries.
            ArrayList<String> maxArrayList = new ArrayList<String>(2);
            maxArrayList.add("kline_index_dma1");
            maxArrayList.add("kline_index_dma2");
            maxArrayList.add("kline_index_dma3");
            ArrayList<String> mayArrayList = new ArrayList<String>(2);
            mayArrayList.add("短期");
            mayArrayList.add("长期");
            mayArrayList.add("参数M");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("VR")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(1);
            maxArrayList.add("kline_index_vr1");
            ArrayList<String> mayArrayList = new ArrayList<String>(1);
            mayArrayList.add("日");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("VOL")) {
            // VOL reserves room for three but holds two keys and two labels, MA1 and MA2.
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            maxArrayList.add("kline_index_volhs1");
            maxArrayList.add("kline_index_volhs2");

            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            mayArrayList.add("MA1");
            mayArrayList.add("MA2");

            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("DMI")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(2);
            maxArrayList.add("kline_index_dmi1");
            maxArrayList.add("kline_index_dmi2");
            ArrayList<String> mayArrayList = new ArrayList<String>(2);
            mayArrayList.add("参数N");
            mayArrayList.add("参数M");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("CCI")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(1);
            maxArrayList.add("kline_index_cci1");
            ArrayList<String> mayArrayList = new ArrayList<String>(1);
            mayArrayList.add("日");
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("ASI")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(3);
            ArrayList<String> mayArrayList = new ArrayList<String>(3);
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        } else if (keys.equals("OBV")) {
            ArrayList<String> maxArrayList = new ArrayList<String>(1);
            ArrayList<String> mayArrayList = new ArrayList<String>(1);
            localIndicatorSpec = new IndicatorSpec(values, maxArrayList, mayArrayList);
        }
        // Still null when no branch matched, so callers must check the result before using it.
        return localIndicatorSpec;
    }
}
