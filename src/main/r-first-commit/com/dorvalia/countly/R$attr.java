/*
 * Resource holder class for attributes; it declares no members.
 */
package com.dorvalia.countly;

public final class R$attr {
}
