/*
 * Plays two roles. Built with no arguments, it is a request that gathers item keys and type bytes
 * into a CodeList registered as the frame filter. Built from bytes, it is a reply that parses
 * records into a RecordIndex and exposes one selected record through getters. setIndex or
 * selectByCode chooses the record and the number formatter for its key. With nothing selected, the
 * getters return zero, an empty string or null.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecurityInfo;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.data.tagged.index.RecordIndex;
import com.wellebex.data.tagged.index.TaggedRecord;
import com.wellebex.net.connection.ConnectionManager;

import java.text.NumberFormat;
import java.util.List;

public final class QuoteMessage extends MinuteBaseMessage
{
    public static final byte[] EMPTY_BYTES = new byte[] {};

    /**
     * On a reply built this way, subscription stays null, so addCode, addType and appendTypes do
     * nothing.
     */
    public QuoteMessage(byte[] data) {
        super(data);

        setFunctionId(1039);
        setBytes(data);
    }

    public final void addCode(ItemKey code)
    {
        if (code == null || subscription == null) {
            return;
        }

        // After each addition, the request buffer's count is set to the CodeList's code count.
        subscription.addCode(code);
        dataBuffer.setCount((short)subscription.getCodeCount());

        appendRecord(code);
    }

    public final void addType(byte type) {
        if (subscription != null) {
            subscription.addType(type);
            // CodeList drops repeated type bytes, so adding a type already present writes an
            // unchanged count.
            dataBuffer.setType((short)subscription.getTypeCount());
        }
    }

    public final void appendTypes(byte[] types) {
        if (types != null && subscription != null) {
            subscription.addTypes(types);
            dataBuffer.setType((short)subscription.getTypeCount());
        }
    }

    @Override
    public final int getRecordCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void setIndex(int index) {
        // An out-of-range index leaves the current record and the formatter as they were.
        if (items != null && index >= 0 && index < items.size()) {
            current = items.get(index);

            if (current != null) {
                formatter = SecurityInfoReport.formatFor(current.getKey());
            }
        }
    }

    @Override
    public final boolean setBytes(byte[] data)
    {
        if (data == null) {
            return false;
        }

        boolean success = false;

        try {
            // If parsing throws, the method returns false and items keeps the records from the
            // last successful parse.
            snapshot = new RecordIndex(data);
            packet = snapshot;
            refreshFromPacket();

            items = snapshot.getRecords();
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    public final boolean selectByCode(ItemKey code)
    {
        this.code = code;
        // The code is stored and the scale updated even when no record matches. Afterwards,
        // getVolume uses this code's type while no record is selected.
        updateScale(code);

        // snapshot is set only by a successful setBytes, so this method needs a parsed reply. When
        // no record matches, current keeps the record selected before, so the getters go on
        // reporting it.
        TaggedRecord record = snapshot.findRecord(code);
        boolean success;

        if (record != null) {

            current = record;
            formatter = SecurityInfoReport.formatFor(current.getKey());

            success = true;

        } else {

            success = false;
        }

        return success;
    }

    public final float getPrice() {
        // Price, the high and low texts, turnover rate, net change and the non-turnover volume
        // divide by scale; the other getters return the record's raw values.
        return current == null ? 0 : current.getLayer() / scale;
    }

    public final String getPriceText() {
        // formatter stays null until a record has been selected, so the text getters need a
        // selection first.
        return formatter.format(getPrice());
    }

    public final String getHighText() {
        return formatter.format(current == null ? 0 : current.getStrokeStyle() / scale);
    }

    public final String getLowText() {
        return formatter.format(current == null ? 0 : current.getAlignment() / scale);
    }

    public final float getVolume()
    {
        float volume = 0;

        // for these code types a non-zero getTurnoverRate() value is used instead
        ItemKey key = getCurrentCode();
        // Example: type 0x4123 & 0xF000 is 0x4000, and 0x5310 & 0xFF00 is 0x5300; both take the
        // turnover path whenever that value is non-zero.
        if (key != null && ((key.getType() & 0xF000) == 0x4000 || (key.getType() & 0xFF00) == 0x5300 || (key.getType() & 0xFF00) == 0x5400) && getTurnoverRate() != 0)
        {
            volume = getTurnoverRate();
        }
        else
        {
            volume = current == null ? 0 : current.getPriority() / scale;
        }

        return volume;
    }

    public final ItemKey getCurrentCode()
    {
        // With no selection, this falls back to the code last passed to selectByCode, which may be
        // null.
        return current != null ? current.getKey() : code;
    }

    public final String getName()
    {
        return current == null ? "" : current.getLabel();
    }

    public final float getRate()
    {
        return current == null ? 0 : current.getOffsetY();
    }

    public final long getTotalAmount()
    {
        return current == null ? 0 : current.getTimestamp();
    }

    public final float getSettlement()
    {
        return current == null ? 0 : current.getAngle();
    }

    public final float getMaxPrice()
    {
        return current == null ? 0 : current.getMargin();
    }


    /** 持仓量（标签50） */
    public final long getPosition()
    {
        return current == null ? 0 : current.getSeed();
    }

    public final int getLots()
    {
        // A non-zero color index from the record wins. Otherwise keys with type mask 0x1000
        // default to 100 and all others to 1. With no selection the result is 1.
        int lots = 1;

        if (current != null) {
            lots = current.getColorIndex();
            if (lots == 0) {
                lots = current.getKey().getTypeMask() == 0x1000 ? 100 : 1;
            }
        }

        return lots;
    }

    public final float getHigh()
    {
        return current == null ? 0 : current.getOffsetX();
    }

    public final float getLow()
    {
        return current == null ? 0 : current.getSpacing();
    }

    public final float getOpen()
    {
        return current == null ? 0 : current.getAscentHint();
    }

    public final float getClose()
    {
        return current == null ? 0 : current.getDescentHint();
    }

    public final float getPreClose()
    {
        return current == null ? 0 : current.getCellHeight();
    }

    public final float getAverage()
    {
        return current == null ? 0 : current.getBaseline();
    }

    public final float getBid()
    {
        return current == null ? 0 : current.getLineSpacing();
    }

    public final float getAsk()
    {
        return current == null ? 0 : current.getLetterSpacing();
    }

    public final float getBidVolume()
    {
        return current == null ? 0 : current.getTracking();
    }

    public final float getAskVolume()
    {
        return current == null ? 0 : current.getKerning();
    }

    public final float getTurnoverRate()
    {
        return current == null ? 0 : current.getZOrder() / scale;
    }

    public final float getNetChange()
    {
        return current == null ? 0 : current.getRatio() / scale;
    }

    public final int getDecimals()
    {
        return current == null ? 0 : current.getFillColor();
    }

    public final int getUnit()
    {
        return current == null ? 0 : current.getStrokeWidth();
    }

    public final int getStatus()
    {
        return current == null ? 0 : current.getFlags();
    }

    public final int getStatusCode()
    {
        return current == null ? 0 : current.getStatus();
    }

    @Override
    public final Object getPacketData()
    {
        return items;
    }

    public final SecurityInfo getDetail()
    {
        return current == null ? null : current.getExtra();
    }

    public final int getLevel()
    {
        return current == null ? 0 : current.getMode();
    }

    public final long getTimestamp()
    {
        return current == null ? 0 : current.getDeadline();
    }

    public final String getSymbol()
    {
        return current == null ? null : current.getRemark();
    }

    protected ItemKey code;

    private RecordIndex snapshot = null;

    private CodeList subscription = null;

    private List<TaggedRecord> items = null;
    private TaggedRecord current = null;

    private NumberFormat formatter = null;

    public QuoteMessage()
    {
        // Request constructor. On port 64 it replaces both the function id and the data tag with
        // 0x140F.
        super(1039, 1039);

        if (ConnectionManager.getInstance().getPort() == 64) {
            this.setFunctionId(0x140F);
            this.setDataTag(0x140F);
        }

        subscription = new CodeList();

        // Types 1 and 72 are added after the CodeList is registered, so a new request starts with
        // typeCount 2.
        setFrameFilter(subscription);

        addType((byte) 1);
        addType((byte) 72);
    }

    // 以下为调用方使用的名称

    public final ItemKey getCode4() {
        return getCurrentCode();
    }

    public final ItemKey getCodeInfo() {
        return getCurrentCode();
    }

    public final ItemKey getKey() {
        return getCurrentCode();
    }

    public final boolean findItem(ItemKey code) {
        // Stores the code, and moves the selection when a record matches.
        return selectByCode(code);
    }

    public final boolean isSameKey(ItemKey code) {
        // Despite its name, this changes the selection exactly as findItem does.
        return selectByCode(code);
    }

    public final float getNewPrice() {
        return getPrice();
    }

    public final String getStockName() {
        return getName();
    }

    public final float getClosePrice() {
        return getClose();
    }

    public final float getHighPrice() {
        return getHigh();
    }

    public final float getLowPrice() {
        return getLow();
    }

    public final float getSettlementPrice() {
        return getSettlement();
    }

    public final int getDecimal() {
        return getDecimals();
    }

    public final int getDataSize() {
        return getRecordCount();
    }

    public final void moveTo(int index) {
        setIndex(index);
    }

    public final void setQuoteKey(ItemKey code) {
        addCode(code);
    }

    public final void setRequestFlag(byte type) {
        addType(type);
    }

    // 综合页表头按字段号读取（见 ColligateHeadView.fillFieldList）：4、5、8、41 号字段，3 号为时间，12/14 号为量比

    public final float getPrevValueA() {
        // Reads the same record accessor as getMaxPrice, without scaling.
        return current == null ? 0 : current.getMargin();
    }

    public final float getPeRatio() {
        // Reads the same value as getRate.
        return current == null ? 0 : current.getOffsetY();
    }

    public final float getPrevValueB() {
        // Reads the same value as getClose.
        return current == null ? 0 : current.getDescentHint();
    }

    public final float getAmountRatio() {
        // Reads the same value as getBid.
        return current == null ? 0 : current.getLineSpacing();
    }

    public final float getVolumeRatioA() {
        // Reads the same value as getLow.
        return current == null ? 0 : current.getSpacing();
    }

    public final float getVolumeRatioB() {
        // Reads the same value as getOpen.
        return current == null ? 0 : current.getAscentHint();
    }

    public final long getPrevTime() {
        // Reads the same value as getTotalAmount.
        return current == null ? 0 : current.getTimestamp();
    }
}
