/*
 * OkHttp callback for the second token step: a successful reply is parsed into the packet's
 * cloudToken, and its access_token is passed to the listener if one was set.
 */
package com.wellebex.winner.network.http.packet;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class TokenCallback implements Callback{
    private final CloudServerInitPacket packet;

    TokenCallback(CloudServerInitPacket cloudServerInitPacket) {
        packet = cloudServerInitPacket;
    }

    @Override
    public final void onFailure(Call call, IOException e) {

    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {

        if (response.isSuccessful()) {
            Gson jp = new Gson();
            // Gson leaves absent fields unset, so a reply without access_token passes null to the
            // listener. A non-success status leaves cloudToken unchanged and the listener
            // uncalled.
            packet.cloudToken = jp.fromJson(response.body().string(), CloudServerInitPacket.CloudToken.class);
            if(packet.tokenListener!=null)
            packet.tokenListener.onTokenReceived(packet.cloudToken.access_token);
        }
        response.close();
    }

}
