/*
 * Base for lists of IndexEntry rows parsed from an IndexTable body, with a cursor row for
 * subclasses. setBytes fills items and refreshes the base fields, and setIndex moves currentItem.
 */
package com.wellebex.protocol.packet;

import com.wellebex.a.b.index.IndexEntry;
import com.wellebex.a.b.index.IndexTable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteListBase extends MinuteBaseMessage {
    protected List<IndexEntry> items = new ArrayList<IndexEntry>();
    protected DecimalFormat priceFormat = SecurityInfoReport.TWO_DECIMAL_FORMAT;
    protected IndexEntry currentItem;
    
    protected QuoteListBase() {
        super(538, 538);
    }
    
    /**
     * setBytes is overridable, so a subclass's version runs here before that subclass's own fields
     * are initialised.
     */
    public QuoteListBase(byte[] body) {
        super(body);
        setFunctionId(538);
        setBytes(body);
    }
    
    @Override
    public boolean setBytes(byte[] body) {
 
        boolean success = false;
        try {
        	packet = new IndexTable(body);
        	items = ((IndexTable) packet).getEntries();
            refreshFromPacket();
            success = true;
        } catch (Exception e) {
            setErrorInfo("成交明细报文解包失败！");
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    
    @Override
    public final int size2() {
        return items.size();
    }
    
    /**
     * There is no bounds check beyond List.get, so a bad index throws and leaves currentItem
     * unchanged.
     */
    @Override
    public final void setIndex(int index) {
        currentItem = items.get(index);
    }
}
