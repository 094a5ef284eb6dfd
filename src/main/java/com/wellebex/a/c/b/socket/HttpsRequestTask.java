/*
 * Performs one HTTPS POST for an HttpsChannel and reports the outcome through the channel's
 * callback. A well-formed, length-prefixed reply goes to onReceive. No network, timeouts, I/O
 * failures, non-200 statuses and length mismatches go to onError with requestId.
 */
package com.wellebex.a.c.b.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import javax.net.ssl.HttpsURLConnection;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.support.NetworkUtils;
import com.wellebex.sdk.net.base.util.ByteUtils;
import com.wellebex.sdk.net.api.error.ErrorMessages;

final class HttpsRequestTask implements Runnable {
	final HttpsChannel channel;
	private byte[] payload = null;
	private int requestId = 0;

	public HttpsRequestTask(HttpsChannel channel, byte[] payload) {
		this.channel = channel;
		this.payload = payload;
	}

	public final void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		boolean flag = NetworkUtils.isNetworkConnected();
		if (!flag) {
			this.channel.callback.onError(this.requestId, -10400, ErrorMessages.getErrorMessage(-10400));
			return;
		}
		try {
			// The cast holds because HttpsChannel.start builds url with the https scheme. The TLS
			// factory and verifier used are the defaults HttpsChannel installed.
			HttpsURLConnection conn = (HttpsURLConnection) this.channel.url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Length", String.valueOf(this.payload.length));

			conn.setReadTimeout(ConnectionManager.getInstance().getTimeout());

			conn.setConnectTimeout(5000);
			OutputStream os = null;
			try {
				// A connect timeout marks the callback disconnected and reports -10500, while the
				// outer IOException handler reports -10300.
				os = conn.getOutputStream();
			} catch (SocketTimeoutException e) {
				this.channel.callback.setConnected(false);
				this.channel.callback.onError(this.requestId, -10500, ErrorMessages.getErrorMessage(-10500));
				return;
			}
			os.write(this.payload);
			os.flush();

			this.channel.callback.addSentBytes(this.payload.length);

			int responseCode = 0;
			try {
				responseCode = conn.getResponseCode();
			} catch (SocketTimeoutException e) {
				this.channel.callback.onError(this.requestId, -10200, ErrorMessages.getErrorMessage(-10200));
				return;
			}
			if (responseCode == 200) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream(65536);
				// Read errors are printed, and the bytes already buffered are still validated.
				InputStream inputStream = conn.getInputStream();
				try {
					byte[] data = new byte[65536];
					int len = 0;
					while ((len = inputStream.read(data)) > 0) {
						bos.write(data, 0, len);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					inputStream.close();
				}
				byte[] response = bos.toByteArray();

				// Counts the whole body, 4 header bytes included.
				this.channel.callback.addReceivedBytes(response.length);
				// a valid reply is a 4-byte length header followed by exactly that many bytes
				int size = ByteUtils.bytesToInt(response);
				// Example: 14 bytes with a header value of 10 match, and onReceive skips the first
				// 4. Any other total is rejected with code -1.
				if (response.length == size + 4) {
					this.channel.callback.onReceive(response, 4);
				} else {
					this.channel.callback.onError(this.requestId, -1, "数据内容非T2业务报文");
				}
			} else {
				// Non-200 replies pass the HTTP status and reason phrase straight to onError.
				String responseMessage = conn.getResponseMessage();
				this.channel.callback.onError(this.requestId, responseCode, responseMessage);
			}
		} catch (SocketTimeoutException e) {
			this.channel.callback.onError(this.requestId, -10200, ErrorMessages.getErrorMessage(-10200));
		} catch (IOException e) {
			this.channel.callback.onError(this.requestId, -10300, ErrorMessages.getErrorMessage(-10300));
		}
	}
}
