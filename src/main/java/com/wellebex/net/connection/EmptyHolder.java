/*
 * Declares an empty final class with no fields or methods.
 */
package com.wellebex.net.connection;

public final class EmptyHolder
{
}
