/*
 * Stand-in for the MACS gateway server, which can't be had. It speaks the app's wire format on
 * 127.0.0.1, plain and TLS (4-byte frame header from ByteUtils, tag=value body from the app's own MessagePacket,
 * dataset bodies from the app's own RecordEncoder) and answers from its own data and state
 * (TradeBook, registrations, config, files). Test code only; the app does not carry it.
 * The licence request (function 32) is always refused: this stand-in makes no key and accepts none.
 */
package com.wellebex.stubs;

import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.dataset.impl.DatasetFactory;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;
import com.wellebex.sdk.dataset.core.common.codec.encoder.RecordEncoder;
import com.wellebex.sdk.net.base.util.ByteUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * 模拟网关：TCP 127.0.0.1，端口为0时取临时端口；交易加密连接（TLS）在端口+2
 * <P>请求按 模块/功能号 分派（见 {@link #register}）；行情模块109交给 {@link QuoteService}</P>
 */
public final class GatewayServer {

	/** 许可请求（Connection.authenticate 发出），一律拒绝 */
	public static final int FUNCTION_LICENSE = 32;
	/** 心跳：3=2 为请求，3=3 为应答 */
	public static final int FUNCTION_HEARTBEAT = 33;
	/** 行情模块 */
	public static final int MODULE_QUOTE = 109;
	/** 客户端的收包上限（ReceiveThread.readPacket），超出时客户端断开 */
	public static final int MAX_FRAME = 51200;
	/** 许可拒绝时的错误号（与客户端的认证失败码相同） */
	public static final int LICENSE_REFUSED = -106;

	/** 一个功能号的处理 */
	public interface Function {
		Reply handle(Request request) throws TradeBook.TradeException;
	}

	/** 收到的报文；可读69号空间的参数 */
	public static final class InPacket extends MessagePacket {
		/** 69号空间里的参数，如 putHeader 写入的"1" */
		public String stringParam(String key) {
			return stringParams.get(key);
		}
	}

	/** 解析后的请求 */
	public static final class Request {
		public final InPacket packet;
		public final Connection connection;
		public final int module;
		public final int function;
		/** 8号空间的数据集（第一条记录），没有时为空数据集 */
		public final DatasetImpl params;

		Request(InPacket packet, Connection connection) {
			this.packet = packet;
			this.connection = connection;
			this.module = packet.getSystemId();
			this.function = packet.getFunctionId();
			DatasetImpl ds = null;
			if (module != MODULE_QUOTE && packet.getPayload() != null) {
				RecordStore store = RecordDecoder.decode(packet.getPayload(), "UTF8");
				if (store != null && store.size() > 0) {
					ds = (DatasetImpl) store.getRecord(0);
				}
			}
			this.params = ds != null ? ds : DatasetFactory.createDataset();
		}

		/** 请求字段，没有该列或为空时返回null */
		public String param(String name) {
			if (params.getColumnCount() == 0 || params.getRowCount() == 0) {
				return null;
			}
			String v = params.getString(name);
			return v == null || v.length() == 0 ? null : v;
		}

		public byte[] body() {
			return packet.getPayload();
		}
	}

	/** 应答：返回码0为成功 */
	public static final class Reply {
		int returnCode;
		String errorNo = "0";
		String errorInfo;
		byte[] body;

		public static Reply ok(byte[] body) {
			Reply r = new Reply();
			r.body = body;
			return r;
		}

		public static Reply ok(DatasetImpl dataset) {
			return ok(encode(dataset));
		}

		/**
		 * 错误应答：7号空间-1，19号错误号，20号错误信息；8号空间另带 error_no/error_info 一行
		 */
		public static Reply error(int errorNo, String errorInfo) {
			Reply r = new Reply();
			r.returnCode = -1;
			r.errorNo = String.valueOf(errorNo);
			r.errorInfo = errorInfo;
			Table t = new Table();
			t.column("error_no").column("error_info");
			t.row(String.valueOf(errorNo), errorInfo);
			r.body = t.toBytes(false);
			return r;
		}
	}

	/**
	 * 数据集应答体；查询应答（toBytes(true)）前两行为显示标题（隐藏列为空）和字段名，数据从第三行起
	 */
	public static final class Table {
		private final List<String> names = new ArrayList<String>();
		private final List<String> titles = new ArrayList<String>();
		private final List<String[]> rows = new ArrayList<String[]>();

		/** 不显示的列 */
		public Table column(String name) {
			return column(name, "");
		}

		public Table column(String name, String title) {
			names.add(name);
			titles.add(title);
			return this;
		}

		public Table row(Object... values) {
			String[] row = new String[names.size()];
			for (int i = 0; i < row.length && i < values.length; i++) {
				row[i] = values[i] == null ? null : values[i].toString();
			}
			rows.add(row);
			return this;
		}

		public DatasetImpl toDataset(boolean query) {
			DatasetImpl ds = DatasetFactory.createDataset();
			for (String name : names) {
				ds.addColumn(name);
			}
			List<String[]> all = new ArrayList<String[]>();
			if (query) {
				all.add(titles.toArray(new String[0]));
				all.add(names.toArray(new String[0]));
			}
			all.addAll(rows);
			for (String[] row : all) {
				ds.appendRow();
				for (int i = 0; i < row.length; i++) {
					ds.putString(i + 1, row[i]);
				}
			}
			return ds;
		}

		public byte[] toBytes(boolean query) {
			return encode(toDataset(query));
		}
	}

	static byte[] encode(DatasetImpl dataset) {
		RecordEncoder encoder = new RecordEncoder("UTF8");
		encoder.addRecord(dataset);
		return encoder.toBytes();
	}

	/** 一条客户端连接 */
	public final class Connection implements Runnable {
		final Socket socket;
		private final OutputStream out;
		/** 行情推送订阅（2561 的 101-/107- 参数），按证券标识 */
		final Set<String> subscriptions = Collections.synchronizedSet(new LinkedHashSet<String>());

		Connection(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		public Set<String> getSubscriptions() {
			return subscriptions;
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] head = new byte[4];
				while (!socket.isClosed()) {
					in.readFully(head);
					int length = ByteUtils.bytesToInt(head);
					if (length < 0 || length > MAX_FRAME) {
						break;
					}
					if (length == 0) {
						continue;
					}
					byte[] body = new byte[length];
					in.readFully(body);
					MessagePacket reply = answer(body, this);
					if (reply != null) {
						send(reply);
					}
				}
			} catch (EOFException e) {
				// 客户端关闭
			} catch (IOException e) {
				// 连接断开
			} finally {
				close();
			}
		}

		/** 发一帧：4字节帧头加报文体 */
		public void send(MessagePacket packet) throws IOException {
			byte[] body = packet.toBytes();
			synchronized (out) {
				out.write(ByteUtils.intToBytes(body.length));
				out.write(body);
				out.flush();
			}
		}

		void close() {
			connections.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
				// 已关闭
			}
		}
	}

	private final TradeBook book;
	private final QuoteService quotes;
	/** 实时快照1039（证券与指数） */
	private final QuoteSnapshot snapshot;
	private final QuoteBoard board;
	/** 个股附加行情（所属板块等） */
	private final StockDesk stockDesk;
	/** F10 资料文件（模块104的501/502） */
	private final F10Desk f10;
	/** 场外基金柜台（7400系列） */
	private final FundDesk funds;
	/** 账户服务：密码、适当性、协议签署（AccountDesk） */
	private final AccountDesk accounts;
	/** 资讯中心（模块100） */
	private final InfoDesk info;
	/** 消息中心（模块115） */
	private final MessageDesk messages = new MessageDesk();
	/** OTC理财柜台（10400系列、模块14/5003/115的产品功能） */
	private final OtcDesk otc;
	private final Map<String, Function> functions = new HashMap<String, Function>();
	private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
	/** 手机号（报文中的原样文本）对应的注册证书 */
	private final Map<String, String> certificates = new ConcurrentHashMap<String, String>();
	/** 手机号对应最近发出的注册验证码 */
	private final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
	/** 好友推荐（101/20453）：被推荐的手机号对应推荐人手机号 */
	private final Map<String, String> recommendations = new ConcurrentHashMap<String, String>();
	/** 自选股同步（231），按手机号或站点 */
	private final Map<String, Set<String>> myStocks = new ConcurrentHashMap<String, Set<String>>();
	/** 功能号300下发的配置（类型1）；站点配置（类型2）另含本网关地址 */
	private final Map<String, String> config = new LinkedHashMap<String, String>();
	/** 功能号303的文件：先查 putFile 放入的，再查文件目录 */
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final File fileDir;
	private final SecureRandom random = new SecureRandom();
	private final int requestedPort;
	private ServerSocket server;
	private ServerSocket tlsServer;
	private static final File TLS_KEYS = new File("stubs/server/com/wellebex/stubs/gateway-tls.p12");
	private static final char[] TLS_PASSWORD = "standin".toCharArray();
	private MarginDesk margin;
	private CollateralDesk collateral;
	private RefinanceDesk refinance;
	private SpecialMarginDesk specialMargin;
	private ConventionDesk convention;
	private StockBizDesk stockBiz;
	private HistoryDesk history;
	private MultiBankDesk multiBank;
	private NeeqDesk neeq;
	private OptionDesk options;

	/** 个股期权柜台（模块18） */
	public OptionDesk getOptions() {
		return options;
	}

	/** 股转柜台（交易类别9） */
	public NeeqDesk getNeeq() {
		return neeq;
	}
	/** 新股申购柜台 */
	private IpoDesk ipo;
	/** 网络投票柜台 */
	private VoteDesk votes;
	/** 港股通柜台 */
	private HkConnectDesk hk;
	private RepoDesk repo;
	private EtfDesk etfs;
	/** 适当性匹配（272、431） */
	private MatchDesk matches;

	public MatchDesk getMatches() {
		return matches;
	}

	public GatewayServer(int port) {
		this(port, TradeBook.createDefault(), new File("src/main/res/raw"));
	}

	/**
	 * @param port 端口，0为临时端口
	 * @param fileDir 功能号303按文件名读取的目录，可为null
	 */
	public GatewayServer(int port, TradeBook book, File fileDir) {
		this.requestedPort = port;
		this.book = book;
		this.fileDir = fileDir;
		this.quotes = new QuoteService(book);
		this.snapshot = QuoteSnapshot.install(quotes, book);
		this.board = QuoteBoard.install(quotes, book, snapshot);
		this.stockDesk = StockDesk.install(quotes, board, book);
		this.f10 = new F10Desk(book);
		this.funds = new FundDesk(book);
		this.accounts = new AccountDesk(book, funds);
		this.info = new InfoDesk(book);
		this.otc = new OtcDesk(book, funds);
		this.config.put("version", "1");
		registerDefaults();
	}

	public TradeBook getBook() {
		return book;
	}

	public QuoteService getQuotes() {
		return quotes;
	}

	public QuoteSnapshot getSnapshot() {
		return snapshot;
	}

	public QuoteBoard getBoard() {
		return board;
	}

	public StockDesk getStockDesk() {
		return stockDesk;
	}

	public F10Desk getF10() {
		return f10;
	}

	public AccountDesk getAccounts() {
		return accounts;
	}

	public FundDesk getFunds() {
		return funds;
	}

	public InfoDesk getInfo() {
		return info;
	}

	public MessageDesk getMessages() {
		return messages;
	}

	public OtcDesk getOtc() {
		return otc;
	}

	public synchronized void start() throws IOException {
		server = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
		acceptOn(server, "gateway-accept");
		// 交易加密连接（SslConnection，地址第5段）：本端证书与所信任的客户端证书在 gateway-tls.p12
		try {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(TLS_KEYS);
			try {
				keys.load(in, TLS_PASSWORD);
			} finally {
				in.close();
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, TLS_PASSWORD);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keys);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			SSLServerSocket secure = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(
					requestedPort == 0 ? 0 : requestedPort + 2, 50, InetAddress.getByName("127.0.0.1"));
			secure.setNeedClientAuth(true);
			tlsServer = secure;
		} catch (GeneralSecurityException e) {
			server.close();
			throw new IOException("TLS listener", e);
		}
		acceptOn(tlsServer, "gateway-tls-accept");
	}

	private void acceptOn(final ServerSocket listener, String name) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!listener.isClosed()) {
					try {
						Socket socket = listener.accept();
						Connection c = new Connection(socket);
						connections.add(c);
						Thread t = new Thread(c, "gateway-conn-" + socket.getPort());
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						// 关闭时退出；握手失败的连接丢弃
					}
				}
			}
		}, name);
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server == null ? -1 : server.getLocalPort();
	}

	/** 供 site_cm 等配置的地址：host:tcp:udp:gateway:proxy，前四段为本端口，proxy 为加密端口 */
	public String getSiteAddress() {
		int p = getPort();
		return "127.0.0.1:" + p + ":" + p + ":" + p + ":" + tlsServer.getLocalPort();
	}

	public synchronized void stop() {
		try {
			if (server != null) {
				server.close();
			}
			if (tlsServer != null) {
				tlsServer.close();
			}
		} catch (IOException e) {
			// 已关闭
		}
		for (Connection c : connections) {
			c.close();
		}
	}

	/** 注册或替换一个功能号的处理；module 为 null 时不限模块 */
	public void register(Integer module, int function, Function handler) {
		functions.put((module == null ? "*" : module.toString()) + "/" + function, handler);
	}

	/** 已登记的处理，没有时为null */
	public Function function(Integer module, int function) {
		return functions.get((module == null ? "*" : module.toString()) + "/" + function);
	}

	public RepoDesk getRepo() {
		return repo;
	}

	/** 融资融券柜台（模块112） */
	public EtfDesk getEtfs() {
		return etfs;
	}

	public MarginDesk getMargin() {
		return margin;
	}

	public CollateralDesk getCollateral() {
		return collateral;
	}

	public RefinanceDesk getRefinance() {
		return refinance;
	}

	public SpecialMarginDesk getSpecialMargin() {
		return specialMargin;
	}

	public ConventionDesk getConvention() {
		return convention;
	}

	/** 指定交易等业务委托 */
	public StockBizDesk getStockBiz() {
		return stockBiz;
	}

	/** 历史委托、成交、交割单与对账单 */
	public HistoryDesk getHistory() {
		return history;
	}

	/** 多银行的主辅资金账户 */
	public MultiBankDesk getMultiBank() {
		return multiBank;
	}

	public IpoDesk getIpo() {
		return ipo;
	}

	public VoteDesk getVotes() {
		return votes;
	}

	public HkConnectDesk getHk() {
		return hk;
	}

	public void putConfig(String name, String value) {
		synchronized (config) {
			config.put(name, value);
		}
	}

	public void putFile(String name, byte[] content) {
		files.put(name, content);
	}

	/** 最近一次给该手机号发出的注册验证码（测试读取） */
	public String lastVerifyCode(String mobileTel) {
		return verifyCodes.get(mobileTel);
	}

	/** 向该手机号推荐本应用的推荐人手机号（未被推荐时为null；测试读取） */
	public String recommenderOf(String mobileTel) {
		return recommendations.get(mobileTel);
	}

	/** 该手机号注册（激活）后发给它的证书，未注册时为null（测试读取） */
	public String certificateOf(String mobileTel) {
		return certificates.get(mobileTel);
	}

	public List<Connection> getConnections() {
		return new ArrayList<Connection>(connections);
	}

	/**
	 * 主动推送（11号空间为0）给所有连接
	 */
	public void push(int module, int function, byte[] body) {
		for (Connection c : connections) {
			MessagePacket p = newPacket("0", 1, module, function);
			if (body != null) {
				p.setBytes("8", body);
			}
			try {
				c.send(p);
			} catch (IOException e) {
				c.close();
			}
		}
	}

	/**
	 * 按报文内容作答；返回null时不回包
	 */
	MessagePacket answer(byte[] body, Connection connection) throws IOException {
		InPacket in = new InPacket();
		in.parse(body, 0);
		String seq = in.getString("11");
		int function = in.getFunctionId();
		if (function == FUNCTION_HEARTBEAT) {
			// 只答心跳请求；客户端对网关心跳的应答（3=3）不再回
			return in.getType() == 2 ? newPacket(seq, 3, null, FUNCTION_HEARTBEAT) : null;
		}
		if (function == FUNCTION_LICENSE) {
			MessagePacket refused = newPacket(seq, 1, null, FUNCTION_LICENSE);
			refused.setInt("7", -1);
			refused.setString("19", String.valueOf(LICENSE_REFUSED));
			refused.setString("20", "许可校验未通过：模拟网关不接受许可请求");
			return refused;
		}
		Request request = new Request(in, connection);
		Reply reply;
		try {
			if (request.module == MODULE_QUOTE) {
				reply = quotes.handle(request);
			} else {
				Function f = functions.get(request.module + "/" + function);
				if (f == null) {
					f = functions.get("*/" + function);
				}
				if (f == null) {
					reply = Reply.error(-1, "不支持的功能号 " + function);
				} else {
					// 各连接的请求依次作用于账本
					synchronized (book) {
						reply = f.handle(request);
					}
				}
			}
		} catch (TradeBook.TradeException e) {
			reply = Reply.error(e.errorNo, e.getMessage());
		} catch (RuntimeException e) {
			reply = Reply.error(-1, "处理失败：" + e);
		}
		if (reply == null) {
			return null;
		}
		MessagePacket out = newPacket(seq, 1, in.getString("4") == null ? null : Integer.valueOf(request.module), function);
		out.setInt("7", reply.returnCode);
		out.setString("19", reply.errorNo);
		if (reply.errorInfo != null) {
			out.setString("20", reply.errorInfo);
		}
		if (reply.body != null) {
			out.setBytes("8", reply.body);
		}
		if (out.toBytes().length > MAX_FRAME) {
			// 客户端收不下超长的帧，改回错误
			return answerError(seq, in, request.module, function, -2, "应答超过" + MAX_FRAME + "字节");
		}
		return out;
	}

	private static MessagePacket answerError(String seq, MessagePacket in, int module, int function, int errorNo, String info) {
		Reply reply = Reply.error(errorNo, info);
		MessagePacket out = newPacket(seq, 1, in.getString("4") == null ? null : Integer.valueOf(module), function);
		out.setInt("7", reply.returnCode);
		out.setString("19", reply.errorNo);
		out.setString("20", reply.errorInfo);
		out.setBytes("8", reply.body);
		return out;
	}

	static MessagePacket newPacket(String seq, int type, Integer module, int function) {
		MessagePacket p = new MessagePacket();
		// 以字符串写入，替换构造时生成的序号
		p.setString("11", seq == null ? "0" : seq);
		p.setInt("3", type);
		if (module != null) {
			p.setInt("4", module.intValue());
		}
		p.setInt("5", function);
		return p;
	}

	/*--------------------------------------------------------------------------------------------*/
	// 各功能号
	/*--------------------------------------------------------------------------------------------*/

	private void registerDefaults() {
		// 518/1008 负载均衡地址：本网关
		register(518, 1008, new Function() {
			public Reply handle(Request r) {
				String site = "{\"ip\":\"127.0.0.1\",\"port\":" + getPort() + ",\"is_connected\":true}";
				Table t = new Table().column("macs_tcp_market").column("macs_ssl_trade");
				t.row(site, site);
				return Reply.ok(t.toBytes(false));
			}
		});
		// 注册（210，LoginRequest）：l_action_in 1 发验证码，2 校验验证码并发证书，3 校验已存的证书，4 本机号码一键注册
		register(null, 210, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				return registration(r);
			}
		});
		// 14/831000 以证书作密码的注册校验
		register(14, 831000, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				String phone = r.param("account_content");
				String cert = phone == null ? null : certificates.get(phone);
				if (cert == null || !cert.equals(r.param("password"))) {
					throw new TradeBook.TradeException(-71, "证书校验失败，请重新注册");
				}
				Table t = new Table().column("error_no").column("account_content");
				t.row("0", phone);
				return Reply.ok(t.toBytes(false));
			}
		});
		// 300 客户端配置：类型1 一般配置，类型2 站点配置
		register(null, 300, new Function() {
			public Reply handle(Request r) {
				Table t = new Table().column("config_type").column("config_name").column("config_value");
				synchronized (config) {
					for (Map.Entry<String, String> e : config.entrySet()) {
						t.row("1", e.getKey(), e.getValue());
					}
				}
				t.row("2", "site_cm", getSiteAddress());
				return Reply.ok(t.toBytes(false));
			}
		});
		// 232 站点名称（SiteNameRequest，关于页）：本站点的地址
		register(104, 232, new Function() {
			public Reply handle(Request r) {
				Table t = new Table().column("site_name");
				t.row("127.0.0.1:" + getPort());
				return Reply.ok(t.toBytes(false));
			}
		});
		// 104/203 服务器时间
		register(104, 203, new Function() {
			public Reply handle(Request r) {
				Table t = new Table().column("time_stamp");
				t.row(String.valueOf(System.currentTimeMillis()));
				return Reply.ok(t.toBytes(false));
			}
		});
		// 104/200 证券代码表；带 code（StockQuery，键盘精灵）时只回代码以它开头或名称含它的，至多 count 只
		register(104, 200, new Function() {
			public Reply handle(Request r) {
				String code = r.param("code");
				String count = r.param("count");
				int limit = count == null ? Integer.MAX_VALUE : Integer.parseInt(count);
				Table t = new Table().column("stock_code").column("stock_name").column("exchange_type").column("stock_type");
				int n = 0;
				for (TradeBook.Security s : book.getSecurities()) {
					if (code != null && !s.code.startsWith(code) && !s.name.contains(code)) {
						continue;
					}
					if (n++ >= limit) {
						break;
					}
					t.row(s.code, s.name, s.exchangeType, String.valueOf(s.marketType));
				}
				return Reply.ok(t.toBytes(false));
			}
		});
		// 231 自选股同步（VcCodesRequest）：vc_codes 为“代码-类别”逗号分隔，合并后每行一只（stock_code, stock_type）
		register(null, 231, new Function() {
			public Reply handle(Request r) {
				String owner = r.param("mobile_tel") != null ? r.param("mobile_tel") : r.param("op_station");
				if (owner == null) {
					owner = "";
				}
				Set<String> codes = myStocks.get(owner);
				if (codes == null) {
					codes = Collections.synchronizedSet(new LinkedHashSet<String>());
					myStocks.put(owner, codes);
				}
				String given = r.param("vc_codes");
				if (given != null) {
					for (String code : given.split("[,;]")) {
						if (code.trim().length() > 0) {
							codes.add(code.trim());
						}
					}
				}
				Table t = new Table().column("stock_code").column("stock_type");
				synchronized (codes) {
					for (String code : codes) {
						int dash = code.lastIndexOf('-');
						if (dash > 0) {
							t.row(code.substring(0, dash), code.substring(dash + 1));
						} else {
							t.row(code, "0");
						}
					}
				}
				return Reply.ok(t.toBytes(false));
			}
		});
		// 303 文件内容
		register(null, 303, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				String name = r.param("vc_file_name");
				byte[] content = name == null ? null : readFile(name);
				if (content == null) {
					throw new TradeBook.TradeException(-81, "文件不存在：" + name);
				}
				DatasetImpl ds = DatasetFactory.createDataset();
				ds.addColumn("vc_file_name");
				ds.addColumn("vc_file_content", 'R');
				ds.appendRow();
				ds.putString(1, name);
				ds.putBytes(2, content);
				return Reply.ok(ds);
			}
		});
		registerTrade();
		registerBranches();
		// 101/20453 好友推荐（MobileRequest）：vc_mobile_tel 为好友手机号，vc_mobile_tel2 为推荐人手机号
		register(101, 20453, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				String friend = r.param("vc_mobile_tel");
				if (friend == null || friend.trim().length() != 11) {
					throw new TradeBook.TradeException(-75, "好友手机号不正确");
				}
				if (!"1".equals(r.param("l_action_in"))) {
					throw new TradeBook.TradeException(-74, "不支持的推荐操作 " + r.param("l_action_in"));
				}
				String referrer = r.param("vc_mobile_tel2");
				recommendations.put(friend, referrer == null ? "" : referrer);
				Table t = new Table().column("error_no").column("error_info").column("vc_mobile_tel");
				t.row("0", "推荐成功", friend);
				return Reply.ok(t.toBytes(false));
			}
		});
		margin = MarginDesk.install(this);
		collateral = CollateralDesk.install(this);
		MarginRiskDesk.install(this);
		CreditQueryDesk.install(this);
		refinance = RefinanceDesk.install(this);
		specialMargin = SpecialMarginDesk.install(this);
		convention = ConventionDesk.install(this);
		neeq = NeeqDesk.install(this);
		options = OptionDesk.install(this);
		repo = RepoDesk.install(this);
		etfs = EtfDesk.install(this);
		LofDesk.install(this);
		StockMenuFundDesk.install(this);
		funds.registerWith(this);
		StockMenuFundDesk.installTaAccountOpen(this);
		accounts.registerWith(this);
		new FundRiskDesk(book, accounts, funds).registerWith(this);
		info.registerWith(this);
		f10.registerWith(this);
		messages.registerWith(this);
		otc.registerWith(this);
		AgencyDesk.install(this);
		ReserveCashDesk.install(this);
		matches = MatchDesk.install(this);
		MarketBoards.install(this);
		OuterMarkets.install(this);
		OptionChains.install(this);
		ipo = IpoDesk.install(this);
		votes = VoteDesk.install(this);
		hk = HkConnectDesk.install(this);
		QueryDesk.install(this);
		stockBiz = StockBizDesk.install(this);
		history = HistoryDesk.install(this);
		multiBank = MultiBankDesk.install(this);
		BankBalanceDesk.install(this);
	}

	private Reply registration(Request r) throws TradeBook.TradeException {
		String phone = r.param("vc_mobile_tel");
		if (phone == null) {
			throw new TradeBook.TradeException(-72, "手机号不能为空");
		}
		String action = r.param("l_action_in");
		Table t = new Table().column("error_no").column("error_info").column("vc_certificate").column("vc_mobile_tel");
		if ("1".equals(action)) {
			String code = String.format("%06d", random.nextInt(1000000));
			verifyCodes.put(phone, code);
			// 代替短信网关：验证码写到控制台
			System.out.println("[gateway stand-in] SMS " + phone + " code=" + code);
			t.row("0", "验证码已发送", "", phone);
		} else if ("2".equals(action)) {
			String code = verifyCodes.get(phone);
			if (code == null || !code.equals(r.param("vc_check_code"))) {
				throw new TradeBook.TradeException(-73, "验证码错误");
			}
			verifyCodes.remove(phone);
			String cert = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
			certificates.put(phone, cert);
			t.row("0", "注册成功", cert, phone);
		} else if ("3".equals(action)) {
			String cert = certificates.get(phone);
			if (cert == null || !cert.equals(r.param("vc_certificate"))) {
				throw new TradeBook.TradeException(-71, "证书校验失败，请重新注册");
			}
			t.row("0", "", cert, phone);
		} else if ("4".equals(action)) {
			// 一键注册：号码由客户端从本机读出，不再发短信验证码
			String cert = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
			certificates.put(phone, cert);
			t.row("0", "注册成功", cert, phone);
		} else {
			throw new TradeBook.TradeException(-74, "不支持的注册操作 " + action);
		}
		return Reply.ok(t.toBytes(false));
	}

	byte[] readFile(String name) {
		byte[] content = files.get(name);
		if (content != null || fileDir == null || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.startsWith(".")) {
			return content;
		}
		File[] candidates = fileDir.listFiles();
		if (candidates == null) {
			return null;
		}
		for (File f : candidates) {
			String n = f.getName();
			if (f.isFile() && (n.equals(name) || (n.startsWith(name + ".") && n.indexOf('.', name.length() + 1) < 0))) {
				try {
					return Files.readAllBytes(f.toPath());
				} catch (IOException e) {
					return null;
				}
			}
		}
		return null;
	}

	/*--------------------------------------------------------------------------------------------*/
	// 证券交易（模块103）
	/*--------------------------------------------------------------------------------------------*/

	private TradeBook.Account session(Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String price(TradeBook.Security s, BigDecimal v) {
		return v.setScale(s.decimals, RoundingMode.HALF_UP).toPlainString();
	}

	private void registerTrade() {
		// 200 登录（StockLoginPacket）：account（或 account_content、fund_account）加 password
		register(103, 200, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				String account = r.param("account") != null ? r.param("account")
						: r.param("account_content") != null ? r.param("account_content") : r.param("fund_account");
				if ("6".equals(r.param("input_content"))) {// 按客户号登录普通账户
					account = CollateralDesk.ordinaryAccountOf(margin, book, account);
				}
				TradeBook.Account a = book.login(account, r.param("password"));
				Date now = new Date();
				// 统一认证的回显：预留信息与上次登录（AccountDesk）
				String[] echo = accounts.echoLogin(a, new SimpleDateFormat("yyyyMMdd").format(now), new SimpleDateFormat("HHmmss").format(now),
						r.connection.socket.getInetAddress().getHostAddress());
				Table t = new Table().column("fund_account").column("client_id").column("client_name").column("branch_no")
						.column("organ_flag").column("init_date").column("login_date").column("login_time").column("client_rights")
						.column("SessionNo").column("UserCode").column("UserParam1").column("UserParam2").column("UserParam3")
						.column("corp_risk_level").column("corp_valid_flag")
						.column("user_reserve_mesg").column("last_login_date").column("last_login_time").column("last_op_ip");
				// 风险测评：基金柜台记的等级，有等级时问卷在有效期内（1）
				int risk = funds.getRiskLevel(a.fundAccount);
				t.row(a.fundAccount, a.clientId, a.clientName, a.branchNo, "0", new SimpleDateFormat("yyyyMMdd").format(now),
						new SimpleDateFormat("yyyyMMdd").format(now), new SimpleDateFormat("HHmmss").format(now),
						funds.getClientRights(a.fundAccount), a.getSessionNo(), a.clientId, "", "", "", risk == 0 ? "" : String.valueOf(risk), risk == 0 ? "0" : "1",
						echo[0], echo[1], echo[2], echo[3]);
				return Reply.ok(t.toBytes(false));
			}
		});
		// 217 证券代码信息（StockQueryRequest，104/217）：按代码前缀 code（逗号分隔的多个代码各查一次，如自选持仓页），count 为最多条数
		register(null, 217, new Function() {
			public Reply handle(Request r) {
				String prefix = r.param("code") != null ? r.param("code") : r.param("stock_code");
				int max = Integer.MAX_VALUE;
				if (r.param("count") != null) {
					try {
						max = Integer.parseInt(r.param("count"));
					} catch (NumberFormatException e) {
						// 不限条数
					}
				}
				Table t = new Table().column("stock_code").column("stock_name").column("exchange_type").column("stock_type")
						.column("code_type").column("last_price").column("up_price").column("down_price").column("buy_unit")
						.column("price_step");
				List<TradeBook.Security> found = new ArrayList<TradeBook.Security>();
				for (String code : prefix == null ? new String[0] : prefix.split(",")) {
					found.addAll(book.findSecurities(code, r.param("exchange_type")));
				}
				for (TradeBook.Security s : found) {
					if (max-- <= 0) {
						break;
					}
					String type = String.valueOf(s.marketType);
					t.row(s.code, s.name, s.exchangeType, type, type, price(s, s.getLastPrice()), price(s, s.upPrice()),
							price(s, s.downPrice()), "100", s.decimals == 3 ? "0.001" : "0.01");
				}
				return Reply.ok(t.toBytes(false));
			}
		});
		// 302 普通委托（EntrustMessage）；7764 为买入页发出的同一委托（EntrustOrderRequest）
		Function entrust = new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				// 市价委托（entrust_prop 为五档、最优价等的字母代码）按最新价成交
				String price = r.param("entrust_price");
				TradeBook.Security s = book.getSecurity(r.param("stock_code"));
				if (s != null && r.param("entrust_prop") != null && r.param("entrust_prop").matches("[A-Z]")) {
					price = s.getLastPrice().toPlainString();
				}
				TradeBook.Order o = book.entrust(a, r.param("stock_code"), r.param("exchange_type"), r.param("entrust_bs"),
						price, r.param("entrust_amount"));
				Table t = new Table().column("entrust_no").column("stock_code").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.security.code, o.getStatus());
				return Reply.ok(t.toBytes(false));
			}
		};
		register(103, 302, entrust);
		// 28901 上证LOF委托：entrust_prop 为 LFS 认购、LFC 申购时按价格买入份额（不足1份舍去），LFR 赎回时卖出份额；LFP 分拆、LFM 合并见 LofDesk
		register(103, 28901, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String prop = r.param("entrust_prop");
				if ("LFP".equals(prop) || "LFM".equals(prop)) {
					return LofDesk.convert(book, a, r);
				}
				String bs = "LFS".equals(prop) || "LFC".equals(prop) ? TradeBook.BUY : "LFR".equals(prop) ? TradeBook.SELL : null;
				if (bs == null) {
					throw new TradeBook.TradeException(-60, "不支持的委托属性 " + prop);
				}
				String units;
				try {
					units = new BigDecimal(r.param("entrust_amount").trim()).setScale(0, RoundingMode.DOWN).toPlainString();
				} catch (RuntimeException e) {
					throw new TradeBook.TradeException(-53, "委托数量错误");
				}
				TradeBook.Order o = book.entrust(a, r.param("stock_code"), r.param("exchange_type"), bs, r.param("entrust_price"), units);
				Table t = new Table().column("entrust_no").column("stock_code").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.security.code, o.getStatus());
				return Reply.ok(t.toBytes(false));
			}
		});
		register(103, 7764, entrust);
		// 304 撤单
		register(103, 304, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				TradeBook.Order o = book.cancel(a, r.param("entrust_no"));
				Table t = new Table().column("entrust_no").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.getStatus());
				return Reply.ok(t.toBytes(false));
			}
		});
		// 401 当日委托查询（可按 stock_code 过滤）
		register(103, 401, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String code = r.param("stock_code");
				Table t = new Table().column("entrust_no", "委托编号").column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("entrust_bs_name", "买卖").column("entrust_price", "委托价格").column("entrust_amount", "委托数量")
						.column("business_amount", "成交数量").column("business_price", "成交均价")
						.column("entrust_status_name", "状态").column("entrust_time", "委托时间")
						.column("entrust_bs").column("entrust_status").column("exchange_type").column("stock_account")
						.column("entrust_date");
				for (TradeBook.Order o : a.getOrders()) {
					if (code != null && !code.equals(o.security.code)) {
						continue;
					}
					t.row(String.valueOf(o.entrustNo), o.security.code, o.security.name, TradeBook.BUY.equals(o.bs) ? "买入" : "卖出",
							price(o.security, o.price), String.valueOf(o.amount), String.valueOf(o.getBusinessAmount()),
							price(o.security, o.getBusinessPrice()), statusName(o.getStatus()), o.time, o.bs, o.getStatus(),
							o.security.exchangeType, a.getStockAccount(o.security.exchangeType), o.date);
				}
				return Reply.ok(t.toBytes(true));
			}
		});
		// 403 持仓查询（可按 stock_code、exchange_type 过滤）
		register(103, 403, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Table t = new Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("current_amount", "持仓数量").column("enable_amount", "可卖数量").column("cost_price", "成本价")
						.column("last_price", "最新价").column("market_value", "市值").column("income_balance", "浮动盈亏")
						.column("exchange_type").column("stock_account");
				String code = r.param("stock_code");
				String exchangeType = r.param("exchange_type");
				for (TradeBook.Holding h : a.getHoldings()) {
					TradeBook.Security s = h.security;
					if (code != null && !code.equals(s.code) || exchangeType != null && !exchangeType.equals(s.exchangeType)) {
						continue;
					}
					BigDecimal amount = BigDecimal.valueOf(h.getCurrentAmount());
					BigDecimal value = s.getLastPrice().multiply(amount);
					t.row(s.code, s.name, String.valueOf(h.getCurrentAmount()), String.valueOf(h.getEnableAmount()),
							h.getCostPrice().setScale(3, RoundingMode.HALF_UP).toPlainString(), price(s, s.getLastPrice()),
							money(value), money(value.subtract(h.getCostPrice().multiply(amount))), s.exchangeType,
							a.getStockAccount(s.exchangeType));
				}
				return Reply.ok(t.toBytes(true));
			}
		});
		// 301 可买/可卖数量（EntrustCheckResponse）：买按可用资金与委托价算整百股，卖为持仓可卖数量
		register(103, 301, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				TradeBook.Security s = book.getSecurity(r.param("stock_code"));
				if (s == null) {
					throw new TradeBook.TradeException(-51, "证券代码" + r.param("stock_code") + "不存在");
				}
				long enable = 0;
				if (TradeBook.SELL.equals(r.param("entrust_bs"))) {
					for (TradeBook.Holding h : a.getHoldings()) {
						if (h.security == s) {
							enable = h.getEnableAmount();
						}
					}
				} else {
					BigDecimal price;
					try {
						price = new BigDecimal(r.param("entrust_price").trim());
					} catch (RuntimeException e) {
						throw new TradeBook.TradeException(-53, "委托价格错误");
					}
					if (price.signum() > 0) {
						enable = a.getEnableBalance().divide(price, 0, RoundingMode.DOWN).longValue() / 100 * 100;
					}
				}
				Table t = new Table().column("enable_amount").column("stock_plate").column("delist_date").column("residual_days")
						.column("warning_info").column("elig_riskmatch_flag");
				t.row(String.valueOf(enable), "", "", "", "", "1");
				return Reply.ok(t.toBytes(false));
			}
		});
		// 407 股东账户查询（ShareholderAccountRequest）：每个交易类别一行（带 exchange_type 时只列该类别），第一个为主账户；
		// 退市整理、风险警示协议的签署状态（Y 已签署，N 未签署）由 AccountDesk 记录。
		// holder_rights 为账本记下的该股东账户已开通的权限；答查询形式（带标题行，查询页 1-21-4-5-6 同读）
		register(103, 407, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Table t = new Table().column("exchange_type", "交易类别").column("stock_account", "股东账户").column("main_flag", "主账户")
						.column("holder_rights").column("seat_no").column("delist_agreement_status").column("risk_agreement_status");
				String only = r.param("exchange_type");
				for (String exchangeType : a.stockAccounts.keySet()) {
					String stockAccount = a.getStockAccount(exchangeType);
					if (stockAccount != null && (only == null || only.length() == 0 || only.equals(exchangeType))) {
						t.row(exchangeType, stockAccount, "1", a.getHolderRights(exchangeType), "", accounts.agreementStatus(a, AccountDesk.DELIST, exchangeType),
								accounts.agreementStatus(a, AccountDesk.RISK_WARNING, exchangeType));
					}
				}
				return Reply.ok(t.toBytes(true));
			}
		});
		// 201 修改密码（PasswordChangeRequest）：凭会话号认账户，password 为旧密码，new_password 为新密码；
		// password_type 1资金 2交易 3通讯，三种密码各自修改（AccountDesk）
		register(103, 201, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), null, r.param("SessionNo"));
				accounts.changePassword(a, r.param("password_type"), r.param("password"), r.param("new_password"));
				Table t = new Table().column("error_no").column("error_info");
				t.row("0", "密码修改成功");
				return Reply.ok(t.toBytes(false));
			}
		});
		// 信用账户（模块112）的三种密码同样修改
		register(112, 201, function(103, 201));
		// 405 资金查询（AssetBalance）：只有人民币（money_type 0）账户
		register(103, 405, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				BigDecimal marketValue = a.getMarketValue();
				Table t = new Table().column("money_type").column("current_balance", "资金余额").column("enable_balance", "可用资金")
						.column("fetch_balance", "可取资金").column("frozen_balance", "冻结资金").column("market_value", "证券市值")
						.column("fund_balance", "资金资产").column("asset_balance", "总资产");
				String moneyType = r.param("money_type");
				if (moneyType == null || "0".equals(moneyType)) {
					t.row("0", money(a.getCurrentBalance()), money(a.getEnableBalance()), money(a.getEnableBalance()),
							money(a.getFrozenBalance()), money(marketValue), money(a.getCurrentBalance()),
							money(a.getCurrentBalance().add(marketValue)));
				}
				return Reply.ok(t.toBytes(true));
			}
		});
		// 452 存管银行查询（BankInfoRequest）：每个签约银行一行，bank_password_require 为各方向的密码要求
		register(103, 452, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Table t = new Table().column("bank_no").column("bank_name").column("bank_account").column("money_type")
						.column("fund_account").column("bank_password_require").column("main_flag");
				boolean main = true;
				for (TradeBook.BankAccount b : a.getBanks()) {
					t.row(b.bankNo, b.bankName, b.bankAccount, b.moneyType, a.fundAccount, b.passwordRequire, main ? "1" : "0");
					main = false;
				}
				return Reply.ok(t.toBytes(false));
			}
		});
		// 500 银证转账（BankTransfer）：transfer_direction 1 银行转证券，2 证券转银行，occur_balance 为金额
		register(103, 500, new Function() {
			public Reply handle(Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				int serialNo = book.transfer(a, r.param("bank_no"), r.param("transfer_direction"), r.param("occur_balance"),
						r.param("bank_password"), r.param("fund_password"));
				Table t = new Table().column("error_no").column("error_info").column("serial_no").column("entrust_no");
				t.row("0", "转账委托成功", String.valueOf(serialNo), String.valueOf(serialNo));
				return Reply.ok(t.toBytes(false));
			}
		});
	}

	/** 营业部：地区号、名称、地址、电话、地图坐标、网址 */
	public static final class Branch {
		public final String regionNo;
		public final String name;
		public final String address;
		public final String tel;
		public final String map;
		public final String url;

		public Branch(String regionNo, String name, String address, String tel, String map, String url) {
			this.regionNo = regionNo;
			this.name = name;
			this.address = address;
			this.tel = tel;
			this.map = map;
			this.url = url;
		}
	}

	/** 地区号 → 城市名（50203 的地区表），省号 → 其地区号 */
	private final Map<String, String> regions = new LinkedHashMap<String, String>();
	private final Map<String, String> regionProvinces = new HashMap<String, String>();
	private final List<Branch> branches = new CopyOnWriteArrayList<Branch>();

	/** 登记一个地区（省号 provinceId 下的城市） */
	public void putRegion(String provinceId, String regionNo, String cityName) {
		synchronized (regions) {
			regions.put(regionNo, cityName);
			regionProvinces.put(regionNo, provinceId);
		}
	}

	public void addBranch(Branch branch) {
		branches.add(branch);
	}

	public List<Branch> getBranches() {
		return new ArrayList<Branch>(branches);
	}

	private void registerBranches() {
		putRegion("11", "0101", "北京");
		putRegion("31", "0201", "上海");
		putRegion("44", "0301", "深圳");
		addBranch(new Branch("0101", "北京金融街营业部", "北京市西城区金融大街 8 号", "010-66001234", "116.366,39.918", "http://127.0.0.1/branch/0101"));
		addBranch(new Branch("0201", "上海陆家嘴营业部", "上海市浦东新区陆家嘴环路 166 号", "021-58001234", "121.506,31.244", "http://127.0.0.1/branch/0201"));
		addBranch(new Branch("0201", "上海徐家汇营业部", "上海市徐汇区漕溪北路 88 号", "021-64001234", "121.438,31.195", "http://127.0.0.1/branch/0202"));
		addBranch(new Branch("0301", "深圳福田营业部", "深圳市福田区深南大道 6008 号", "0755-83001234", "114.057,22.543", "http://127.0.0.1/branch/0301"));
		// 101/20027 营业部列表（AuditRequest）：每行一家营业部，按地区号归组由客户端完成
		register(101, 20027, new Function() {
			public Reply handle(Request r) {
				Table t = new Table().column("vc_region_no").column("vc_depart_name").column("vc_address").column("vc_tel_no")
						.column("vc_baidu_map").column("vc_url");
				for (Branch b : branches) {
					t.row(b.regionNo, b.name, b.address, b.tel, b.map, b.url);
				}
				return Reply.ok(t.toBytes(false));
			}
		});
		// 101/50203 地区表（BranchRequest）：c_branch 为地区号（空为全部），l_province_id 为省号（0为全部）
		register(101, 50203, new Function() {
			public Reply handle(Request r) {
				String regionNo = r.param("c_branch");
				String province = r.param("l_province_id");
				Table t = new Table().column("vc_region_no").column("vc_city_name");
				synchronized (regions) {
					for (Map.Entry<String, String> e : regions.entrySet()) {
						if (regionNo != null && !regionNo.equals(e.getKey())) {
							continue;
						}
						if (province != null && !"0".equals(province) && !province.equals(regionProvinces.get(e.getKey()))) {
							continue;
						}
						t.row(e.getKey(), e.getValue());
					}
				}
				return Reply.ok(t.toBytes(false));
			}
		});
	}

	static String statusName(String status) {
		if (TradeBook.STATUS_FILLED.equals(status)) {
			return "已成";
		}
		if (TradeBook.STATUS_CANCELLED.equals(status)) {
			return "已撤";
		}
		return "已报";
	}
}
