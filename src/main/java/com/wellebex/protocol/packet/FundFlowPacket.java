/*
 * Parses a fund-flow reply with function id 105 into ReportTable records and keeps a cursor over
 * them. selectByCode, setIndex or refresh selects currentEntry, its header key and a DecimalFormat
 * from SecurityInfoReport.formatFor. selectCalc then picks one ReportStats block of that entry,
 * and getCalcValue1 to getCalcValue6 read from the chosen block. Calls must come in that order:
 * select a row, then selectCalc, then the getters.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.report.ReportRecord;
import com.wellebex.report.ReportStats;
import com.wellebex.report.ReportTable;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public final class FundFlowPacket extends MinuteBaseMessage {
    private List<ReportRecord> records;

    public FundFlowPacket(byte msg[]) {
        super(msg);
        // The function id is set before setBytes parses the message.
        setFunctionId(105);
        setBytes(msg);
    }

    @Override
    public final boolean setBytes(byte msg[]) {
        try {
            packet = new ReportTable(msg);
            // When parsing fails, the error text is set and records keeps its earlier value, which
            // is null when called from the constructor.
            records = ((ReportTable) packet).getRecords();
            refreshFromPacket();
            return true;
        } catch (Exception e) {
            setErrorInfo("资金流数据解析失败！");
            return false;
        }
    }

    public final boolean selectByCode(ItemKey target) {
        if (target != null) {
            // currentRecord becomes the target even when nothing matches, while currentEntry and
            // decimalFormat stay on the previous row.
            currentRecord = target;
            Iterator<ReportRecord> iterator = records.iterator();
            ReportRecord entry;
            // A linear scan that stops at the first record whose header matches the target by
            // sameAs.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                entry = iterator.next();
            } while (!entry.getHeader().sameAs(target));
            currentEntry = entry;
            decimalFormat = SecurityInfoReport.formatFor(target);
            return true;
        }
        return false;
    }

    @Override
    public final void refresh() {
        // Re-reads the row at currentIndex and refreshes the key and the number format with it.
        if (records != null && currentIndex < records.size()) {
            currentEntry = records.get(currentIndex);
            currentRecord = currentEntry.getHeader();
            decimalFormat = SecurityInfoReport.formatFor(currentRecord);
        }
    }

    @Override
    public final void setIndex(int index) {
        // An index at or beyond the record count is ignored.
        if (records != null && index < records.size()) {
            currentEntry = records.get(index);
            currentRecord = currentEntry.getHeader();
            decimalFormat = SecurityInfoReport.formatFor(currentRecord);
        }
    }

    @Override
    public final int size2() {
        return records.size();
    }

    @Override
    public final Object getPacketData() {
        return records;
    }

    public final void selectCalc(int flowType) {
        // Flow types 1 to 5 pick the bid, ask, upper, lower and extra blocks. Any other value
        // leaves the earlier block in place.
        switch (flowType) {
            case 1:
                calcFormat = currentEntry.getBidBlock();
                break;

            case 2:
                calcFormat = currentEntry.getAskBlock();
                break;

            case 3:
                calcFormat = currentEntry.getUpperBlock();
                break;

            case 4:
                calcFormat = currentEntry.getLowerBlock();
                break;

            case 5:
                calcFormat = currentEntry.getExtraBlock();
                break;
            default:
                break;
        }
    }

    /**
     * The six getters return low, close, average, bid, ask and ratio of the block chosen by
     * selectCalc. Before the first selectCalc, calcFormat is null.
     */
    public final float getCalcValue1() {
        return calcFormat.getLow();
    }

    public final float getCalcValue2() {
        return calcFormat.getClose();
    }

    public final float getCalcValue3() {
        return calcFormat.getAverage();
    }

    public final float getCalcValue4() {
        return calcFormat.getBid();
    }

    public final float getCalcValue5() {
        return calcFormat.getAsk();
    }

    public final float getCalcValue6() {
        return calcFormat.getRatio();
    }

    private ReportRecord currentEntry;

    private ReportStats calcFormat;
    private DecimalFormat decimalFormat;

    protected ItemKey currentRecord;

    {
        // Runs before the constructor body, so a two-decimal format is already set before any row
        // has been chosen.
        decimalFormat = SecurityInfoReport.TWO_DECIMAL_FORMAT;
    }
}
