/*
 * Parses push-data responses into a list of Command records and lets callers select one by key,
 * which fills the inherited snapshot, trade info, format and scale. setBytes reads a record count
 * and then walks the buffer record by record. select matches records by full key, while
 * containsCode and findItem match by name only.
 */
package com.wellebex.protocol.packet;

import com.wellebex.image.layout.Command;
import com.wellebex.image.layout.WideCommand;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 主推数据基报文
 */
public class MainPushDataBase extends SnapshotQuote{
    public MainPushDataBase(byte[] packet){
        super(packet);
        setFunctionId(101);
        setBytes(packet);
    }

    @Override
    public boolean setBytes(byte[] packet){
        if(packet == null) return false;
        this.packet = new Packet((byte)0);
        // The count is a little-endian short at offset 4 and records start at offset 6; each
        // record's computeSize moves the offset to the next one, e.g. two 40-byte records sit at
        // offsets 6 and 46.
        short count = ByteCodec.readShortLittle(packet, 4);
        if(count <= 0) count = 0;
        records = new ArrayList<Command>(count);
        int index = 6;
        for(int row = 0; row < count; ++row){
            try{
                Command record;
                // The port is checked on each pass of the loop; port 64 selects the wide record
                // layout.
                if(ConnectionManager.getInstance().getPort() == 64)
                    record = new WideCommand(packet, index);
                else record = new Command(packet, index);
                // Each record overwrites the packet header's key, so after the loop it holds the
                // last record's key.
                this.packet.getHeader().setItemKey(record.getHeader());
                index += record.computeSize();
                records.add(record);
            }catch(Exception e){
                // Records parsed before the failure stay in the list.
                setErrorInfo("主推数据解析失败！");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean select(ItemKey id){
        // security is set even when nothing matches, and in that case the previous record,
        // snapshot and trade info stay in place. The first record whose header is sameAs the key
        // wins.
        this.security = id;
        if(id != null && records != null){
            Iterator<Command> itr = records.iterator();
            while(itr.hasNext()){
                Command record = itr.next();
                if(record.getHeader().sameAs(id)){
                    currentRecord = record;
                    snapshot = currentRecord.getData();
                    tradeInfo = currentRecord.getInfo();
                    format = SecurityInfoReport.formatFor(id);
                    updateScale(id);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsCode(ItemKey id){
        if(id != null && records != null){
            Iterator<Command> itr = records.iterator();
            while(itr.hasNext()){
                Command record = itr.next();
                // Only names are compared, so records of different types that share a code both
                // match; findItem below returns the first such record.
                if(record.getHeader().getName().equals(id.getName())) return true;
            }
        }
        return false;
    }

    public final Command findItem(ItemKey security){
        if(security != null && records != null){
            Iterator<Command> itr = records.iterator();
            while(itr.hasNext()){
                Command record = itr.next();
                if(record.getHeader().getName().equals(security.getName())) return record;
            }
        }
        return null;
    }

    @Override
    public int size2(){
        return (records == null) ? 0 : records.size();
    }

    @Override
    public Object getPacketData(){
        return records;
    }

    /**
     * 推送点在当日分时中的序号（分钟数）
     */
    public final int getMinuteIndex(){
        return getQueueCount();
    }

    /**
     * 累计成交量
     */
    public final long getCumulativeVolume(){
        return getVolume();
    }

    /**
     * 成交金额
     */
    public final long getTurnover(){
        return getAmount();
    }
}
