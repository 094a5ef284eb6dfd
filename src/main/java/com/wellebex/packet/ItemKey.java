/*
 * Identifies an item by a name (the code) and a 16-bit type, and converts it to and from an 8-byte
 * wire form: two little-endian type bytes, then six name bytes. The type decides how those six
 * bytes are handled. Four special sub-types go through the static keyBytes and keyNames tables,
 * one high-nibble category stores the name as a little-endian int, and all others hold raw
 * characters. Whenever name or type is set while the ConnectionManager is running, the name passes
 * through CodeNormalizer.
 */
package com.wellebex.packet;

import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.support.NumberUtils;
import com.wellebex.trade.protocol.code.CodeNormalizer;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ItemKey
    implements PacketElement, Serializable
{

    public ItemKey()
    {
    }

    /**
     * Splits a "type-name" string such as "4096-ABC" into type 4096 and name "ABC". Parts after a
     * second dash are ignored, input with no dash leaves both unset, and no normalization happens
     * here.
     */
    public ItemKey(String name)
    {
        if(name != null)
        {
            String ik[] = name.split("-");
            if(ik != null && ik.length >= 2)
            {
                this.name = ik[1];
                type = NumberUtils.parseInt(ik[0]);
            }
        }
    }

    /**
     * Unlike the string-parsing constructor, this one normalizes the name while the connection
     * manager is running.
     */
    public ItemKey(String name, int type)
    {
        this.name = name;
        this.type = type;
        if(ConnectionManager.getInstance().isRunning())
            this.name = CodeNormalizer.normalize(name, type);
    }

    public ItemKey(byte data[], int offset)
    {
        // With fewer than 8 bytes from offset the key stays empty: null name and type 0.
        if(data == null || data.length < offset + 8)
            return;
        // Adding the signed high byte times 256 and then masking gives the unsigned value; for
        // example, bytes 0x00 and 0x90 give -28672, masked to 0x9000.
        type = data[offset] & 0xff;
        type += data[offset + 1] * 256;
        type &= 0xffff;
        int pos = offset + 2;
        // Special sub-types hold six opaque bytes whose hex form is looked up in keyNames, so the
        // name is null unless that entry exists.
        if(isSpecialType())
        {
            byte rn[] = new byte[6];
            System.arraycopy(data, pos, rn, 0, 6);
            String key = QuoteMath.toHexString(rn);
            name = (String)keyNames.get(key);
        } else
        if(28672 == (type & 0xf000))
            name = String.valueOf(ByteCodec.readIntLittle(data, pos));
        else
        {
            // Other types read six bytes in the platform default charset and cut at the first NUL,
            // but a NUL in the first byte keeps all six.
            name = new String(data, pos, 6);
            int l = name.indexOf('\0');
            if(l > 0)
                name = name.substring(0, l);
        }
        if(ConnectionManager.getInstance().isRunning())
            name = CodeNormalizer.normalize(name, type);
    }

    public final int getType()
    {
        return type;
    }

    /**
     * The short is sign-extended into the int field, so values above 0x7FFF are stored and
     * returned as negatives.
     */
    public final void setType(short type)
    {
        this.type = type;
        if(ConnectionManager.getInstance().isRunning())
            name = CodeNormalizer.normalize(name, type);
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
        if(ConnectionManager.getInstance().isRunning())
            this.name = CodeNormalizer.normalize(name, type);
    }

    /**
     * 转化项Key为字节数据
     */
    public final byte[] toBytes()
    {
        // Name bytes that are not written stay zero, and the byte constructor strips that padding
        // at the first NUL.
        byte data[] = new byte[8];
        data[0] = (byte)(type & 0xff);
        data[1] = (byte)(type >> 8 & 0xff);
        byte cd[];
        if(isSpecialType())
        {
            cd = new byte[6];
            // Needs an entry of at most six bytes in keyBytes under this name.
            byte bs[] = (byte[])keyBytes.get(name);
            System.arraycopy(bs, 0, cd, 0, bs.length);
        } else
        if(28672 == (type & 0xf000))
        {
            cd = new byte[6];
            // The name must parse as a decimal int; its four bytes fill the first four of six, and
            // the last two are zero.
            int code = Integer.valueOf(name).intValue();
            byte bs[] = ByteCodec.intToBytes(code);
            System.arraycopy(bs, 0, cd, 0, 4);
            cd[4] = 0;
            cd[5] = 0;
        } else
        if(ConnectionManager.getInstance().isRunning()){
        	String code = name;
            // While the manager is running, one specific code in one category is swapped before
            // encoding, and every other name is written as it is.
            int typeHi = type & 0xf000;
            int typeLo = type & 0xff;
            if(typeHi == 4096 && typeLo == 0 && "000001".equals(code))
                code = "1A0001";
            cd = code.getBytes();
        } else{
            cd = name.getBytes();
        }

        // Encoded names longer than six bytes are not copied, so only the type is written and the
        // name bytes stay zero.
        if(cd.length <= 6){
            System.arraycopy(cd, 0, data, 2, cd.length);
        }
        return data;
    }

    public final int getSize()
    {
        return 8;
    }

    public final int getTypeMask()
    {
        return type & 0xf000;
    }

    public final int getSubTypeMask()
    {
        return type & 0xff00;
    }

    public final int getIndex()
    {
        return type & 0xff;
    }

    /**
     * Uses only the name, which keeps it consistent with equals; keys that differ only in type
     * land in the same bucket.
     */
    public int hashCode()
    {
        int prime = 31;
        int hasCode = prime + (name != null ? name.hashCode() : 0);
        return hasCode;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        if(getClass() != obj.getClass())
            return false;
        ItemKey other = (ItemKey)obj;
        // With a null name only the other name is checked, so two null-named keys are equal
        // whatever their types.
        if(name == null)
        {
            if(other.name != null)
                return false;
        } else
        if(!name.equals(other.name) || type != other.type)
            return false;
        return true;
    }

    /**
     * The same test as equals but with no identity or class check; other must not be null.
     */
    public final boolean sameAs(ItemKey other)
    {
        if(name == null)
        {
            if(other.name != null)
                return false;
        } else
        if(!name.equals(other.name) || type != other.type)
            return false;
        return true;
    }

    // 以下为调用方使用的名称:代码即name，代码类型即type，大类即type的高4位，小类即type的低8位

    public String getCode()
    {
        return getName();
    }

    public void setCode(String code)
    {
        setName(code);
    }

    public final int getCodeType()
    {
        return getType();
    }

    public final void setCodeType(short codeType)
    {
        setType(codeType);
    }

    public final boolean isSameCode(ItemKey other)
    {
        return sameAs(other);
    }

    /**
     * getKind, getMarketType and getMarket all return the same high four bits of type, while
     * getSubType returns the low byte.
     */
    public final int getKind()
    {
        return getTypeMask();
    }

    public final int getMarketType()
    {
        return getTypeMask();
    }

    public final int getSubType()
    {
        return getIndex();
    }

    public final int getMarket()
    {
        return getTypeMask();
    }

    // 交易所：type 的第二个 4 位（0x1100 上海为 1，0x1200 深圳为 2）
    public final int getExchange()
    {
        return (type >> 8) & 0x0f;
    }

    /**
     * 判断item type是否为特殊类型项
     */
    private boolean isSpecialType()
    {
        // Tests the high byte of type against the four sub-type values whose names go through the
        // lookup tables.
        int subType = type & 0xff00;
        return subType == 29440 || subType == 29696 || subType == 29952 || subType == 30208;
    }

    /**
     * Concurrent maps used only for special sub-types: keyBytes maps a name to its six wire bytes
     * for toBytes, and keyNames maps the hex form of those bytes back to a name.
     */
    public static Map keyBytes = new ConcurrentHashMap();
    public static Map keyNames = new ConcurrentHashMap();
    private String name;
    private int type;

}
