/*
 * Forwards each read to the underlying source and reports the running total to the listener on the
 * thread doing the reading.
 */
package com.wellebex.winner.network.http;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

final class ProgressSource extends ForwardingSource {
	final ProgressResponseBody responseBody;
	long totalRead = 0;

	ProgressSource(ProgressResponseBody body, Source delegate) {
		super(delegate);
		this.responseBody = body;
	}

	@Override
	public final long read(Buffer sink, long byteCount) throws IOException {
		long read = super.read(sink, byteCount);
		// End of stream (-1) adds nothing, yet it still reports. With length 1000 read as 600 then
		// 400, the calls are (600,1000), (1000,1000) and again (1000,1000) at the end.
		totalRead += (read != -1 ? read : 0);
		responseBody.listener.onProgress(totalRead, responseBody.body.contentLength());
		return read;
	}
}
