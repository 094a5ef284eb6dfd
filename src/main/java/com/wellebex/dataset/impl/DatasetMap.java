/*
 * Keeps records in insertion order, using a name list for positions and a map for lookup by name.
 * A record without a key becomes the default entry: it is stored under a null key at position 0,
 * shifting the others, and only one is accepted. Adding a record under a name that is already
 * listed replaces the stored record but keeps its position.
 */
package com.wellebex.dataset.impl;

import com.wellebex.core.data.protocol.model.exception.StandardException;
import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.core.data.protocol.model.record.RecordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatasetMap implements RecordList {
	/**
	 * 所有数据的集合
	 */
	private Map<String, Record> datasetsByName;
	/**
	 * 所有数据名称的集合
	 */
	private List<String> names;
	
	public DatasetMap(){
		this.datasetsByName = new HashMap<String, Record>();
		this.names = new ArrayList<String>();
	}

	@Override
	public Record getRecord(int index) {
		// Out-of-range positions return null rather than throwing.
		if(index >= 0 && index < this.names.size()) {  
            String elementName = (String)this.names.get(index);  
            Record subset = (Record)this.datasetsByName.get(elementName);  
            return subset;  
        } else {  
            return null;  
        }  
	}

	@Override
	public int size() {
		
		return this.names.size();
	}

	@Override
	public void addRecord(Record subset) {
        if (subset == null) {  
            throw new StandardException("2", "input dataset is null");  
        } else {  
            String setName = subset.getKey();  
            if (setName == null) {  
                // A default record can only sit at position 0, since named records are appended,
                // so a null key there means one already exists.
                if(this.size() > 0 && this.getRecord(0).getKey() == null) {  
                    throw new StandardException("8", "duplicate default dataset");  
                }  
  
                this.names.add(0, null);
                // HashMap accepts a null key, so the default record is reachable through
                // getRecord(0).
                this.datasetsByName.put(null, subset);  
            } else {  
                // Skipping the list insert for a known name keeps each name at most once in
                // positional order.
                if (this.names.indexOf(setName) == -1) {  
                    this.names.add(setName);  
                }  
  
                subset.setKey(setName);  
                this.datasetsByName.put(setName, subset);  
            }  
        }  
	}

	@Override
	public void clear() {
		this.datasetsByName.clear();
        this.names.clear();
	}

}
