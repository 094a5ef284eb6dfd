/*
 * Requests and parses the security type table, function 5006. The request side lists type codes
 * through setSortField. Parsing a response builds a per-instance map from entry key to StockEntry
 * and a static map from field code to StockField, then publishes the report as the static
 * instance. The static helpers decimalsOf, formatFor, getBuyPrice, getVolumeLimit, getStockLevels
 * and findDetail read that static map, so their results change after each successful parse and use
 * built-in defaults before the first one.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.quote.stock.ShortListRequest;
import com.wellebex.quote.stock.StockEntry;
import com.wellebex.quote.stock.StockField;
import com.wellebex.quote.stock.StockListResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  证券代码与对应给的价格信息及单位集合最新报文组包解包
 */
public final class SecurityInfoReport extends MinuteBaseMessage{
    private StockListResponse dataPacket;
    private ShortListRequest header;
    /**
     * Last response that parsed without an exception; null until then, and a failed parse leaves
     * the previous one in place.
     */
    private static SecurityInfoReport instance;
    
    /**
     * Field code to StockField, shared by all instances and replaced as a whole by each parsed
     * response.
     */
    private static Map<Integer, StockField> stockIndex = null;
    private Map<Integer, StockEntry> codeMap;
    
    public final static DecimalFormat INT_FORMAT = new DecimalFormat("#0");
    public final static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#0.0");
    public final static DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.00");
    public final static DecimalFormat THREE_DECIMAL_FORMAT = new DecimalFormat("#0.000");

    /**
     * 用于请求的构造函数
     */
    public SecurityInfoReport(){
        super(5006, 5006);
        header = new ShortListRequest();
        dataBuffer.addPart(header);
        dataPacket = null;
        codeMap = null;
    }

    public SecurityInfoReport(byte[] response){
        super(response);
        dataPacket = null;
        header = null;
        codeMap = null;
        try{
            dataPacket = new StockListResponse(response, 0);
            if(dataPacket == null) return;
        }catch(Exception e){
            e.printStackTrace();
            return;
        }
        packet = dataPacket;
        codeMap = new HashMap<Integer, StockEntry>();
        StockEntry[] entries = dataPacket.entries;
        // A later entry with the same key replaces an earlier one.
        for(StockEntry entry : entries){
            codeMap.put(entry.position.key, entry);
        }
        
        stockIndex = new HashMap<Integer, StockField>();
        entries = dataPacket.entries;
        // 重新生成索引
        for(StockEntry entry : entries){
            StockField[] fields = entry.fields;
            for(StockField field : fields){
                // If several entries hold the same field code, the last one read is kept.
                stockIndex.put(field.code, field);
            }
        }
        // Published only after both maps are built.
        instance = this;
    }

    public static SecurityInfoReport getInstance(){
        return instance;
    }

    public final void setSortField(short stockType){
        if(header != null) header.addValue(stockType);
    }

    public static DecimalFormat formatFor(ItemKey security){
        DecimalFormat format;
        // Precision 3 builds "#0.000" as a new object on each call; precision 0 or less returns
        // the shared INT_FORMAT.
        int precision = decimalsOf(security);
        StringBuffer fmt = new StringBuffer();
        if(precision > 0){
            fmt.append("#0.");
            for(int i = 0; i < precision; ++i) fmt.append("0");
            format = new DecimalFormat(fmt.toString());
        }else format = INT_FORMAT;
        return format;
    }
    
    /**
     * 证券对应的价格小数位数
     */
    public static int decimalsOf(ItemKey stock){
        int decimalPlaces = 0;
        // A null key gets 2 places.
        if(stock == null) decimalPlaces = 2;
        else{
            StockField details = null;
            // A table entry wins when its pair list has more than one item and the last pair's
            // second value lies between 0 and 9; otherwise the type bits and the code prefix
            // decide.
            if(stockIndex != null) details = stockIndex.get(stock.getType());
            ShortPair[] buffer = (details != null) ? details.pairs : null;
            if(buffer != null && buffer.length > 1){
                ShortPair dec = buffer[buffer.length - 1];
                if(dec != null){
                    int cnt = dec.getSecond();
                    if(cnt >= 0 && cnt < 10) return cnt;
                }
            }
            // 按证券类别及代码前缀确定小数位数
            int type = stock.getType();
            // Example: type 0x1101 with code "1801" has low byte 1 and is not 0x1202, but it
            // starts with "18", so it gets 3 places; the same type with code "6001" falls through
            // to 2.
            if((type & 0xF000) == 0x1000){
                if(type == 0x1102 || type == 0x1203) return 3;
                if(type == 0x1103){
                    String num = stock.getName();
                    // Codes shorter than four characters give 2 here, before any prefix test.
                    if(num == null || num.length() < 4) return 2;
                    if(num.charAt(0) == '2' && num.charAt(1) == '0' || 
                            num.charAt(0) == '4' && num.charAt(1) == '2')
                        return 3;
                }else{
                    if((type & 0xFF) == 4 || (type & 0xFF) == 8) return 3;
                    if(type == 0x1202) return 2;
                    if((type & 0xFF) == 9) return 3;
                }
                String num = stock.getName();
                if(num == null || num.length() < 4) return 2;
                if(num.charAt(0) == '1' && num.charAt(1) == '8' ||
                        num.charAt(0) == '5' && num.charAt(1) == '0' && num.charAt(2) == '0' ||
                        num.charAt(0) == '5' && num.charAt(1) == '8' ||
                        num.charAt(0) == '0' && num.charAt(1) == '3' ||
                        num.charAt(0) == '1' && num.charAt(1) == '5' ||
                        num.charAt(0) == '4' && num.charAt(1) == '2') return 3;
            }else if((type & 0xF000) == 0x4000){
                // E.g. 0x4205 gives 2, 0x4504 gives 3, any other 0x45xx gives 1, and every other
                // 0x4xxx type gives 0.
                return (type == 0x4205) ? 2 : ((type & 0xFF00) == 0x4500 ? ((type == 0x4504) ? 3 : 1) : 0);
            }else if((type & 0xF000) == 0x8000)
                return 4;
            else if((type & 0xF000) == 0x2000)
                return 3;
            else if((type & 0xF000) == 0x7000)
                return ((type & 0xFF00) == 0x7300 || (type & 0xFF00) == 0x7500 || 
                        (type & 0xFF00) == 0x7600 || (type & 0xFF00) == 0x7400) ? 1 : 4;
            // Reached by 0x1000-family types with no matching prefix and by high nibbles not
            // listed above.
            decimalPlaces = 2;
        }
        return decimalPlaces;
    }
    
