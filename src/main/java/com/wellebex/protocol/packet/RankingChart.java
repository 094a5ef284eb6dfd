/*
 * Parses a SecurityList reply into SecurityEntry rows. setIndex selects a row and adapts
 * rankFormat and scale to that row's security, and getPacketData returns the whole list. The
 * no-argument constructor installs a SecurityKey request filter with function id 5003.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.trade.protocol.security.SecurityEntry;
import com.wellebex.trade.protocol.security.SecurityKey;
import com.wellebex.trade.protocol.security.SecurityList;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 综合排名
 */
public final class RankingChart extends MinuteBaseMessage {
    /**
     * Stays null until setBytes succeeds, so size2 and setIndex need a parsed reply first.
     */
    private List<SecurityEntry> rankItems;
    private SecurityKey rankModel;
    private SecurityEntry currentRank;
    private ItemKey currentQuote;
    private DecimalFormat rankFormat = SecurityInfoReport.TWO_DECIMAL_FORMAT;
    
    public RankingChart() {
        super(5003, 5003);
        rankModel = new SecurityKey();
        setFrameFilter(rankModel);
    }
    
    public RankingChart(byte[] body) {
        super(body);
        setBytes(body);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
    	boolean success = false;
        try {
        	packet = new SecurityList(body);
            rankItems = ((SecurityList) packet).getEntries();
            refreshFromPacket();
            success = true;
        } catch (Exception e) {
            setErrorInfo("综合排名报文解包失败！");
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    
    @Override
    public final int size2() {
        return rankItems.size();
    }
    
    @Override
    public final void setIndex(int index) {
        currentRank = rankItems.get(index);
        currentQuote = currentRank.getHeader();
        if (currentQuote != null) {
        	rankFormat = SecurityInfoReport.formatFor(currentQuote);
        }
        // scale changes only when SecurityInfoReport has a detail for the row's type. Otherwise it
        // keeps the value from the previously selected row or from earlier setup.
        if (currentQuote != null) {
            if (SecurityInfoReport.getInstance() != null) {
                if (SecurityInfoReport.getInstance().findDetail(currentQuote.getType()) != null)
                    scale = SecurityInfoReport.getInstance().findDetail(currentQuote.getType()).scale;
            }
        }
    }
    
    @Override
    public final Object getPacketData() {
        return rankItems;
    }
}
