/*
 * Adds no members and is a second name for the ConnectionApi contract.
 */
package com.wellebex.sdk.net.api.connection;

public abstract interface ConnectionClient extends ConnectionApi
{
}