    /**
     * 该类证券时段表倒数第二项的首值, 缺省为800
     */
    public static int getBuyPrice(ItemKey stock){
        if(stock != null && stockIndex != null){
            StockField details = stockIndex.get(stock.getType());
            if(details != null){
                // Needs more than five pairs; with eight pairs, pairs[6] is read.
                return (details.pairs != null && details.pairs.length > 5) ? details.pairs[details.pairs.length - 2].getFirst() : 800;
            }
        }
        return 800;
    }
    
    /**
     * 该类证券时段表倒数第二项的次值, 缺省为0
     */
    public static int getVolumeLimit(ItemKey stock){
        if(stock != null && stockIndex != null){
            StockField details = stockIndex.get(stock.getType());
            if(details != null){
                return (details.pairs != null && details.pairs.length > 5) ? details.pairs[details.pairs.length - 2].getSecond() : 0;
            }
        }
        return 0;
    }

    public static List<ShortPair> getStockLevels(int type){
        List<ShortPair> list = new ArrayList<ShortPair>();
        if(stockIndex == null){
            // Before any table has been parsed, these two fixed pairs are returned.
            list.add(new ShortPair((short)570, (short)690));
            list.add(new ShortPair((short)780, (short)900));
        }else{
            StockField detail = stockIndex.get(type);
            if(detail != null){
                ShortPair[] pairs = detail.pairs;
                int index = 0;
                // The last pair is never added, and the walk stops at the first pair holding -1; a
                // type without a detail gives an empty list.
                while(pairs != null && index < pairs.length - 1){
                    ShortPair pair = pairs[index];
                    if(pair.getFirst() == -1 || pair.getSecond() == -1) break;
                    list.add(pair);
                    ++index;
                }
            }
        }
        return list;
    }

    public final List<StockEntry> getAllDetails(){
        if(codeMap != null){
            List<StockEntry> result = new ArrayList<StockEntry>();
            Collection<StockEntry> values = codeMap.values();
            if(values != null){
                Iterator<StockEntry> iter = values.iterator();
                if(iter != null){
                    while(iter.hasNext()) result.add(iter.next());
                    return result;
                }
            }
        }
        return null;
    }
    
    public final StockField[] getDetails(int code){
        return findDetails(code, 0xFF00);
    }
    
    public final StockField[] findDetails(int code, int mask){
        if(codeMap == null) return null;
        // The short cast sign-extends, so 0x8123 masked with 0xFF00 is looked up as -32512.
        StockEntry entry = codeMap.get((int)(short)(code & mask));
        return (entry != null) ? entry.fields : null;
    }
    
    public final ArrayList<StockField> getDetailsByType(short type){
        List<StockEntry> entries = getAllDetails();
        if(entries != null){
            ArrayList<StockField> result = new ArrayList<StockField>();
            for(StockEntry entry : entries){
                // Entries match on the top four bits only, and each match adds the fields of the
                // entry keyed by its 0xFF00 group.
                if(entry != null && (entry.position.key & 0xF000) == (type & 0xF000)){
                    // 取该类证券信息
                    StockField[] details = findDetails(entry.position.key & 0xFF00, 0xFF00);
                    if(details != null){
                        for(StockField detail : details) result.add(detail);
                    }
                }
            }
            return result;
        }
        return null;
    }
    
    public static StockField findDetail(int code){
        // Null until a response has been parsed.
        return (stockIndex == null) ? null : stockIndex.get(Integer.valueOf(code));
    }
}
