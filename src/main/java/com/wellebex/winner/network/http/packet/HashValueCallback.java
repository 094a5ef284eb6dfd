/*
 * OkHttp callback for the first token step: it parses a successful hashmac reply into the packet's
 * hashValue and immediately starts the token request. A failed call or a non-success status ends
 * the chain with no further call.
 */
package com.wellebex.winner.network.http.packet;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HashValueCallback implements Callback{
    private final CloudServerInitPacket packet;

    HashValueCallback(CloudServerInitPacket cloudServerInitPacket) {
        packet = cloudServerInitPacket;
    }

    @Override
    public final void onFailure(Call call, IOException e) {

    }

    @Override
    public final void onResponse(Call call, Response response) {

        if (response.isSuccessful()) {
            try {
                Gson jp = new Gson();
                // Parsing and requestToken both run inside the try, so an exception in either
                // stops the chain silently. The response is closed afterwards in every
                // successful-status or non-success case.
                packet.hashValue=jp.fromJson(response.body().string(), CloudServerInitPacket.HashValue.class);
                packet.requestToken();
            }catch (Exception e){

            }
        }
        response.close();
    }

}
