/*
 * Sends a request over HttpURLConnection and reads the reply for the Connection base type.
 * openConnection builds the URL from address and sets headers and timeouts. writeRequest sets the
 * method and Content-Length and writes the body. readResponse parses the ETag status header and
 * then reads the body. Both later steps use the urlConnection that openConnection created, and
 * errors are appended to errorText rather than thrown.
 */
package com.net.connection;

import com.a.util.ByteUtils;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpConnection extends Connection{
	
	
    
	protected HttpConnection(String host, int port)
	{
		super(host, port);

		address = "http://" + host;
		if (this.port != -1) {
			address = address + ":" + port;
		}
	}
	
	
	@Override
	protected final byte[] readResponse() {

		// Cleared first so that a reply with no length never reports the previous response's
		// length.
		contentLength = 0;

		if (input == null) {
			try {
				input = new DataInputStream(urlConnection.getInputStream());
			} catch (Exception ex) {
				errorText += "读取返回数据错误\r\n" + ex.toString();
			}
			if (input == null) {
				return null;
			}
		}
		try {
			urlConnection.getResponseCode();
		} catch (Exception ex) {
			errorText += "getResponseCode exception.\r\n" + ex.toString();
		}
		
		String eTag = urlConnection.getHeaderField("ETag");
		// ETag carries "eno,packageId,compress,encrypt", so "0,12,1,0" gives enoFlag 0, packageId
		// 12, compressFlag 1 and encryptFlag 0. With no ETag both flags are zeroed so nothing is
		// decoded, and in responseMode 0 enoFlag -1 marks the reply unusable. An ETag without a
		// comma after its first character leaves every flag unchanged.
		if ((eTag == null) || ("".equals(eTag))) {
			if (responseMode == 0) {
				enoFlag = -1;
			}

			compressFlag = 0;
			encryptFlag = 0;
		} else {
			if (eTag.indexOf(",") > 0) {
				
				String[] infos = ByteUtils.split(eTag, ",");
				enoFlag = Byte.parseByte(infos[0].trim());// ENO错误码
				packageId = Integer.parseInt(infos[1].trim());
				compressFlag = Byte.parseByte(infos[2].trim());
				encryptFlag = Byte.parseByte(infos[3].trim());
				
				new StringBuilder("ENOFlag--------------------------").append(enoFlag);
				new StringBuilder("ENOPackage-----------------------").append(packageId);
				new StringBuilder("Compress-------------------------").append(compressFlag);
				new StringBuilder("Encrypt--------------------------").append(encryptFlag);
			}
		}

		// With a known length the body is read in pieces of at most 256 bytes, so 600 bytes arrive
		// as 256, 256 and 88. A read error or early end of stream returns the bytes read so far.
		// Without a length the rest of the stream is read.
		if ((contentLength = urlConnection.getContentLength()) > 0) {
		
			ByteArrayOutputStream retst = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			int nread = 0;
			int lastRead = 0;
			while (nread < contentLength) {
				int readLen = (contentLength - nread > 256) ? 256 : contentLength - nread;
				try {
					lastRead = input.read(buffer, 0, readLen);
				} catch (Exception ex) {
					errorText += "read exception.\r\n" + ex.toString();
					return retst.toByteArray();
				}
				if (lastRead == -1) {
					return retst.toByteArray();
				}
				retst.write(buffer, 0, lastRead);
				nread += lastRead;
			}
			return retst.toByteArray();
		}

		return readToEnd();
	}

	@Override
	protected final boolean openConnection() {
		super.prepareUrl(address);

		// A connection is built only once; later calls reuse it and just return the stored
		// connected state.
		if (urlConnection == null) {
                   
			try {
				reset();
				
				URL url = new URL(this.url);
				// Holds marker text rather than the real headers; getRequestHeaderLength reports
				// its byte length for the caller's sent-byte count.
				requestBuffer = new StringBuffer();

				urlConnection = (HttpURLConnection)url.openConnection();

				if(proxy != null)
				{
					urlConnection.setRequestProperty("X-Online-Host", hostHeader);
					requestBuffer.append("OnlineUrl");
				}

				try {
					
					urlConnection.setRequestProperty("User-Agent","ENO android Client");
					
				}catch(Exception e){}
				
				String locale = System.getProperty("microedition.locale");

				if (locale != null)
				{
					try{
						urlConnection.setRequestProperty("Content-Language",locale);
					}catch(Exception e){}
				}
				urlConnection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				requestBuffer.append("application/x-www-form-urlencoded");
				urlConnection.setConnectTimeout(timeout);
				urlConnection.setReadTimeout(timeout);
				connected = true;
			} catch (Exception ex) {
				errorText += "连接建立失败！" + ex.toString();
				connected = false;
			}
		}
		return connected;
	}

	@Override
	protected final boolean writeRequest(byte[] data) {
		try {
			// Only a non-null body switches to POST with output enabled; a null body is sent with
			// Content-Length "0".
			if (data != null) {
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				urlConnection.setUseCaches(false);
			}
			urlConnection.setRequestProperty("Content-Length", data == null ? "0"
					: data.length + "");
			urlConnection.connect();
			if (output == null) {
				output = new DataOutputStream(urlConnection.getOutputStream());
			}
		} catch (Exception ex) {
			errorText += "openDataOutputStream exception.\r\n" + ex.toString();
		}

		boolean retst = output != null;
		
		if (data != null) {
			try {
				output.write(data);
			} catch (Exception ex) {
				errorText += "write exception.\r\n" + ex.toString();
				retst = false;
			}
		}
		return retst;
	}

	
	 StringBuffer requestBuffer;
	
	@Override
	protected final int getRequestHeaderLength() {
		return requestBuffer!=null?(requestBuffer.toString().getBytes().length):0;
	}
}
