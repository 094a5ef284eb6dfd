/*
 * Holds string parameters in a public map and tests two such maps for a match by size and per-key
 * value.
 */
package com.wellebex.subscribe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ParamMap {
     
    public Map<String, String> params = new HashMap<String, String>();
     
    public final int getSize() {
         
        return params.size();
    }
     
    /**
     * 比较两个ParamMap是否匹配
     * 
     * @param right 另一个对象
     * 
     * @return boolean 是否匹配，true:是；false：否
     */
    public final boolean matches(ParamMap right) {
         
        // Sizes are compared first, so when they agree and every key of this map finds an equal
        // value in right, the maps hold the same keys; right must not be null.
        int dstSize = right.getSize();
        if (getSize() == dstSize) {
             
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                 
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String vlue = entry.getValue();
                String retVlue = right.params.containsKey(key) ? right.params.get(key) : null;
                 
                // Objects.equals treats two nulls as equal.
                if (!Objects.equals(vlue, retVlue)) {
                     
                    return false;
                }
            }
             
            return true;
        }
         
        return false;
    }
}
