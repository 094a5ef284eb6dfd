/*
 * Stores a received cloud token straight into the manager's map, so it becomes a memory-only key
 * that flush never writes.
 */
package com.wellebex.winner.cache;

import com.wellebex.winner.network.http.packet.TokenListener;

final class CloudTokenCallback implements TokenListener {
    final CacheManager outer;

    CloudTokenCallback(CacheManager manager) {
        this.outer = manager;
    }

	@Override
	public void onTokenReceived(String token) {
		outer.cache.put("cloud_server_token", token);
	}

}
