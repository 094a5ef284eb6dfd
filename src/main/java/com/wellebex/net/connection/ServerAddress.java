package com.wellebex.net.connection;

/**
 * Parsed from a colon-separated string; ports are shorts, so numbers above 32767 fail to parse.
 */
public final class ServerAddress{

	// format: host:proxyPort[:extra]
	public ServerAddress(String s,byte byte0){
		this.timeout=5000;
		this.charset="UTF-8";
		this.account="";
		this.secret="";
		String as[]=s.split(":");
		// One part or none means no port.
		if(as.length<=1){
			throw new RuntimeException("\u5730\u5740\u683c\u5f0f\u9519\u8bef");
		}
		this.host=as[0];
		try{
			this.proxyPort=Short.parseShort(as[1]);
		}catch(NumberFormatException numberformatexception){
			numberformatexception.printStackTrace();
			throw new RuntimeException("\u7aef\u53e3\u53f7\u9519\u8bef");
		}
		if(as.length>2){
			this.extra=as[2];
		}
	}

	// format: host:tcpPort:udpPort[:gatewayPort:proxyPort[:extra]]
	public ServerAddress(String s){
		this.timeout=5000;
		this.charset="UTF-8";
		this.account="";
		this.secret="";
		String as[]=s.split(":");
		if(as.length<=2){
			throw new RuntimeException("\u5730\u5740\u683c\u5f0f\u9519\u8bef");
		}
		this.host=as[0];
		try{
			this.tcpPort=Short.parseShort(as[1]);
			this.udpPort=Short.parseShort(as[2]);
		}catch(NumberFormatException numberformatexception){
			numberformatexception.printStackTrace();
			throw new RuntimeException("\u7aef\u53e3\u53f7\u9519\u8bef");
		}
		// Gateway and proxy ports are read only when both are present; four parts leave both at 0.
		if(as.length>4){
			try{
				this.proxyPort=Short.parseShort(as[4]);
				this.gatewayPort=Short.parseShort(as[3]);
			}catch(NumberFormatException numberformatexception1){
				numberformatexception1.printStackTrace();
				throw new RuntimeException("\u7aef\u53e3\u53f7\u9519\u8bef");
			}
		}
		if(as.length>5){
			this.extra=as[5];
		}
		// Kept only on success, since every failure above throws first.
		this.address=s;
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

	/**
	 * Throws NullPointerException when the host:proxyPort constructor was used.
	 */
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

	/**
	 * Restores the default of 5000 set by both constructors.
	 */
	public final void resetTimeout(){
		this.timeout=5000;
	};

	public final String getAccount(){
		return this.account;
	};

	public final void setAccount(String s){
		this.account=s;
	};

	public final void setSecret(String s){
		this.secret=s;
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
