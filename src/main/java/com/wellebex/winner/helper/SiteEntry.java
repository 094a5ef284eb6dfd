/*
 * Pairs a server address with its measured latency so a list of entries can be sorted fastest
 * first. Latency starts at Integer.MAX_VALUE until a probe sets it, so unprobed entries sort last.
 */
package com.wellebex.winner.helper;

import com.wellebex.net.connection.ServerAddress;

final class SiteEntry implements Comparable {
	ServerAddress site;
	private long latency;

	final SiteOfferManager owner;

	public SiteEntry(SiteOfferManager owner, ServerAddress site) {
		this.owner = owner;
		this.latency = Integer.MAX_VALUE;
		this.site = site;
	}

	public final void setLatency(long latency) {
		this.latency = latency;
	}

	public final ServerAddress getSite() {
		return site;
	}

	@Override
	public final int compareTo(Object o) {
		SiteEntry e = (SiteEntry) o;
		int result;

		// Ordering is the latency difference cast to int: 40 ms against 120 ms gives -80, placing
		// the 40 ms entry first.
		result = (int) (this.latency - e.latency);

		return result;
	}
}
