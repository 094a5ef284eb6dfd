/*
 * Default trade-detail implementation: a request is built with setCode, and a response is parsed
 * into a list of SymbolEntry rows. setIndex picks a row and the getters read it, dividing the
 * three ratio fields by the inherited scale. locate sets format and scale for a security but does
 * not pick a row.
 */
package com.wellebex.protocol.packet;

import com.wellebex.image.index.SymbolBindTable;
import com.wellebex.image.index.SymbolEntry;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 分笔成交明细接口的默认实现基类
 */
public class TradeDetailBase extends MinuteBaseMessage implements TradeDetailView{
    /**
     * 当前明细的数据对象
     */
    protected SymbolEntry current;

    /**
     * 价格格式化对象
     */
    protected DecimalFormat format = SecurityInfoReport.TWO_DECIMAL_FORMAT;

    /**
     * 成交明细记录列表
     */
    protected List<SymbolEntry> items = new ArrayList<SymbolEntry>();

    /**
     * 用于请求的构造函数
     */
    public TradeDetailBase(){
        super(1537, 1537);
        // Port 64 moves the request to function 5633 and sets the data tag to match; otherwise
        // 1537 is kept. The response constructor always uses 1537.
        if(ConnectionManager.getInstance().getPort() == 64){
            // 使用5000段
            setFunctionId(5633);
            setDataTag(5633);
        }
    }

    /**
     * Lets subclasses set their own numbers without the port check above.
     */
    protected TradeDetailBase(int funcNo, int mainID){
        super(funcNo, mainID);
    }

    public TradeDetailBase(byte[] response){
        super(response);
        setFunctionId(1537);
        setBytes(response);
    }

    @Override
    public boolean setBytes(byte[] response){
        try{
            packet = new SymbolBindTable(response);
            items = ((SymbolBindTable)packet).getEntries();
            refreshFromPacket();
            return true;
        }catch(Exception e){
            setErrorInfo("成交明细报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }
    
    public void setCode(ItemKey code){
        if(code != null){
            setFrameFilter(code);
            appendRecord(code);
        }
    }

    @Override
    public final int size2(){
        return items.size();
    }
    
    @Override
    public final void setIndex(int position){
        // current is null until this has been called once, and every getter below reads it.
        current = items.get(position);
    }
    
    @Override
    public final boolean locate(ItemKey key){
        if(key != null){
            // Returns true for any non-null key.
            format = SecurityInfoReport.formatFor(key);
            updateScale(key);
            return true;
        }
        return false;
    }
    
    @Override
    public final short getPriceField(){
        return current.getNameIndex();
    }
    
    @Override
    public final float getRatioA(){
        return current.getValue() / scale;
    }
    
    @Override
    public final long getVolumeL(){
        return current.getAddress();
    }
    
    @Override
    public final float getRatioB(){
        return current.getOffset() / scale;
    }
    
    @Override
    public final float getRatioC(){
        return current.getLimit() / scale;
    }
}
