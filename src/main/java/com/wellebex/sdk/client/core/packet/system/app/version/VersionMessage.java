package com.wellebex.sdk.client.core.packet.system.app.version;

import com.wellebex.sdk.client.core.packet.system.SystemMessage;

/**
 * 说明:应用程序普通功能 功能ID：819206
 *
 */
public final class VersionMessage extends SystemMessage {
	/**
	 * 说明:组包，写入版本号，没有版本号时使用1.1.0
	 */
	public VersionMessage() {
		// The default version is "1.1.0"; a non-empty "version" value already in dataSet wins
		// over it.
		super();
		String _version = "1.1.0";
		if (dataSet == null) {
			_version = "1.1.0";
		} else {
			_version = (String) dataSet.getString("version");
			if (_version != null && _version.length() > 0) {
				_version = dataSet.getString("version");
			} else {
				_version = "1.1.0";
			}
		}
		// The field is added and a row is appended when there are none, because updateString needs an
		// existing row to write into.
		if (dataSet != null) {
			dataSet.addColumn("version");
			if(dataSet.getRowCount() == 0){
				dataSet.appendRow();
			};
			dataSet.updateString("version", _version);
		}
	}

	/**
	 * 说明:解包
	 */
	public VersionMessage(byte[] raw) {
		// The parsing constructor restores the function id that the base parsing constructor
		// leaves unset.
		super(raw);
		// 功能id标识
		setFunctionId(819206);
	}

	/**
	 * 获取enable_amount的值，没有时返回空串
	 */
	public final String getEnableAmount() {
		// Returns "" when dataSet is null or the field is null or empty, so callers never get
		// null.
		String rtn = "";
		if(dataSet == null){
			rtn = "";
		}else{

			rtn = (String)dataSet.getString("enable_amount");
			if(rtn == null || rtn.length() <= 0){
				rtn = "";
			}else{
				rtn = dataSet.getString("enable_amount");
			}

		}
		return rtn;

	}

}
