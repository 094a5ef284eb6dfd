package com.wellebex.net.connection;

/**
 * 网络会话
 */
public abstract interface Session{

}
