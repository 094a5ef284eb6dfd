/*
 * Speaks HTTP/1.1 by hand over a plain Socket. openConnection connects either to a fixed proxy
 * address or straight to address and port. writeRequest writes a request line, headers and the
 * body. readResponse parses the headers through readHeaders, then reads the body by
 * Content-Length, by chunked encoding or to the end of the stream. readHeaders sets readOk,
 * chunked, contentLength and the ETag flags that readResponse then relies on.
 */
package com.net.connection;

import com.a.util.ByteUtils;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class SocketConnection extends Connection {

	/**
	 * CR and LF bytes are counted to find the end of header and chunk-size lines.
	 */
	private byte crlf1 = '\r'; 
	private byte crlf2 = '\n'; 

	private Socket socket = null;
	/**
	 * Reused for every chunked body and reset at the start of each one.
	 */
	private ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

	/**
	 * Set to true by readHeaders and back to false only on a non-200 status; readResponse gives up
	 * while it is false.
	 */
	private boolean readOk=false;

	private boolean chunked=false;


	protected SocketConnection(String host, int port)
	{ 
		super(host, port); 
	}

	@Override
	protected final byte[] readResponse() { 

		if(input == null)
		{
			try { 
				input = new DataInputStream(socket.getInputStream()); 
			}catch(IOException e) 
			{
				errorText += "ENO_openDataInputStream exception.\r\n" + e.toString(); 
			}
			if(input == null) return null; 
		}

		// Cleared per response so that only this reply's headers decide how the body is read.
		contentLength = 0;
		chunked = false;
		try {
			readHeaders();
			if(readOk==false) return null;

		} catch (Exception e1) 
		{
			errorText += "ENO_ReadSocketHeader exception.\r\n" + e1.getMessage();
			return null; 
		}

		byte[] retst = null; 
		if(contentLength>0)
		{ 
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			int nread = 0,read_len = 0; 
			try {
				// Stops at contentLength or at end of stream; after an IOException the bytes read
				// so far are still returned.
				while(nread<contentLength && read_len != -1)
				{ 
					read_len = (contentLength-nread> 256) ? 256 : contentLength-nread; 
					read_len = this.input.read(buffer, 0, read_len); 
					if (read_len > 0) {
						body.write(buffer, 0, read_len);
						nread += read_len; 
					}
				}
			} catch (IOException e) {
				errorText += "NEO_read exception.\r\n" + e.getMessage(); 
			}
			retst = body.toByteArray();
		}
		else if(chunked)
		{ 
			retst = readChunked(); 
		}
		else 
		{
			retst = readToEnd(); 
		} 
		return retst; 
	} 



	private static String extractHeader(String htxt, String header) 
	{ 
		String value=null; 
		if(htxt!=null) { 
			// The search is case-insensitive because both sides are uppercased, so the value also
			// comes back uppercased.
			htxt = htxt.toUpperCase(); 
			header = header.toUpperCase(); 
			int i = htxt.indexOf(header); 

			try {
				byte[] b = htxt.getBytes(); 
				if(i!=-1) { 
					StringBuffer retst =new StringBuffer(); 
					// Skips one character past the name, such as the colon after "ETAG" or the
					// space after "CONTENT-LENGTH:", and copies up to CR or LF. "CONTENT-LENGTH:
					// 42\r\n" yields "42". A value running off the end throws and leaves null.
					i +=	header.length()+1; 
					// 读到行尾 \r 或 \n 为止
					while(b[i] !=  13  &&  b[i] !=  10) 
						retst.append((char)(b[i++])); 
					value = retst.toString(); 

				} 
			} catch (Exception e) {
			}
		}
		return value;
	}

	private byte[] readChunked() 
	{
		int len = 0; 
		byteBuffer.reset(); 
		// The first size line ends after two CR/LF bytes. Later size lines end after four, because
		// the CRLF that closes the previous chunk's data comes first.
		for(boolean firstFlag = true;;) 
		{ 
			len = 0;
			StringBuffer retst = new StringBuffer(); 
			int c, last=0; 
			try {
				while((c=input.read())!= -1) { 
					if(c==crlf1 || c==crlf2) last++;
					retst=retst.append((char)c); 
					if(firstFlag) { 
						if(last == 2) { firstFlag=false; break; } 
					} 
					else {
						if(last ==4)  break; 
					} 
				} 
			} catch (IOException e) {
				errorText += "Read chunked Data Error!" + e.getMessage(); 
				return null; 
			} 
			try{

				String s = retst.toString().trim(); 
				// trim drops the CR/LF, and the size is hexadecimal, so "1a" means 26 bytes. A
				// size of 0 ends the body.
				len =Integer.parseInt(s, 16); 
				if(len==0) break; 
				int pos = 0; 
				// Each chunk is copied in reads of at most 256 bytes until its full size has
				// arrived.
				while(pos< len) 
				{ 
					int size = len - pos; 
					if(size> 256) size = 256; 
					byte[] buffer = new byte[size]; 
					int nread = input.read(buffer); 
					byteBuffer.write(buffer, 0, nread); 
					pos += nread; 
				} 
			}catch(Exception e) 
			{ 
				errorText += "Read chunked Data Error!" + e.getMessage(); 
				return null; 
			} 
		} 
		return byteBuffer.toByteArray();
	}


	private void readHeaders()
	{ 
		StringBuffer retst = new StringBuffer(); 
		int c, last=0; 
		try {

			while((c=input.read())!= -1)
			{
				//得到\n,\r；加入buffer
				if(c==crlf1 || c==crlf2) last++; 
				else last =0; 

				retst=retst.append((char)c); 
				if(last ==4) break; 
			} 
			// End of stream before the blank line marks the connection as closed and leaves readOk
			// unchanged.
			if(c==-1)
			{
				connected = false;
				errorText ="服务器连接断开！";

			} else {  
				readOk =true;  
			} 

		} 
		catch (IOException e) 
		{
			errorText += "ENO_Read Http Header Error!" + e.getMessage();  
			return; 
		} 
		String  hproc = new String(retst).toUpperCase(); 

		// search Response Header
		if(hproc.indexOf("200 OK")==-1) readOk =false;
		else if(hproc.indexOf("TRANSFER-ENCODING: CHUNKED")!=-1) chunked=true;
		else{    
			String len = extractHeader(hproc,"CONTENT-LENGTH:"); 
			if(len!=null)
			{ 
				contentLength = Integer.parseInt(len); 
			}  else{errorText += "得到content-length时发生异常！";}

			// 从 ETag 中抽取返回标记、包号、压缩与加密信息
			try{
				String eTag =extractHeader(hproc,"ETag"); 
				if(eTag != null) eTag = eTag.trim();
				if(eTag != null && !"".equals(eTag))
				{
					// The comma format matches the HTTP variant, "eno,packageId,compress,encrypt".
					if (eTag.indexOf(",")>0) {
						// 逗号分割的格式
						String[] st=ByteUtils.split(eTag,",");
						
						
						enoFlag = Byte.parseByte(st[0].trim());
						packageId = Integer.parseInt(st[1].trim());
						
						compressFlag = Byte.parseByte(st[2].trim());
						encryptFlag = Byte.parseByte(st[3].trim());
						new StringBuilder("ENOFlag--------------------------").append(enoFlag);
						new StringBuilder("ENOPackage-----------------------").append(packageId);
						new StringBuilder("Compress-------------------------").append(compressFlag);
						new StringBuilder("Encrypt--------------------------").append(encryptFlag);
						
					}else{
						// In the compact form the first character is enoFlag and the last two
						// decide encryption. "012300" gives enoFlag 0, packageId 123 and
						// encryptFlag 0. "0123105" gives packageId 123 from the characters before
						// the last three, and encryptFlag 5. compressFlag is left unchanged.
						String temp = eTag.substring(0, 1);
						enoFlag =Byte.parseByte(temp);
						
						temp = eTag.substring(eTag.length() - 2);
						if (Integer.parseInt(temp) == 0) {//没有加密
							packageId = Integer.parseInt(eTag.substring(1, eTag.length() - 2));
							encryptFlag = Byte.parseByte("0");
						} else {
							
							packageId = Integer.parseInt(eTag.substring(1, eTag.length() - 3));
							encryptFlag = Byte.parseByte(temp);
						}
						
						new StringBuilder("ENOFlag--------------------------").append(enoFlag);
						new StringBuilder("ENOPackage-----------------------").append(packageId);
						new StringBuilder("Compress-------------------------").append(compressFlag);
						new StringBuilder("Encrypt--------------------------").append(encryptFlag);
					}
				} else {
					// A missing ETag sets enoFlag to -1 here whatever the response mode. Parse
					// errors are swallowed and leave the flags as they were.
					enoFlag = -1;
					compressFlag =  0;
					encryptFlag =  0;
				}

			}catch (Exception y) {}
		} 
	}


	@Override
	protected final boolean openConnection() { 
		super.prepareUrl(address); 

		if(urlConnection == null) {	 


			String targetHost = "";
			int targetPort = 0;
			System.out.println("((((socket)))))");
			reset();

			// wap 连接走代理 10.0.0.172:80
			if(proxy!= null)
			{
				targetHost = "10.0.0.172";
				targetPort = 80;

			}else {

				targetHost = address;
				targetPort = port;

			}
			hostHeader = address+":"+port;
			try {
				InetSocketAddress sa = new InetSocketAddress(targetHost,targetPort);
				socket = new Socket();
				socket.connect(sa,timeout);
				connected = true;
			} catch (UnknownHostException e) {
				errorText = "服务器地址连接失败！";
				connected = false;
				e.printStackTrace();
			} catch (IOException e) {
				errorText = "服务器连接失败！";
				connected = false;
				e.printStackTrace();
			}




		}
		return connected; 
	} 

	StringBuffer requestBuffer;


	@Override
	protected final boolean writeRequest(byte[] data) { 
		boolean retst = true;  
		if(output == null) { 
			try { 
				output = new DataOutputStream(socket.getOutputStream());
			}catch(IOException e) {
				errorText += "ENO_openDataOutputStream exception.\r\n";
				connected = false; 
			}  
			if(output == null) {
				return false; 
			}
		} 
		// The exact header text is kept so that getRequestHeaderLength can report its byte length.
		// The request line always targets "/".
		requestBuffer = new StringBuffer(); 
		if(data == null) {  
			requestBuffer.append("GET /"); 
		} else { 
			requestBuffer.append("POST /"); 
		}
		requestBuffer.append(" HTTP/1.1\r\n");
		
		// Through a proxy the target host goes in X-Online-Host instead of Host.
		if (proxy != null) {
			
			requestBuffer.append("X-Online-Host: " + hostHeader + "\r\n");
		}
		else { 
			requestBuffer.append("Host: " + hostHeader + "\r\n");
		}
		requestBuffer.append("Content-Type: application/x-www-form-urlencoded\r\n");
		requestBuffer.append("Accept: image/png, */*\r\n"); 
		requestBuffer.append("Connection: Keep-Alive\r\n");
		requestBuffer.append("User-Agent: ENO android Client\r\n"); 
		requestBuffer.append("Content-Language: " + System.getProperty("microedition.locale") + "\r\n");
		
		// Content-Length is written only for a POST body.
		if(data != null) {
			requestBuffer.append("Content-Length:"+ data.length); 
			requestBuffer.append("\r\n");
		}
		requestBuffer.append("\r\n");

		try {
			

			output.write(requestBuffer.toString().getBytes());
			if (data != null) output.write(data); 
		} catch (IOException e) 
		{
			errorText+= "write exception.\r\n" + e.toString(); 
			retst = false;
		}
		return retst; 
	}



	@Override
	protected final int getRequestHeaderLength() {
		return requestBuffer!=null?(requestBuffer.toString().getBytes().length):0;
	}
}
