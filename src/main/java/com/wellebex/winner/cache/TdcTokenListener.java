/*
 * Handles the token HTTP reply. Failures are ignored, and only a response with status 100 has its
 * access token parsed and stored in memory under "tdc_token".
 */
package com.wellebex.winner.cache;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.packet.TokenPacket;

final class TdcTokenListener implements HttpCallback {

    final CacheManager outer;

    TdcTokenListener(CacheManager manager) {
        this.outer = manager;
    }

	@Override
	public void onFailure(Exception ex) {
	}

	@Override
	public void onSuccess(HttpResponse response) {
        if (response.getStatus() == 100) {
            TokenPacket token = new TokenPacket(response);
            outer.cache.put("tdc_token", token.getAccessToken());
        }
	}

}
