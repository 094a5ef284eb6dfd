/*
 * Parses push-data responses, function 107, the same way as its base class, except that every
 * record is read as a WideCommand whatever the connection port. The two extra-long getters read
 * values from the selected snapshot's extension.
 */
package com.wellebex.protocol.packet;

import com.wellebex.image.layout.Command;
import com.wellebex.image.layout.ImageHeader64;
import com.wellebex.image.layout.WideCommand;
import com.wellebex.packet.Packet;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

/**
 * 主推数据报文
 */
public final class MainPushData extends MainPushDataBase{
    public MainPushData(byte[] packet){
        super(packet);
        setFunctionId(107);
        // The base constructor has already dispatched to this override; this call parses again and
        // rebuilds records from scratch.
        setBytes(packet);
    }

    @Override
    public final boolean setBytes(byte[] packet){
        if(packet == null) return false;
        this.packet = new Packet((byte)0);
        short count = ByteCodec.readShortLittle(packet, 4);
        // A negative count is treated as zero, giving an empty record list and a true result.
        if(count <= 0) count = 0;
        records = new ArrayList<Command>(count);
        int index = 6;
        for(int row = 0; row < count; ++row){
            try{
                WideCommand record = new WideCommand(packet, index);
                this.packet.getHeader().setItemKey(record.getHeader());
                index += record.computeSize();
                records.add(record);
            }catch(Exception e){
                setErrorInfo("主推数据解析失败！");
                return false;
            }
        }
        return true;
    }

    @Override
    public final long getExtraLong1(){
        // Both extras are 0 unless select has stored a snapshot that is an ImageHeader64.
        return (snapshot == null || !(snapshot instanceof ImageHeader64)) ? 0 : ((ImageHeader64)snapshot).getExtension().getMetadata().getEnd();
    }

    @Override
    public final long getExtraLong2(){
        return (snapshot == null || !(snapshot instanceof ImageHeader64)) ? 0 : ((ImageHeader64)snapshot).getExtension().getTimestamp();
    }
}
