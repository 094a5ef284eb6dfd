/*
 * Wraps a DatasetImpl as the packet's content. Outgoing body bytes are produced by encoding that
 * dataset as a UTF8 record store, and incoming bytes are decoded back into it, keeping only the
 * first record. Row movement, string access and error lookup all go through dataSet, and each
 * method checks it for null. Subclasses add typed setters and getters over named columns.
 */
package com.wellebex.net.packet;

import com.wellebex.core.data.protocol.model.record.read.FieldStore;
import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;
import com.wellebex.sdk.dataset.core.common.codec.encoder.RecordEncoder;
import com.wellebex.dataset.impl.DatasetFactory;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.logging.DatasetDumper;

public class ResponsePacket extends BasePacket{
	/**
	 * This field is null only when the byte-array constructor received null, because setBytes then
	 * returns before assigning it. Every other path leaves it set.
	 */
	protected DatasetImpl dataSet;
	
	public ResponsePacket(int moduleId, int functionId) {
		super(moduleId, functionId);
		dataSet = DatasetFactory.getInstance().createDataset();
	}
	
	/**
	 * super(bytes) only stores the raw array in BasePacket. The call to the overridden setBytes is
	 * what decodes the bytes into dataSet.
	 */
	public ResponsePacket(byte[] bytes) {
		super(bytes);
		setBytes(bytes);
	}

	@Override
	public final byte[] getBody() {
		// The body is re-encoded from the current dataSet on every call, so the raw payload kept
		// by BasePacket is never returned here. A null dataSet is passed straight to addRecord.
		RecordStore rs = new RecordEncoder("UTF8");
		rs.addRecord(dataSet);
		return rs.toBytes();
	}

	@Override
	public final boolean setBytes(byte[] bytes) {
		if (bytes == null) {
			return false;
		}
		RecordStore rs = RecordDecoder.decode(bytes, "UTF8");
		// For bytes that cannot be decoded, or that decode to zero records, this installs a fresh
		// empty dataset and returns false. That way later calls still have a non-null dataSet.
		if (rs == null || rs.size() <= 0) {
			dataSet = DatasetFactory.getInstance().createDataset();
			return false;
		}
		// Only the first decoded record is kept, and any further records are ignored.
		dataSet = (DatasetImpl)rs.getRecord(0);
    	// The response is dumped for logging only while ConnectionManager reports that a reconnect
    	// is in progress.
    	if (ConnectionManager.getInstance().isReconnecting()) {
    		DatasetDumper.dumpDataset("response", this, false);
    	}
		return true;
	}
	
	public final DatasetImpl getDataSet() {
		return dataSet;
	}
	
	public int getRowCount() {
		// The count comes from dataSet.getPosition(), and it is 0 when there is no dataSet.
		return (dataSet == null)?0:dataSet.getPosition();
	}
	
	public void clear() {
		if (dataSet != null) {
			dataSet.reset();
		}
	}
	
	public final boolean moveToPrevious() {
		if (dataSet != null && dataSet.getFieldCount() > 0) {
			dataSet.setPosition(dataSet.getFieldCount() - 1);
			return true;
		}
		return false;
	}
	
	public boolean moveToNext() {
		if (dataSet != null && dataSet.isEmpty()) {
			dataSet.clearAll();
			return true;
		}
		return false;
	}
	
	public void setRowIndex(int index) {
		if (dataSet != null) {
			dataSet.setPosition(index);
		}
	}
	
	public final Object getDataSetRef() {
		return dataSet;
	}

	public final String getString(String key){
		// Unlike the subclass getters, this returns null rather than "" when there is no dataSet.
		return (dataSet == null)?null:dataSet.getValue(key);
	}

	public final void setString(String key, String value) {
		if (dataSet != null) {
			dataSet.putString(key, value);
		}
	}
	
	public boolean seekRow(int index) {
		return (dataSet == null)?false:dataSet.removeRow(index);
	}

	/**
	 * This returns false when this packet has no dataSet, or when the source's dataSet is not a
	 * DatasetImpl. Otherwise it resets the source and appends the source's rows into this dataSet,
	 * which changes the source's state as a side effect. A null argument throws
	 * NullPointerException when the field is read.
	 */
	public final boolean copyFrom(ResponsePacket responsePacket) {
		if (dataSet == null) {
			return false;
		}
		FieldStore localDataset = responsePacket.dataSet;
		if (!(localDataset instanceof DatasetImpl) || localDataset == null) {
			return false;
		}
		localDataset.reset();
		while (localDataset.isEmpty()) {
			localDataset.clearAll();
			this.dataSet.addRow(((DatasetImpl)localDataset).getCurrentRow());
		}
		return true;
	}

	@Override
	public String getErrorInfo() {
		// A message set through setErrorInfo takes priority. Only when none was set is the
		// error_info column used, and the result is "" when there is no dataSet.
		String errorInfo = super.getErrorInfo();
		if (errorInfo == null) {
			errorInfo = (dataSet == null)?"":dataSet.getValue("error_info");
		}
		return errorInfo;
	}
}
