/*
 * Checks each K-line indicator class against hand-computed values on the six bars in BARS. Each
 * test sets the static periods it needs, builds the indicator from the shared list and reads
 * values by bar index, sometimes with a period as the first argument. restoreDefaultPeriods resets
 * those static periods after every test so no test's settings reach the next. The bars helper
 * turns the price table into the byte records StockCompDayData reads, so the indicators see the
 * same input layout as in use.
 */
package com.wellebex.a.c.a.a.i.indicator;

import static org.junit.Assert.assertEquals;

import com.wellebex.a.b.stockcomp.StockCompDayData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The K-line indicators on one short series, against values worked out by hand from each formula.
 * Bars (prices x1000 as the K-line answer carries them; turnover in the amount field):
 *
 * <pre>
 *  i  open   high   low    close  turnover
 *  0  10.0   10.5    9.5   10.0   1000
 *  1  10.0   11.5   10.0   11.0   2200
 *  2  11.0   12.0   11.0   12.0   3600
 *  3  12.0   12.0   10.5   11.0   2200
 *  4  11.0   13.0   11.0   13.0   5200
 *  5  13.0   14.0   12.5   14.0   7000
 * </pre>
 */
public class IndicatorsTest {
    /**
     * Shared by every test and never changed; each indicator is built fresh from it, so tests
     * interact only through the static periods.
     */
    private static final List<StockCompDayData> BARS = bars(new int[][] {
            {10000, 10500, 9500, 10000, 1000},
            {10000, 11500, 10000, 11000, 2200},
            {11000, 12000, 11000, 12000, 3600},
            {12000, 12000, 10500, 11000, 2200},
            {11000, 13000, 11000, 13000, 5200},
            {13000, 14000, 12500, 14000, 7000}});

    @After
    public void restoreDefaultPeriods() {
        // Periods live in static setters, so without this reset one test's settings would reach
        // later tests, whatever order JUnit runs them in.
        BiasIndicator.setPeriods(new int[] {6, 12, 24});
        BollingerIndicator.setPeriods(new int[] {20, 2});
        CciIndicator.setPeriods(new int[] {14});
        StochasticIndicator.setPeriods(new int[] {14, 28});
        Dma.setDefaultPeriods(new int[] {10, 50, 10});
        Dmi.setDefaultPeriods(new int[] {14, 6});
        MultiPeriodStrengthIndicator.setPeriods(new int[] {6, 12, 24});
        UpDownRatioIndicator.setWindowSizes(new int[] {12, 6});
        VolumeDirectionIndicator.setPeriods(new int[] {24});
        Kdj.setDefaultPeriods(new int[] {9, 3, 3});
    }

    @Test
    public void biasIsDistanceOfCloseFromItsAverage() {
        // getValue takes the period first and the bar index second, as the calls below use it.
        BiasIndicator.setPeriods(new int[] {3, 4, 5});
        BiasIndicator bias = new BiasIndicator(BARS);
        // MA3(5) = (11+13+14)/3 = 12.6667; 100*(14-12.6667)/12.6667 = 10.5263
        assertEquals(10.5263f, bias.getValue(3, 5), 1e-3f);
        // MA5(5) = (11+12+11+13+14)/5 = 12.2; 100*(14-12.2)/12.2 = 14.7541
        assertEquals(14.7541f, bias.getValue(5, 5), 1e-3f);
        // With too few bars for the period BIAS gives 0 rather than averaging the bars that exist;
        // the exact tolerance pins that.
        assertEquals(0f, bias.getValue(3, 1), 0f); // fewer than 3 bars
    }

    @Test
    public void bollingerBandsAreMeanPlusMinusKDeviations() {
        // The two settings are the window length, 3 bars, and the band width, 2 deviations.
        BollingerIndicator.setPeriods(new int[] {3, 2});
        BollingerIndicator boll = new BollingerIndicator(BARS);
        // closes 11000, 13000, 14000: mid 12666.67, sd = sqrt(4666666.67/3) = 1247.22
        assertEquals(12666.667f, boll.getMid(5), 0.01f);
        // Upper and lower add and subtract 2*1247.22 = 2494.44 from the mid; that deviation
        // divides by n, and dividing by n-1 would move both bands.
        assertEquals(15161.105f, boll.getUpper(5), 0.01f);
        assertEquals(10172.228f, boll.getLower(5), 0.01f);
        // at bar 1 only two closes exist: mid 10500, sd 500
        assertEquals(11500f, boll.getUpper(1), 0.01f);
        // Unlike BIAS, Bollinger shortens the window to the bars that exist instead of returning
        // 0.
        assertEquals(9500f, boll.getLower(1), 0.01f);
    }

