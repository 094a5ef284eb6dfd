/*
 * Builds a trade-detail request through an UnsubscribeRequest frame filter and parses the reply's
 * StatementList into SymbolEntry rows. feedPacket, setSortField, setSortOrder and reset2 configure
 * the request and do nothing on an instance made from a reply body. After setBytes, setIndex picks
 * a row and the getters read it, with three of them dividing by the scale that locate sets.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.protocol.packet.body.StatementList;
import com.wellebex.protocol.packet.body.UnsubscribeRequest;
import com.wellebex.packet.ItemKey;
import com.wellebex.image.index.SymbolEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交明细
 */
public final class TradeDetailChart extends MinuteBaseMessage implements TradeDetailView {
    private UnsubscribeRequest request;
    protected List<SymbolEntry> details = new ArrayList<SymbolEntry>();
    private StatementList statementList;
    protected SymbolEntry currentEntry;
    
    public TradeDetailChart() {
        super(1555, 1555);
        request = new UnsubscribeRequest();
        setFrameFilter(request);
    }
    
    public TradeDetailChart(byte[] body) {
        super(body);
        setFunctionId(1555);
        setBytes(body);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
    	boolean success = false;
        try {
            // On failure, details keeps its previous rows.
            statementList = new StatementList(body);
            packet = statementList;
            details = statementList.getItems();
            success = true;
        } catch (Exception e) {
        	setErrorInfo("成交明细报文解包失败！");
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    
    /**
     * On port 64, a code whose type has high byte 4352, 4608 or 4864 switches function id and data
     * tag to 5650; for example, type 4609 masks to 4608. Later codes do not undo the switch.
     */
    public final void feedPacket(ItemKey code) {
        if (request != null) {
            request.setKey(code);
            if (dataBuffer != null) {
            	ConnectionManager config = ConnectionManager.getInstance();
            	if (config.getPort() == 64) {
            		int type = code.getType() & 0xff00;
            		if (type == 4352 || type == 4608 || type == 4864) {
            			setFunctionId(5650);
            			setDataTag(5650);
            		}                                 
            	}
            }
        }
    }
    
    public final void setSortField(short sortField) {
        if (request != null) {
            request.setSequence(sortField);
        }
    }
    
    public final void reset2() {
        if (request != null) {
            request.clearStatus();
        }
    }
    
    public final void setSortOrder(short sortOrder) {
        if (request != null) {
            request.setFlag(sortOrder);
        }
    }
    
    @Override
    public final int size2() {
        return details.size();
    }
    
    /**
     * Must run before any getter, because currentEntry is null until then. There is no bounds
     * check beyond List.get.
     */
    @Override
    public final void setIndex(int index) {
        currentEntry = details.get(index);
    }
    
    /**
     * Only updates scale from the code. For null it returns false and leaves scale unchanged.
     */
    @Override
    public final boolean locate(ItemKey code) {
        boolean result = false;
        if (code != null) {
            updateScale(code);
            result = true;
        }
        return result;
    }
    
    @Override
    public final short getPriceField() {
        return currentEntry.getNameIndex();
    }
    
    @Override
    public final float getRatioA() {
        return currentEntry.getValue() / scale;
    }
    
    @Override
    public final long getVolumeL() {
        return currentEntry.getAddress();
    }
    
    @Override
    public final float getRatioB() {
        return currentEntry.getOffset() / scale;
    }
    
    @Override
    public final float getRatioC() {
        return currentEntry.getLimit() / scale;
    }
}
