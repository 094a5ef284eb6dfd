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
		// The default version is "1.1.0"; a non-empty "version" value already in sessionId wins
		// over it.
		super();
		String _version = "1.1.0";
		if (sessionId == null) {
			_version = "1.1.0";
		} else {
			_version = (String) sessionId.getString("version");
			if (_version != null && _version.length() > 0) {
				_version = sessionId.getString("version");
			} else {
				_version = "1.1.0";
			}
		}
		// The field is added and a row is appended when there are none, because setValue needs an
		// existing row to write into.
		if (sessionId != null) {
			sessionId.addField("version");
			if(sessionId.getRowCount() == 0){
				sessionId.appendRow();
			};
			sessionId.setValue("version", _version);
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
		// Returns "" when sessionId is null or the field is null or empty, so callers never get
		// null.
		String rtn = "";
		if(sessionId == null){
			rtn = "";
		}else{

			rtn = (String)sessionId.getString("enable_amount");
			if(rtn == null || rtn.length() <= 0){
				rtn = "";
			}else{
				rtn = sessionId.getString("enable_amount");
			}

		}
		return rtn;

	}

}