    @Test
    public void cciComparesTypicalPriceWithItsMeanDeviation() {
        CciIndicator.setPeriods(new int[] {3});
        // The divisor is 0.015 times the mean absolute deviation of the typical price from its
        // 3-bar mean.
        CciIndicator cci = new CciIndicator(BARS);
        // TP = (H+L+C)/3: 10000, 10833.3, 11666.7, 11166.7, 12333.3, 13500
        // bar 5: mean 12333.3, mean deviation 777.8: 1166.7/(0.015*777.8) = 100
        assertEquals(100f, cci.getValue(5), 1e-2f);
        // bar 3: mean 11222.2, mean deviation 296.3: -55.6/(0.015*296.3) = -12.5
        assertEquals(-12.5f, cci.getValue(3), 1e-2f);
        // Like BIAS, CCI gives 0 while fewer bars than the period exist.
        assertEquals(0f, cci.getValue(1), 0f);
    }

    @Test
    public void asiSumsTheSwingIndexAndMasiAveragesIt() {
        AsiIndicator asi = new AsiIndicator(BARS);
        // bar 1: LC 10, AA 1.5, BB 0, CC |11.5-9.5| = 2, DD 0 -> R = CC + DD/4 = 2;
        //        X = 1 + 0.5 + 0 = 1.5; SI = 16*1.5/2*1.5 = 18
        assertEquals(18f, asi.getAsi(1), 1e-3f);
        // bar 3: LC 12, AA 0, BB 1.5, CC 1, DD 1 -> R = BB + AA/2 + DD/4 = 1.75;
        //        X = -1 - 0.5 + 1 = -0.5; SI = 16*(-0.5)/1.75*1.5 = -6.8571
        // SI: 0, 18, 17.7778, -6.8571, 23.2727, 16 -> ASI(5) = 68.1934
        assertEquals(28.9206f, asi.getAsi(3), 1e-3f);
        // The bar-3 value is the running sum 0 + 18 + 17.7778 - 6.8571 = 28.9206; bar 5 adds
        // 23.2727 and 16.
        assertEquals(68.1934f, asi.getAsi(5), 1e-3f);
        // MASI(5) = (0 + 18 + 35.7778 + 28.9206 + 52.1934 + 68.1934)/6 = 33.8475
        assertEquals(33.8475f, asi.getMasi(5), 1e-3f);
    }

    @Test
    public void kdjSmoothsRsvAndClampsToHundred() {
        // Periods stay at the restored 9, 3, 3; with six bars the 9-bar RSV window always starts
        // at bar 0, so its low is 9.5 throughout.
        Kdj kdj = new Kdj(BARS);
        // bar 0: RSV = 100*(10-9.5)/(10.5-9.5) = 50 = K = D = J
        assertEquals(50f, kdj.getK(0), 1e-3f);
        // bar 1: RSV = 100*(11-9.5)/(11.5-9.5) = 75; K = (2*50+75)/3 = 58.3333; D = (2*50+58.3333)/3 = 52.7778
        assertEquals(58.3333f, kdj.getK(1), 1e-3f);
        // K and D start from the first RSV, so each step keeps two thirds of the previous value
        // and adds a third of the new input.
        assertEquals(52.7778f, kdj.getD(1), 1e-3f);
        assertEquals(69.4444f, kdj.getJ(1), 1e-3f); // 3K - 2D
        // bar 3: RSV = 100*(11-9.5)/(12-9.5) = 60; K = 68.1481, D = 62.2222, J = 80
        assertEquals(80f, kdj.getJ(3), 1e-3f);
        // bar 4: K = 78.7654, D = 67.7366, J = 100.823 -> clamped to 100
        assertEquals(100f, kdj.getJ(4), 0f);
    }

    @Test
    public void kdjWindowOfAnotherLengthEndsAtTheBar() {
        // Only the RSV window shrinks; up to bar 2 the window still starts at bar 0, so K(0) and
        // K(1) equal the default-period values used below.
        Kdj.setDefaultPeriods(new int[] {3, 3, 3});
        Kdj kdj = new Kdj(BARS);
        // bar 2: RSV over bars 0..2 = 100*(12-9.5)/(12-9.5) = 100; K = (2*58.3333+100)/3 = 72.2222
        assertEquals(72.2222f, kdj.getK(2), 1e-3f);
        // bar 3: RSV over bars 1..3 = 100*(11-10)/(12-10) = 50; K = (2*72.2222+50)/3 = 64.8148
        assertEquals(64.8148f, kdj.getK(3), 1e-3f);
    }

