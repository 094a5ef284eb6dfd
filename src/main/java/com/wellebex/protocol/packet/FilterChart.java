/*
 * Sends a filter request made of a type list and a code list, then parses the reply into a
 * RecordSet whose rows are matched by ItemKey. Callers fill the request with setFilterData and
 * setQuoteList, which also copy each count into dataBuffer. After setBytes, a row is chosen with
 * selectRecord and its columns are read by type byte through findValue or findText.
 */
package com.wellebex.protocol.packet;

import com.wellebex.protocol.packet.body.CodeList;
import com.wellebex.protocol.packet.body.Record;
import com.wellebex.protocol.packet.body.RecordSet;
import com.wellebex.packet.ItemKey;

import java.util.ArrayList;

public final class FilterChart extends MinuteBaseMessage {
    private CodeList filterModel;
    private Record currentNode;
    private RecordSet indexTree;
    
    public FilterChart() {
        super(1039, 1039);
        filterModel = new CodeList();
        setFrameFilter(filterModel);
    }
    
    public FilterChart(byte[] body) {
        super(body);
        setFunctionId(1039);
        setBytes(body);
    }
    
    /**
     * Does nothing on an instance built from a reply body, because only the no-argument
     * constructor creates filterModel. The count is narrowed to short.
     */
    public final void setFilterData(byte[] nodeType) {
        if (filterModel != null && nodeType != null) {
        	filterModel.setTypes(nodeType);
            dataBuffer.setType((short) filterModel.getTypeCount());
        }
    }
    
    public final void setQuoteList(ArrayList<ItemKey> quotes) {
        if (filterModel != null && quotes != null) {
        	filterModel.setCodes(quotes);
            dataBuffer.setCount((short) filterModel.getCodeCount());
        }
    }
    
    /**
     * Scans the records in order, and the first match becomes currentNode. With no match, or
     * before any reply, it returns false and leaves currentNode as it was.
     */
    public final boolean selectRecord(ItemKey code) {
        boolean selected = false;
        if (indexTree != null && code != null) {
            for (Record record : indexTree.getRecords()) {
                selected = record.matches(code);
                if (selected) {
                    currentNode = record;
                    break;
                }
            }
        }
        return selected;
    }
    
    /**
     * 取当前选中的证券代码。
     * 
     * @see #selectRecord(ItemKey)
     * @see #setBytes(byte[])
     */
    public final ItemKey getCurrentKey() {
        return currentNode == null ? null : currentNode.getKey();
    }
    
    @Override
    public final int size2() {
        return indexTree == null ? 0 : indexTree.size();
    }
    
    /**
     * Looks up the position of the type byte in the set's column order, then reads that position
     * from the selected record. Returns null when no record is selected or the type is absent.
     */
    public final Object findValue(byte type) {
        Object value = null;
        if (indexTree != null && currentNode != null) {
            int index = indexTree.indexOf(type);
            if (index >= 0) {
            	value = currentNode.getValue(index);
            }
        }
        return value;
    }
    
    public final String findText(byte type) {
    	Object value = findValue(type);
        return value == null ? null : value.toString();
    }

    public final Object getValue(byte type) {
        return findValue(type);
    }

    public final String getValueString(byte type) {
        return findText(type);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
        // On failure it returns false without calling setErrorInfo, and indexTree keeps its
        // previous set because the assignment never happens.
        boolean success = false;
        try {
            indexTree = new RecordSet(body);
            packet = indexTree;
            refreshFromPacket();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
}
