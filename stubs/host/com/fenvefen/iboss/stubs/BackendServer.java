/*
 * Stand-in for the SDK's billing back end (api.example, pay-server.example), the prepaid-card
 * gateway (www.99bill.com) and Tenpay's order init (cl.tenpay.com): servers that can't be had
 * here. One HTTP server on loopback answers for all of them; the JVM's http.proxyHost and
 * http.proxyPort settings point the SDK's requests at it. It answers from what each request
 * carries and keeps every request it received. The card gateway answers unpaid unless a test
 * calls setCardPaid(true).
 */
package com.fenvefen.iboss.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

	/** The app that the back end knows, and where its builds are downloaded. */
	public static final String KNOWN_APP_ID = "10001";
	public static final String DOWNLOAD_URL = "http://pay-server.example/v2/download/apk/";
	/** Most fen that one SMS pays. */
	static final int SMS_VALUE = 300;

	/** One request as it arrived. */
	public static class Received {
		public final String host;
		public final String path;
		public final String query;
		public final String body;

		Received(String host, String path, String query, String body) {
			this.host = host;
			this.path = path;
			this.query = query;
			this.body = body;
		}

		public JsonObject json() {
			return JsonParser.parseString(body).getAsJsonObject();
		}

		@Override
		public String toString() {
			return host + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
		}
	}

	private final HttpServer server;
	private final List<Received> received = new ArrayList<Received>();
	private final Map<String, String> uids = new HashMap<String, String>();
	private int latestVersion = 1;
	private int orderCount = 0;
	private volatile boolean cardPaid = false;

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	/** Starts the server on the port that http.proxyPort names. */
	public static BackendServer start() throws IOException {
		BackendServer backend = new BackendServer(Integer.parseInt(System.getProperty("http.proxyPort")));
		backend.server.start();
		return backend;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void setLatestVersion(int versionCode) {
		latestVersion = versionCode;
	}

	/** For tests only: the card gateway answers paid (120) instead of a failure code. */
	public void setCardPaid(boolean paid) {
		cardPaid = paid;
	}

	public synchronized List<Received> received() {
		return new ArrayList<Received>(received);
	}

	/** The JSON requests of one message type, in the order they arrived. */
	public synchronized List<JsonObject> messages(int msgType) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Received r : received) {
			if (r.body.startsWith("{")) {
				JsonObject msg = r.json();
				if (msg.getAsJsonObject("msghead").get("msgtype").getAsInt() == msgType) {
					list.add(msg);
				}
			}
		}
		return list;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestURI().getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host");
		}
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String answer;
		synchronized (this) {
			received.add(new Received(host, path, query, body));
			answer = answer(path, query, body);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String answer(String path, String query, String body) throws UnsupportedEncodingException {
		if (path.endsWith("/szxgateway/recvMerchantInfoAction.htm")) {
			return "order=" + param(query, "orderId") + "&returncode=" + (cardPaid ? 120 : 30021);
		}
		if (path.endsWith("/wappay_init.cgi")) {
			String billNo = param(query, "sp_billno");
			return billNo == null ? "<root></root>"
					: "<root><token_id>TK" + Integer.toHexString(billNo.hashCode()) + "</token_id></root>";
		}
		JsonObject msg = JsonParser.parseString(body).getAsJsonObject();
		JsonObject app = msg.getAsJsonObject("app");
		if (!KNOWN_APP_ID.equals(app.get("appid").getAsString())) {
			return reply(1005).toString();
		}
		int msgType = msg.getAsJsonObject("msghead").get("msgtype").getAsInt();
		switch (msgType) {
		case 200:
			JsonObject version = new JsonObject();
			version.addProperty("updateflag", app.get("appver").getAsInt() < latestVersion ? 2 : 0);
			version.addProperty("url", DOWNLOAD_URL + app.get("appid").getAsString() + "_" + latestVersion + ".apk");
			return reply(0, version);
		case 300:
			JsonObject device = msg.getAsJsonObject("device");
			String deviceKey = device.get("uuid").getAsString() + "/" + device.get("imei").getAsString();
			if (!uids.containsKey(deviceKey)) {
				uids.put(deviceKey, String.valueOf(100000 + uids.size() + 1));
			}
			String uid = uids.get(deviceKey);
			JsonObject user = new JsonObject();
			user.addProperty("uid", uid);
			user.addProperty("nickname", "player" + uid);
			user.addProperty("regtype", 1);
			user.addProperty("tokenid", Integer.toHexString(deviceKey.hashCode()));
			return reply(0, user);
		case 102:
			String orderId = "PO" + (++orderCount) + Long.toHexString(System.nanoTime() & 0xffffff);
			JsonObject order = reply(0);
			order.addProperty("orderid", orderId);
			order.add("data", smsInstructions(orderId, msg));
			return order.toString();
		default:
			// 101 paid order, 103 confirmation, 401 time report: recorded above
			return reply(0).toString();
		}
	}

	/** A new order: its id, and the SMS that pay its price through the SIM's operator. */
	private JsonArray smsInstructions(String orderId, JsonObject msg) throws UnsupportedEncodingException {
		String gwcode = gatewayCode(msg.getAsJsonObject("device").get("imsi").getAsString());
		int price = msg.getAsJsonObject("data").get("price").getAsInt();
		JsonArray data = new JsonArray();
		if (gwcode == null) {
			return data;
		}
		int count = (price + SMS_VALUE - 1) / SMS_VALUE;
		String tips = count > 1 ? URLEncoder.encode(String.format("本次支付%.2f元，将发送%d条短信",
				price / 100f, count), "UTF-8") : "";
		data.add(order(orderId, gwcode, "PAY " + orderId + " 1", 1, tips));
		if (count > 1) {
			data.add(order(orderId, gwcode, "PAY " + orderId + " 2", count - 1, tips));
		}
		return data;
	}

	private static JsonObject order(String orderId, String gwcode, String msgcont, int count, String tips) {
		JsonObject sms = new JsonObject();
		sms.addProperty("orderid", orderId);
		sms.addProperty("gwcode", gwcode);
		sms.addProperty("msgcont", msgcont);
		sms.addProperty("count", count);
		sms.addProperty("tips", tips);
		return sms;
	}

	/** The SMS gateway of the operator that the IMSI names; none for an unknown operator. */
	private static String gatewayCode(String imsi) {
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			return "1065800";
		} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
			return "1065501";
		} else if (imsi.startsWith("46003")) {
			return "1065902";
		}
		return null;
	}

	private static JsonObject reply(int code) {
		JsonObject msg = new JsonObject();
		JsonObject state = new JsonObject();
		state.addProperty("code", code);
		msg.add("state", state);
		return msg;
	}

	private static String reply(int code, JsonObject data) {
		JsonObject msg = reply(code);
		msg.add("data", data);
		return msg.toString();
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name) && eq < pair.length() - 1) {
					return pair.substring(eq + 1);
				}
			}
		}
		return null;
	}
}
