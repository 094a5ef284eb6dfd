/*
 * Obtains a cloud access token in two HTTP round trips driven by OkHttp callbacks. fetchHashValue
 * GETs the hashmac endpoint, and HashValueCallback stores the reply in hashValue and calls
 * requestToken. requestToken signs the app key and secret with HMAC-SHA256 keyed by the returned
 * hash value and POSTs the digest to the token endpoint. TokenCallback then stores cloudToken and
 * notifies tokenListener, so the listener should be set before fetchHashValue is called.
 * Credentials and endpoint URLs are read from the app config when the instance is created.
 */
package com.wellebex.winner.network.http.packet;

import android.util.Base64;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.http.OkHttpUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CloudServerInitPacket {
    private String appKey = AppContext.getInstance().getConfig().getValue("securities_company_AppKey");
    private String appSecret = AppContext.getInstance().getConfig().getValue("securities_company_AppSecret");
    public String cloudServerUrl = AppContext.getInstance().getConfig().getValue("cloud_server_url");
    /**
     * Both URLs are derived once at field initialization, so a base X gives "X/token" and
     * "X/hashmac"; later changes to cloudServerUrl do not reach them.
     */
    private String tokenUrl = cloudServerUrl + "/token";
    private String hashmacUrl = cloudServerUrl + "/hashmac";
    /**
     * These fields are package-private so the callback classes in this package can write the
     * results and read the listener.
     */
    HashValue hashValue;
    CloudToken cloudToken;
    TokenListener tokenListener;

    public static class HashValue {
        public String hash_value;
        public String hash_key;
    }

    public static class CloudToken {
        public String token_type;
        public String access_token;
        public String refresh_token;
        public long expires_in;
        public String scope;
    }

    /**
     * 第一步获取hashmac
     */
    public final void fetchHashValue() {
        OkHttpUtil.get(hashmacUrl, new HashValueCallback(this));
    }

    /**
     * 第二步拿着hashmac请求token
     */
    public final void requestToken() {

        // Precondition: hashValue must already be filled by HashValueCallback. The message is
        // "appKey:appSecret" and the key is the hash_value bytes. The resulting 64-character hex
        // string is Base64-encoded as text, not as the raw MAC bytes.
        String digest = hmacSha256((appKey + ":" + appSecret).getBytes(), hashValue.hash_value.getBytes());
        String base64 = Base64.encodeToString(digest.getBytes(), Base64.NO_WRAP);
        base64.replace("%", "%25");
        base64.replace(" ", "%20");
        base64.replace("+", "%2B");
        base64.replace("/", "%2F");
        base64.replace("?", "%3F");
        base64.replace("#", "%23");
        base64.replace("&", "%26");
        base64.replace("=", "%3D");
        Map<String, String> params = new HashMap<String, String>();
        params.put("digest", base64);
        // hash_key is sent back alongside the digest, pairing it with the hash value the digest
        // was keyed by.
        params.put("hash_key", hashValue.hash_key);
        params.put("app_key", appKey);
        params.put("grant_type", "CLIENT_CREDENTIALS");
        OkHttpUtil.post(tokenUrl, params, new TokenCallback(this));

    }

    public final void setTokenListener(TokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    /**
     * The first argument is the message and the second is the key. Returns lowercase hex of the
     * MAC, or null if the algorithm is unavailable or the key is rejected.
     */
    private static String hmacSha256(byte[] content, byte[] keyBytes) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            return toHex(mac.doFinal(content));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        if (digest != null) {
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff maps a negative byte such as -1 to 255, giving "ff". A value
                // like 10 gives the single digit "a", which is padded to "0a" so every byte yields
                // exactly two characters.
                String temp = Integer.toHexString(digest[i] & 0xff);
                if (temp.length() == 1) {
                    sb.append('0');
                }
                sb.append(temp);
            }
        }
        return sb.toString();
    }
}