    @Test
    public void macdIsTwiceDifMinusDea() {
        Macd macd = new Macd(BARS);
        // Bar 0 seeds both averages with the first close, 10, and DEA with 0, so every line is 0
        // there.
        assertEquals(0f, macd.getMacd(0), 0f);
        // bar 1: EMA12 = (2*11 + 11*10)/13 = 10.153846, EMA26 = (2*11 + 25*10)/27 = 10.074074
        // DIF = 0.079772, DEA = (0*8 + 2*DIF)/10 = 0.015954, MACD = 2*(DIF-DEA) = 0.127635
        assertEquals(0.079772f, macd.getDif(1), 1e-5f);
        // DEA's weights, 2 of 10, follow the same 2/(N+1) rule as the EMA weights 2 of 13 and 2 of
        // 27, giving N = 9.
        assertEquals(0.015954f, macd.getDea(1), 1e-5f);
        assertEquals(0.127635f, macd.getMacd(1), 1e-5f);
        // continuing the same recurrences to bar 5: DIF 0.643725, DEA 0.258448, MACD 0.770554
        assertEquals(0.770554f, macd.getMacd(5), 1e-4f);
    }

    @Test
    public void obvAddsTurnoverOnUpClosesAndSubtractsOnDownCloses() {
        // Bar 0 has no previous close and its turnover counts as positive; all sums are whole
        // numbers, hence tolerance 0.
        Obv obv = new Obv(BARS);
        // 1000, +2200, +3600, -2200, +5200, +7000
        assertEquals(1000f, obv.getObv(0), 0f);
        assertEquals(6800f, obv.getObv(2), 0f);
        // Bar 3 closes at 11, below 12, so its 2200 is subtracted: 6800 - 2200 = 4600.
        assertEquals(4600f, obv.getObv(3), 0f);
        assertEquals(16800f, obv.getObv(5), 0f);
    }

    @Test
    public void williamsIsDistanceBelowTheHighestHigh() {
        StochasticIndicator.setPeriods(new int[] {3, 5});
        // Periods 3 and 5 are passed as the first argument of getValue; 5 at bar 3 shows the
        // window shrinking to the four bars that exist.
        StochasticIndicator wr = new StochasticIndicator(BARS);
        // bar 3, 3 bars: high 12, low 10: 100*(12-11)/2 = 50
        assertEquals(50f, wr.getValue(3, 3), 1e-3f);
        // bar 3, 5 bars (only 4 exist): high 12, low 9.5: 100*(12-11)/2.5 = 40
        assertEquals(40f, wr.getValue(5, 3), 1e-3f);
        // Over bars 3 to 5 the highest high, 14, equals the close, 14, so the distance below the
        // high is 0.
        assertEquals(0f, wr.getValue(3, 5), 1e-3f); // close at the high
    }

    @Test
    public void turnoverAveragesUseWholeUnits() {
        // No setter is used: the short average spans 5 bars and the long one 10, as the expected
        // values show, and both divide in whole units with the fraction dropped.
        TurnoverAverageIndicator ma = new TurnoverAverageIndicator(BARS);
        // 5 bars: (2200+3600+2200+5200+7000)/5 = 4040
        assertEquals(4040f, ma.getShortMa(5), 0f);
        // 3 bars: 6800/3 = 2266 (whole units)
        assertEquals(2266f, ma.getShortMa(2), 0f);
        // 10 bars, 6 exist: 21200/6 = 3533
        assertEquals(3533f, ma.getLongMa(5), 0f);
    }

    @Test
    public void dmaIsShortMinusLongAverage() {
        // The three periods are the short average 2, the long average 4 and the smoothing 2.
        Dma.setDefaultPeriods(new int[] {2, 4, 2});
        Dma dma = new Dma(BARS);
        // bar 2: MA2 = 11.5, MA4 (3 bars) = 11; bar 5: MA2 = 13.5, MA4 = 12.5
        assertEquals(0.5f, dma.getDma(2), 1e-4f);
        // The 0.25 averaged below is DMA at bar 4: MA2 = (11+13)/2 = 12 minus MA4 =
        // (11+12+11+13)/4 = 11.75.
        assertEquals(1.0f, dma.getDma(5), 1e-4f);
        // smoothed over 2: (0.25 + 1.0)/2
        assertEquals(0.625f, dma.getDmaSmoothed(5), 1e-4f);
    }

    @Test
    public void dmiWeighsDirectionalMovesAgainstTrueRange() {
        Dmi.setDefaultPeriods(new int[] {3, 2});
        // With period 3 the movements and true ranges are summed, not averaged, over bars 1 to 3:
        // +DM 1.5, -DM 0.5, TR 4, which gives the two percentages.
        Dmi dmi = new Dmi(BARS);
        // bars 1-3: +DM 1, 0.5, 0; -DM 0, 0, 0.5; TR 1.5, 1, 1.5
        assertEquals(37.5f, dmi.getPdi(3), 1e-3f); // 1.5/4*100
        assertEquals(12.5f, dmi.getMdi(3), 1e-3f); // 0.5/4*100
        // DX: 100, 100, 50, 50, 60; ADX over 2: 75 at bar 3, 55 at bar 5
        assertEquals(75f, dmi.getAdx(3), 1e-3f);
        // The DX list starts at bar 1, so ADX at bar 3 averages the bar-2 and bar-3 values, 100
        // and 50, and ADX at bar 5 averages 50 and 60.
        assertEquals(55f, dmi.getAdx(5), 1e-3f);
        // ADXR(5) = (ADX(5) + ADX(3))/2 = (55 + 75)/2
        assertEquals(65f, dmi.getAdxr(5), 1e-3f);
    }

