/*
 * Supplies the fallback values that DatasetImpl returns when a column is absent or a cell cannot
 * be converted in lenient mode: zero for numbers, an empty string, and empty arrays. The getters
 * return the stored objects as they are, so every caller receives the same empty byte and string
 * arrays.
 */
package com.wellebex.dataset.impl;

import com.wellebex.sdk.data.api.dataset.model.DatasetConfig;

public final class DefaultValue implements DatasetConfig {

	protected int intValue = 0;  
    protected long longValue = 0L;  
    protected double doubleValue = 0.0D;  
    protected String stringValue = "";  
    protected byte[] bytesValue = new byte[0];  
    protected String[] stringArrayValue = new String[0];  
    protected boolean nullable = true;  
    protected int length = 0;  
    protected int scale = 0;  
    /**
     * A pattern for SimpleDateFormat, in which the quoted space is a literal separator between the
     * date part and the time part.
     */
    protected String dateFormat = "yyyy-MM-dd' 'HH:mm:ss";  
    protected int defaultKind = 1;  
  
    @Override  
    public int getInt() {  
        return this.intValue;  
    }  
  
    @Override  
    public long getLong() {  
        return this.longValue;  
    }  
  
    @Override  
    public double getDouble() {  
        return this.doubleValue;  
    }  
  
    @Override  
    public String getString() {  
        return this.stringValue;  
    }  
  
    @Override  
    public byte[] getBytes() {  
        return this.bytesValue;  
    }  
  
    @Override  
    public String[] getStrings() {  
        return this.stringArrayValue;  
    }  
  
    @Override  
    public int getLength() {  
        return this.length;  
    }  
  
    @Override  
    public int getScale() {  
        return this.scale;  
    }  
  
    @Override  
    public String getDateFormat() {  
        return this.dateFormat;  
    }  
}
