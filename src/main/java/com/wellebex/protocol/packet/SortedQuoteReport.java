/*
 * Sorted quote message, function 0x0203. The request side carries a RawHeader body. A parsed
 * CommandList response supplies the latest records, which setIndex walks by position and select
 * finds by key, each filling the inherited record, snapshot, trade info and format.
 */
package com.wellebex.protocol.packet;

import com.wellebex.image.table.CommandList;
import com.wellebex.image.table.RawHeader;
import com.wellebex.packet.ItemKey;

/**
 * 指定排序简化报价
 */
public final class SortedQuoteReport extends SnapshotQuote{
    private RawHeader sortRequest;

    /**
     * 用于请求的构造函数
     */
    public SortedQuoteReport(){
        super(0x0203, 0x0203);
        sortRequest = new RawHeader();
        setFrameFilter(sortRequest);
    }

    public SortedQuoteReport(byte[] response){
        super(response);
        setFunctionId(0x0203);
        setBytes(response);
    }

    @Override
    public final boolean setBytes(byte[] response){
        try{
            packet = new CommandList(response);
            records = ((CommandList)packet).getLatest();
            return true;
        }catch(Exception e){
            setErrorInfo("指定排序报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void setIndex(int position){
        currentRecord = records.get(position);
        tradeInfo = currentRecord.getInfo();
        snapshot = currentRecord.getData();
        // Here security comes from the record itself, and format stays unchanged when it is null.
        security = currentRecord.getHeader();
        if(security != null) format = SecurityInfoReport.formatFor(security);
    }

    @Override
    public final boolean select(ItemKey id){
        // security is set before the lookup, so it keeps id even when the lookup fails. Any
        // exception from the lookup, including a null record reaching getData, gives false.
        security = id;
        if(id != null){
            try{
                currentRecord = ((CommandList)packet).findCommand(id);
                snapshot = currentRecord.getData();
                tradeInfo = currentRecord.getInfo();
                format = SecurityInfoReport.formatFor(id);
                return true;
            }catch(Exception e){
                return false;
            }
        }
        return false;
    }
}
