/*
 * Bookkeeping for one sent request: id, callback, send time, per-request timeout and answered
 * flag. Equality compares request ids only, so removing from a list drops the first entry with the
 * same id.
 */
package com.wellebex.connection;

import com.wellebex.sdk.net.api.connection.MessageHandler;

final class PendingRequest {
	boolean					responded;
	long					sentTime;
	Integer			   		requestId;
	MessageHandler			callback;
	int						timeout;
	final Connection	 		owner;

	public PendingRequest(Connection connection) {
		this.owner = connection;
		responded = false;
		this.sentTime = System.currentTimeMillis();
		this.timeout = 0;
		this.sentTime = System.currentTimeMillis();
	}

	@Override
	public final int hashCode() {
		return this.requestId.intValue();
	}

	@Override
	public final boolean equals(Object o) {
		return o.hashCode() == this.requestId.hashCode();
	}

}
