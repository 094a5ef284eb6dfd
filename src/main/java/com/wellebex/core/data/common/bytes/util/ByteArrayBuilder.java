/*
 * Collects bytes in an array that grows as needed. When a write would overflow, capacity doubles,
 * or grows to the exact size needed if that is larger. It returns either a trimmed copy or a
 * String built from the bytes. Only the first count bytes of buffer hold data; the rest is spare
 * capacity.
 */
package com.wellebex.core.data.common.bytes.util;

public final class ByteArrayBuilder {
    protected byte[] buffer;
    protected int count;

    public ByteArrayBuilder() {
        this(32);
    }

    /**
     * A zero initial size is allowed; the first write then grows the buffer to max(0, 1) = 1 byte.
     */
    public ByteArrayBuilder(int i) {
        if (i < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + i);
        }
        this.buffer = new byte[i];
    }

    /**
     * Only the low 8 bits of i are stored, so write(0x1FF) appends 0xFF.
     */
    public final void write(int i) {
        int newcount = this.count + 1;
        if (newcount > this.buffer.length) {
            byte[] newbuf = new byte[Math.max(this.buffer.length << 1,
                    newcount)];
            System.arraycopy(this.buffer, 0, newbuf, 0, this.count);
            this.buffer = newbuf;
        }
        this.buffer[this.count] = (byte) i;
        this.count = newcount;
    }

    public final void write(byte[] b) {
        int off = 0;
        int len = b.length;
        if ((b.length < 0) || (off < 0) || (len < 0) || (off + len > b.length)
                || (off + len < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        // Example: count 30 and capacity 32, then a 10-byte array gives newcount 40, so the buffer
        // grows to max(64, 40) = 64.
        int newcount = this.count + len;
        if (newcount > this.buffer.length) {
            byte[] newbuf = new byte[Math.max(this.buffer.length << 1,
                    newcount)];
            System.arraycopy(this.buffer, 0, newbuf, 0, this.count);
            this.buffer = newbuf;
        }
        System.arraycopy(b, off, this.buffer, this.count, len);
        this.count = newcount;
    }

    public final byte[] toByteArray() {
        byte[] newbuf = new byte[this.count];
        System.arraycopy(this.buffer, 0, newbuf, 0, this.count);
        return newbuf;
    }

    @Override
    public final String toString() {
        // Decodes with the platform default charset, so the text depends on the JVM's encoding
        // settings.
        return new String(this.buffer, 0, count);
    }
}
