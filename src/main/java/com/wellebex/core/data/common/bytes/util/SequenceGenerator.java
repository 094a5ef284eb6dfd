/*
 * A singleton that hands out increasing long sequence numbers under a private lock, starting at
 * 501.
 */
package com.wellebex.core.data.common.bytes.util;

public final class SequenceGenerator
{
	private static SequenceGenerator instance = new SequenceGenerator();

	private byte[] lock = new byte[0];

	private long counter = 500L;

	public static SequenceGenerator getInstance()
	{
		return instance;
	}

	private SequenceGenerator()
	{
		this.lock = new byte[0];
	}

	public final long nextSequence()
	{
		synchronized (this.lock) {
			// After Long.MAX_VALUE, the next call returns 500 instead of overflowing to a negative
			// value.
			if (this.counter == 9223372036854775807L) {
				this.counter = 500L;
			}
			else {
				this.counter += 1L;
			}
			return this.counter;
		}
	}
}
