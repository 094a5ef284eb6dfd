/*
 * Translates one integer error code into another through a fixed table; callers pass any int and
 * get either the mapped value or the same number back.
 */
package com.wellebex.packet;

public final class ErrorCodeMapper {
	// Codes without a mapping are returned unchanged.
	public static int mapErrorCode(int source) {
		// Each case overwrites the parameter and breaks, so exactly one mapping applies; for
		// example 10054 yields 8, while 10052 has no case and passes through.
		switch (source) {

		case 10049:
			source = 9;
			break;

		case 10050:
			source = 23;
			break;

		case 10051:
			source = 10;
			break;

		case 10053:
			source = 7;
			break;

		case 10054:
			source = 8;
			break;

		case 10057:
			source = 25;
			break;

		case 10059:
			source = 5;
			break;

		case 10060:
			source = 28;
			break;

		case 10067:
			source = 11;
			break;

		case 10070:
			source = 24;
			break;

		case 10122:
			source = 10033;
			break;

		default:
			break;
		}

		return source;
	}
}
