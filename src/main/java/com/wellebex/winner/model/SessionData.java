/*
 * Describes one request (endpoint, method, body, content type and a parameter map) and is
 * Serializable, so an instance can be written out whole.
 */
package com.wellebex.winner.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class SessionData implements Serializable{
    private String endpoint;
    private String method;
    private String body;
    private String contentType;
    private Map<String, String> params;
    /**
     * Defaults to "1"; this class has no accessor for it.
     */
    private String version = "1";
    public final String getEndpoint() { return this.endpoint; }
    public final void setEndpoint(String paramString) { this.endpoint = paramString; }
    public final String getBody() { return this.body; }
    public final void setBody(String paramString) { this.body = paramString; }
    public final String getContentType() { return this.contentType; }
    public final void setContentType(String paramString) { this.contentType = paramString; }
    /**
     * Method can be set, but no getter for it exists in this class.
     */
    public final void setMethod(String paramString) { this.method = paramString; }
    /**
     * Creates params on the first call, so getParams returns null until something has been put;
     * putting an existing key replaces its value.
     */
    public final void putParam(String key, String values) {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }
        this.params.put(key, values);
    }
    public final Map<String, String> getParams() { return this.params; }
}
