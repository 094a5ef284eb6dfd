/*
 * Builds the licence message with function 32 in tag 5 and the full bytes of the raw licence
 * resource in tag 8. It writes the message to the transport of the connection given at
 * construction and returns what getRetryCount reports for the sent packet.
 */
package com.wellebex.a.c.a.support;

import android.content.Context;
import android.content.res.Resources;

import com.wellebex.connection.Connection;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.net.connection.ConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Licence request (function 32) that Connection.authenticate sends after every connect. It carries
 * the app's licence file, raw resource client_license_unlimit, in tag 8. The gateway answers with
 * the same tag 11 or with function 32; only return code 0 (tag 7) with error number "0" (tag 19)
 * lets the connection through, anything else fails it.
 */
public final class LicenseRequest {
	private static final int FUNCTION_ID = 32;

	private final Connection connection;

	public LicenseRequest(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Sends the request straight on the connection's transport (its send queue opens only once
	 * this check has passed) and returns the request's sequence (tag 11) to match the reply by.
	 * Fails when the licence resource cannot be read.
	 */
	public final int execute() throws IOException {
		MessagePacket request = new MessagePacket();
		request.setFlags(0);
		request.setInt("5", FUNCTION_ID);
		// The licence is read before dispatch, so a read failure throws out of execute and nothing
		// is sent.
		request.setBytes("8", readLicense());
		this.connection.getTransport().dispatchMessage(request);
		return request.getRetryCount();
	}

	private static byte[] readLicense() throws IOException {
		Context context = ConnectionManager.getInstance().getContext();
		Resources resources = context.getResources();
		// The resource is resolved by name at run time in the package of ConnectionManager's
		// context, so renaming or removing it only shows up at run time.
		int id = resources.getIdentifier("client_license_unlimit", "raw", context.getPackageName());
		InputStream in = resources.openRawResource(id);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads 4096-byte chunks until read returns -1 at end of stream, so the file may be
			// any size.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