    @Test
    public void rsiSplitsCloseChangesIntoUpAndDownPower() {
        MultiPeriodStrengthIndicator.setPeriods(new int[] {3, 4, 5});
        // The first argument of getValueAt picks period 3. Bar 3 is the first with a full window
        // of three changes, averaged plainly; from bar 4 each step keeps two thirds of the
        // previous up and down averages and adds a third of the new change.
        MultiPeriodStrengthIndicator rsi = new MultiPeriodStrengthIndicator(BARS);
        // changes: 0 (close - open of bar 0), +1000, +1000, -1000, +2000, +1000
        assertEquals(50f, rsi.getValueAt(3, 1), 0f); // no power yet
        // window sums over 3: bar 3 up 2000/3, down 1000/3 -> 66.667
        assertEquals(66.667f, rsi.getValueAt(3, 3), 1e-2f);
        // then smoothed: up (666.67*2 + 2000)/3 = 1111.11, down 333.33*2/3 = 222.22 -> 83.333
        assertEquals(83.333f, rsi.getValueAt(3, 4), 1e-2f);
        // up (1111.11*2 + 1000)/3 = 1074.07, down 222.22*2/3 = 148.15 -> 87.879
        assertEquals(87.879f, rsi.getValueAt(3, 5), 1e-2f);
    }

    @Test
    public void psyCountsUpDaysInTheWindow() {
        UpDownRatioIndicator.setWindowSizes(new int[] {3, 2});
        // A bar counts as up when its close beats the previous close, so bar 3, from 12 to 11, is
        // down and bar 0 is neither.
        UpDownRatioIndicator psy = new UpDownRatioIndicator(BARS);
        // up days at bars 1, 2, 4, 5; before the window is full the count is over bars seen
        assertEquals(66.667f, psy.getPsy(2), 1e-2f); // 2 of 3
        assertEquals(50f, psy.getPsy(3), 1e-2f); // 2 of 4
        assertEquals(66.667f, psy.getPsy(4), 1e-2f); // moves 2..4: 2 of 3 (bar 1 left the window)
        // signal: average of the last 2 ratios, (66.667 + 50)/2
        assertEquals(58.333f, psy.getSignal(3), 1e-2f);
    }

    @Test
    public void volumeRatioComparesUpAndDownTurnoverWithHalfTheFlat() {
        VolumeDirectionIndicator.setPeriods(new int[] {3});
        // Each bar is up, down or flat by its close against the previous close; half of the flat
        // turnover goes to each side of the ratio.
        VolumeDirectionIndicator vr = new VolumeDirectionIndicator(BARS);
        // bar 0 starts as flat: bar 1 (up 2200): (1000/2 + 2200)/(1000/2 + 0)*100 = 540
        assertEquals(540f, vr.getValue(1), 1e-2f);
        // bar 3: bar 0 has left the 3-bar window: ups 2200+3600, downs 2200, flat 0 -> 263.636
        assertEquals(263.636f, vr.getValue(3), 1e-2f);
        // bar 5: window bars 3..5: ups 5200+7000, downs 2200 -> 554.545
        assertEquals(554.545f, vr.getValue(5), 1e-2f);
    }

    /** Builds the bars the way the K-line answer is read: 32-byte little-endian day records. */
    private static List<StockCompDayData> bars(int[][] rows) {
        // Each record is eight little-endian ints: a key that rises by one per bar, open, high,
        // low, close, 0, turnover and 0.
        ByteBuffer b = ByteBuffer.allocate(32 * rows.length).order(ByteOrder.LITTLE_ENDIAN);
        List<StockCompDayData> list = new ArrayList<StockCompDayData>();
        for (int i = 0; i < rows.length; i++) {
            int[] r = rows[i];
            b.putInt(20240102 + i).putInt(r[0]).putInt(r[1]).putInt(r[2]).putInt(r[3]).putInt(0).putInt(r[4]).putInt(0);
        }
        try {
            for (int i = 0; i < rows.length; i++) {
                // b.array() is the whole backing array; the offset 32*i picks the record, so every
                // StockCompDayData reads from the same bytes.
                list.add(new StockCompDayData(b.array(), 32 * i, false));
            }
        } catch (Exception e) {
            // Any read failure becomes an AssertionError thrown while BARS is initialized, which
            // fails the whole class.
            throw new AssertionError(e);
        }
        return list;
    }
}
