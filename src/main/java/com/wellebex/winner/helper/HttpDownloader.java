/*
 * Downloads a URL over HTTP GET into a file and reports percent progress and completion to an
 * optional listener. The body is copied in 8 KB chunks and unzipped on the fly when the server
 * sends gzip. Any failure, including a non-200 status, reaches the caller as an unchecked throw of
 * the original exception.
 */
package com.wellebex.winner.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpDownloader {
	public static long download(String uri, File destinationFile, HttpDownloadListener listener) {
		try {
			// An existing file is removed first, so a failed request never leaves old content
			// behind at that path.
			if (destinationFile.exists() && destinationFile.isFile()) {
				destinationFile.delete();
			}

			HttpUriRequest request = new HttpGet(uri);

			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 40000);
			HttpClient httpClient = new DefaultHttpClient(params);

			long length = -1;

			InputStream inputStream = null;
			FileOutputStream outputStream = null;

			try {
				HttpResponse response = httpClient.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					inputStream = response.getEntity().getContent();
					long remoteLength = response.getEntity().getContentLength();
					Header header = response.getFirstHeader("Content-Encoding");
					if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
						inputStream = new GZIPInputStream(inputStream);
					}

					outputStream = new FileOutputStream(destinationFile, false);

					int bytes = 0;
					byte[] bytesArray = new byte[8192];
					int step = 0;
					length = 0;
					while ((bytes = inputStream.read(bytesArray, 0, bytesArray.length)) > 0) {
						outputStream.write(bytesArray, 0, bytes);
						outputStream.flush();
						length += bytes;
						if (listener != null) {
							// Progress is the percent of the server-declared length: 4096 of 8192
							// bytes gives 50. step rises by one per report, so after a jump from 0
							// to 50 the following chunks keep reporting until step passes the
							// current percent.
							int progress = (int) (length * 100 / remoteLength);
							if (progress >= step) {
								listener.onProgress(progress);
								step += 1;
							}
						}
					}
					if (length < 0)
						length = 0;
				} else {
					length = -1;
				}
			} finally {
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			}
			// A non-200 status leaves length at -1, which becomes an exception here instead of a
			// return value.
			if (length < 0) {
				throw new java.lang.Exception("下载失败: " + uri);
			}

			if (listener != null) {
				listener.onComplete();
			}

			return length;
		} catch (Throwable ex) {
			throw HttpDownloader.<RuntimeException>sneakyThrow(ex);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
