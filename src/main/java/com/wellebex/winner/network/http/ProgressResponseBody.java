/*
 * Wraps an OkHttp response body. Type and length come from the original body, and reads go through
 * a ProgressSource that reports to the listener.
 */
package com.wellebex.winner.network.http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

final class ProgressResponseBody extends ResponseBody {
	final ResponseBody body;
	final ProgressListener listener;
	private BufferedSource bufferedSource;
	public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
		this.body = body;
		this.listener = listener;
	}

	@Override
	public final MediaType contentType() {
		return body.contentType();
	}

	@Override
	public final long contentLength() {
		return body.contentLength();
	}

	@Override
	public final BufferedSource source() {
		// Built once and reused, so repeated source calls share one buffer and one running byte
		// count.
		if(bufferedSource == null) {
			bufferedSource = Okio.buffer(new ProgressSource(this, body.source()));
		}
		return bufferedSource;
	}
	
}
