/*
 * Integer codes compared with HttpRequest.getMethod. POST turns on output and sends a body, while
 * GET carries its parameters in the URL.
 */
package com.wellebex.winner.network.http;

public final class HttpMethod {
	public static final int POST = 0x01;
	public static final int GET = 0x02;
}
