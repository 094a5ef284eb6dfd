/*
 * Parses a colon-separated server address into a host, up to four short ports and an optional
 * extra field. It also carries per-server settings: a 5000 ms timeout, charset, account, secret,
 * and send and receive key arrays. Two constructors accept different layouts. A layout with too
 * few parts, or a port that does not parse, raises a RuntimeException.
 */
package com.wellebex.net.connection;

public final class ServerAddress{

	// format: host:proxyPort[:extra]
	public ServerAddress(String address,byte hostAndPortOnly){
		this.timeout=5000;
		this.charset="UTF-8";
		this.account="";
		this.secret="";
		// Needs at least two parts; for example "h:8000:x" gives host h, proxyPort 8000 and extra
		// x. This constructor leaves the address field null, so getAddress throws for objects
		// built this way.
		String parts[]=address.split(":");
		if(parts.length<=1){
			throw new RuntimeException("\u5730\u5740\u683c\u5f0f\u9519\u8bef");
		}
		this.host=parts[0];
		try{
			// Ports must fit a signed short, so "40000" or a non-number fails here and is rethrown
			// as a RuntimeException.
			this.proxyPort=Short.parseShort(parts[1]);
		}catch(NumberFormatException e){
			e.printStackTrace();
			throw new RuntimeException("\u7aef\u53e3\u53f7\u9519\u8bef");
		}
		if(parts.length>2){
			this.extra=parts[2];
		}
	}

	// format: host:tcpPort:udpPort[:gatewayPort:proxyPort[:extra]]
	public ServerAddress(String address){
		this.timeout=5000;
		this.charset="UTF-8";
		this.account="";
		this.secret="";
		// String.split drops trailing empty parts, so "h:1:" yields only two parts and is
		// rejected. "h:1:2:3:4:x" gives tcp 1, udp 2, gateway 3, proxy 4 and extra x. With exactly
		// four parts the fourth value is never read.
		String parts[]=address.split(":");
		if(parts.length<=2){
			throw new RuntimeException("\u5730\u5740\u683c\u5f0f\u9519\u8bef");
		}
		this.host=parts[0];
		try{
			this.tcpPort=Short.parseShort(parts[1]);
			this.udpPort=Short.parseShort(parts[2]);
		}catch(NumberFormatException e){
			e.printStackTrace();
			throw new RuntimeException("\u7aef\u53e3\u53f7\u9519\u8bef");
		}
		if(parts.length>4){
			try{
				this.proxyPort=Short.parseShort(parts[4]);
				this.gatewayPort=Short.parseShort(parts[3]);
			}catch(NumberFormatException e){
				e.printStackTrace();
				throw new RuntimeException("\u7aef\u53e3\u53f7\u9519\u8bef");
			}
		}
		if(parts.length>5){
			this.extra=parts[5];
		}
		this.address=address;
	};

	public final byte[] getSendKey(){
		return this.sendKey;
	};

	public final void setSendKey(byte[] sendKey){
		this.sendKey=sendKey;
	};

	public final byte[] getRecvKey(){
		return this.recvKey;
	};

	public final void setRecvKey(byte[] recvKey){
		this.recvKey=recvKey;
	};

	public final String getAddress(){
		if(this.address==null)
			throw new NullPointerException("\u65e0\u6548\u5730\u5740");
		else
			return this.address;
	};

	public final String getHost(){
		return this.host;
	};

	public final String getExtra(){
		return this.extra;
	};

	public final short getUdpPort(){
		return this.udpPort;
	};

	public final short getTcpPort(){
		return this.tcpPort;
	};

	public final short getProxyPort(){
		return this.proxyPort;
	};

	public final short getGatewayPort(){
		return this.gatewayPort;
	};

	public final int getTimeout(){
		return this.timeout;
	};

	public final void resetTimeout(){
		this.timeout=5000;
	};

	public final String getAccount(){
		return this.account;
	};

	public final void setAccount(String account){
		this.account=account;
	};

	public final void setSecret(String secret){
		this.secret=secret;
	};

	private String host;
	private String address;
	private String extra;
	private short udpPort;
	private short tcpPort;
	private short proxyPort;
	private short gatewayPort;
	private int timeout;
	private String charset;
	private String account;
	private String secret;
	private byte sendKey[];
	private byte recvKey[];
}
