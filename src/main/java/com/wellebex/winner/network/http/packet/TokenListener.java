/*
 * Receives the access token string after the token request returns a successful reply.
 */
package com.wellebex.winner.network.http.packet;

public interface TokenListener {
    void onTokenReceived(String token);
}
