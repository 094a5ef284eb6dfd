/*
 * Starts the stand-ins for the gateway and HTTP servers, which can't be had: GatewayServer (TCP)
 * and HttpStandIn (HTTP), both on 127.0.0.1. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.io.IOException;

/**
 * 同时启动模拟网关与 HTTP 模拟服务
 * <pre>
 * 命令行：StandIns [网关端口 [HTTP端口]]，缺省 7070 与 8080
 * 测试：StandIns s = StandIns.start(0, 0); s.getGatewayPort(); s.getHttpPort(); s.stop();
 * </pre>
 */
public final class StandIns {

	public static final int DEFAULT_GATEWAY_PORT = 7070;
	public static final int DEFAULT_HTTP_PORT = 8080;

	private final GatewayServer gateway;
	private final HttpStandIn http;

	private StandIns(GatewayServer gateway, HttpStandIn http) {
		this.gateway = gateway;
		this.http = http;
	}

	/**
	 * 启动两个服务；端口为0时取临时端口。任一启动失败时已启动的会停掉
	 */
	public static StandIns start(int gatewayPort, int httpPort) throws IOException {
		GatewayServer gateway = new GatewayServer(gatewayPort);
		HttpStandIn http = new HttpStandIn(httpPort);
		http.myStockNews = new MyStockNewsPage(gateway.getInfo());
		http.stockNews = new StockNewsPage(gateway.getInfo(), http);
		http.quickOrder = new QuickOrderPage(gateway.getBook());
		gateway.start();
		try {
			http.start();
		} catch (IOException e) {
			gateway.stop();
			throw e;
		}
		return new StandIns(gateway, http);
	}

	public GatewayServer getGateway() {
		return gateway;
	}

	public HttpStandIn getHttp() {
		return http;
	}

	public int getGatewayPort() {
		return gateway.getPort();
	}

	public int getHttpPort() {
		return http.getPort();
	}

	public void stop() {
		http.stop();
		gateway.stop();
	}

	public static void main(String[] args) throws Exception {
		int gatewayPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_GATEWAY_PORT;
		int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_HTTP_PORT;
		final StandIns s = start(gatewayPort, httpPort);
		System.out.println("gateway stand-in: " + s.gateway.getSiteAddress() + "  (site_cm)");
		System.out.println("http stand-in:    " + s.http.getBaseUrl() + "  (uc_server_url)");
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				s.stop();
			}
		});
		Thread.currentThread().join();
	}
}
