/*
 * Wraps the AH pair comparison message, function 5005. The no-argument constructor builds a
 * request whose PairRequest body is filled through setStart and setCount. The byte-array
 * constructor parses a response into a list of PositionEntry rows. Callers pick a row with
 * setIndex, which also refreshes the inherited price scale, and then read that row through the
 * getters, so setIndex must run before any getter.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.quote.stock.StockField;
import com.wellebex.trade.protocol.position.PairRequest;
import com.wellebex.trade.protocol.position.PositionEntry;
import com.wellebex.trade.protocol.position.PositionList;

import java.util.List;

/**
 * AH对照报文解析器
 */
public final class ContrastReport extends MinuteBaseMessage{
    /**
     * Rows from the last successful parse; null when parsing fails, so size2 and setIndex need a
     * successful setBytes first.
     */
    private List<PositionEntry> contrastItems;
    private PositionEntry currentContrast;
    /**
     * Request body that carries the first pair asked for and the pair count; it is null on
     * response instances.
     */
    private PairRequest contrastRequest;

    /**
     * 用于请求的构造函数
     */
    public ContrastReport(){
        super(5005, 5005);
        contrastRequest = new PairRequest();
        setFrameFilter(contrastRequest);
    }

    /**
     * Response path: contrastRequest stays null here, so setStart and setCount only work on
     * request instances.
     */
    public ContrastReport(byte[] response){
        super(response);
        setFunctionId(5005);
        setBytes(response);
    }

    @Override
    public final boolean setBytes(byte[] response){
        try{
            contrastItems = new PositionList(response).getEntries();
            refreshFromPacket();
            return true;
        }catch(Exception e){
            setErrorInfo("AH对照报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    public final void setStart(short start){
        contrastRequest.setStart(start);
    }

    public final void setCount(short count){
        contrastRequest.setCount(count);
    }

    public final ItemKey getKey(){
        return currentContrast.getAccountInfo();
    }

    public final String getName(){
        return currentContrast.getAccountName();
    }

    public final int getAPrice(){
        return currentContrast.getType();
    }

    public final ItemKey getHKey(){
        return currentContrast.getPeerInfo();
    }

    public final String getHName(){
        return currentContrast.getPeerName();
    }

    public final int getHPrice(){
        return currentContrast.getPrice();
    }

    @Override
    public final void setIndex(int position){
        // Precision comes from the row's account key type; if no SecurityInfoReport has been
        // parsed yet or the type has no detail, scale keeps its previous value.
        currentContrast = contrastItems.get(position);
        // 更新精度
        ItemKey filter = currentContrast.getAccountInfo();
        if(filter != null && SecurityInfoReport.getInstance() != null){
            StockField details = SecurityInfoReport.getInstance().findDetail(filter.getType());
            if(details != null) scale = details.scale;
        }
    }

    @Override
    public final int size2(){
        return contrastItems.size();
    }

    @Override
    public final Object getPacketData(){
        return contrastItems;
    }
}
