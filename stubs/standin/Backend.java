/* Stand-in for the app's HTTP back end: every *.action URL, the upload transfer, the map geocoder and the
   files they hand out, on the JDK's com.sun.net.httpserver, with in-memory state seeded from backend-seed.json. */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.ap.security.Base64;
import com.ap.security.DESCoder;
import com.ap.security.RSACoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

	private static Backend instance;

	/** minMoney, bili (withdraw rate in %), wx* (pay account), version, agreement */
	public JSONObject config;
	public JSONArray shopTypes, areas, labels, categories, bankTypes, slides, officialMessages;
	/** records by id; fields as in backend-seed.json */
	public final Map<String, JSONObject> merchants = new LinkedHashMap<>();
	public final Map<String, JSONObject> members = new LinkedHashMap<>();
	public final Map<String, JSONObject> goods = new LinkedHashMap<>();
	public final Map<String, JSONObject> orders = new LinkedHashMap<>();
	public final Map<String, JSONObject> cards = new LinkedHashMap<>();
	public final Map<String, JSONObject> withdrawals = new LinkedHashMap<>();
	/** WeChat prepay orders by prepayId; they stay unpaid */
	public final Map<String, JSONObject> recharges = new LinkedHashMap<>();
	/** mobile -> last SMS code sent (registration) */
	public final Map<String, String> mobileCodes = new LinkedHashMap<>();
	/** mobile -> last SMS text sent (codes, new passwords) */
	public final Map<String, String> sms = new LinkedHashMap<>();
	/** image-code session id -> the code drawn */
	public final Map<String, String> imageCodes = new LinkedHashMap<>();
	/** served files: "/upload/..." -> bytes (seeded images, uploads, image codes) */
	public final Map<String, byte[]> files = new LinkedHashMap<>();
	/** request path -> "http" or "https", as last asked */
	public final Map<String, String> schemes = new LinkedHashMap<>();
	/** actions (and "upload", the transfer) that answer 404, as a back end that is down (a test's failing request) */
	public final Set<String> failing = ConcurrentHashMap.newKeySet();

	private static final String[][] TABS = {{}, {"待付款"}, {"待发货", "拒绝退款"}, {"已发货", "拒绝退货[已发货]"}, {"交易成功", "已完成"}};
	/** action, type, from, to */
	private static final String[][] STEPS = {
			{"order!sippGoods.action", "", "待发货", "已发货"},
			{"order!sippGoods.action", "", "拒绝退款", "已发货"},
			{"order!returnSippGoods.action", "refund", "申请退款", "退款完成"},
			{"order!returnSippGoods.action", "returnGoods", "申请退货", "退货完成"},
			{"order!refuseSippGoods.action", "unRefund", "申请退款", "拒绝退款"},
			{"order!refuseSippGoods.action", "unReturnGoods", "申请退货", "拒绝退货[已发货]"}};
	private static final int PAGE = 10;

	private final Random random = new Random();
	private final String privateKey;
	private int seq;

	private record Upload(String filename, byte[] bytes) {
	}

	private Backend() throws IOException {
		privateKey = new String(resource("server-private-key.txt"), StandardCharsets.UTF_8).trim();
	}

	/** Starts the back end once (127.0.0.1:80, and :443 when the keystore exists) and returns it. */
	public static synchronized Backend start() {
		if (instance == null) {
			try {
				Backend backend = new Backend();
				backend.reset();
				backend.listen();
				instance = backend;
			} catch (Exception e) {
				throw new IllegalStateException("back-end stand-in did not start", e);
			}
		}
		return instance;
	}

	public static Backend get() {
		return instance;
	}

	/** Back to the seed. */
	public synchronized void reset() {
		try {
			String text = new String(resource("backend-seed.json"), StandardCharsets.UTF_8);
			JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
			config = seed.getJSONObject("config");
			shopTypes = seed.getJSONArray("shopTypes");
			areas = seed.getJSONArray("areas");
			labels = seed.getJSONArray("labels");
			categories = seed.getJSONArray("categories");
			bankTypes = seed.getJSONArray("bankTypes");
			slides = seed.getJSONArray("slides");
			officialMessages = seed.getJSONArray("officialMessages");
			load(seed, "merchants", merchants);
			load(seed, "members", members);
			load(seed, "goods", goods);
			load(seed, "orders", orders);
			load(seed, "cards", cards);
			load(seed, "withdrawals", withdrawals);
			recharges.clear();
			mobileCodes.clear();
			sms.clear();
			imageCodes.clear();
			files.clear();
			schemes.clear();
			failing.clear();
			Matcher m = Pattern.compile("/upload/[A-Za-z0-9_./-]+").matcher(text);
			while (m.find()) {
				files.put(m.group(), m.group().endsWith(".apk") ? apk() : picture(m.group()));
			}
			seq = 1000;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void load(JSONObject seed, String key, Map<String, JSONObject> into) {
		into.clear();
		for (Object o : seed.getJSONArray(key)) {
			into.put(((JSONObject) o).getString("id"), (JSONObject) o);
		}
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = Backend.class.getResourceAsStream(name)) {
			if (in == null) {
				throw new IOException("missing resource standin/" + name);
			}
			return in.readAllBytes();
		}
	}

	private void listen() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		serve(http);
		File keystore = new File(System.getProperty("standin.keystore", "target/net/backend.p12"));
		if (keystore.isFile()) {
			char[] password = "changeit".toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keystore)) {
				store.load(in, password);
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(keys.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			serve(https);
		}
	}

	private void serve(HttpServer server) {
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-backend");
			t.setDaemon(true);
			return t;
		}));
		Thread starter = new Thread(server::start); // its dispatcher thread inherits daemon, so the JVM can exit
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new LinkedHashMap<>();
			List<Upload> ups = new ArrayList<>();
			form(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("multipart/form-data")) {
				multipart(body, contentType, p, ups);
			} else {
				form(new String(body, StandardCharsets.UTF_8), p);
			}
			if (p.containsKey("ks") && p.containsKey("loc")) {
				String desKey = new String(RSACoder.decryptByPrivateKey(Base64.decode(p.get("ks")), privateKey), StandardCharsets.UTF_8);
				String json = new String(DESCoder.decrypt(Base64.decode(p.get("loc")), desKey), StandardCharsets.UTF_8);
				JSON.parseObject(json).forEach((k, v) -> p.put(k, String.valueOf(v)));
			}
			Object answer;
			synchronized (this) {
				schemes.put(path, ex instanceof HttpsExchange ? "https" : "http");
				answer = route(path, p, ups);
			}
			if (answer == null) {
				status = 404;
				type = "text/plain;charset=UTF-8";
				out = ("no such action or file: " + path).getBytes(StandardCharsets.UTF_8);
			} else if (answer instanceof byte[]) {
				type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
				out = (byte[]) answer;
			} else if (answer instanceof String) {
				type = "text/plain;charset=UTF-8";
				out = ((String) answer).getBytes(StandardCharsets.UTF_8);
			} else {
				out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			type = "text/plain;charset=UTF-8";
			out = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		if (out.length > 0) {
			ex.getResponseBody().write(out);
		}
		ex.close();
	}

	private static void form(String text, Map<String, String> p) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void multipart(byte[] body, String contentType, Map<String, String> p, List<Upload> ups) {
		String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String data = part.substring(split + 4);
			byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
			String name = attribute(head, "name");
			String filename = attribute(head, "filename");
			if (filename == null) {
				p.put(name, new String(bytes, StandardCharsets.UTF_8));
			} else {
				ups.add(new Upload(filename, bytes));
			}
		}
	}

	private static String attribute(String head, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private Object route(String path, Map<String, String> p, List<Upload> ups) throws Exception {
		if (path.contains("/geocoder/")) {
			return geocode(p.get("location"));
		}
		if (path.contains("/upload/")) {
			return files.get(path.substring(path.indexOf("/upload/")));
		}
		if (path.endsWith("/transfer/upload")) {
			if (failing.contains("upload")) {
				return null;
			}
			List<String> paths = new ArrayList<>();
			for (Upload up : ups) {
				paths.add(store(p.getOrDefault("method", "goods"), up.filename(), up.bytes()));
			}
			return paths.isEmpty() ? null : JSON.toJSONString(String.join(",", paths));
		}
		String action = path.substring(path.lastIndexOf('/') + 1);
		String session = "";
		if (action.contains(";jsessionid=")) {
			session = action.substring(action.indexOf(";jsessionid=") + 12);
		}
		if (action.contains(";")) {
			action = action.substring(0, action.indexOf(';'));
		}
		if (failing.contains(action)) {
			return null;
		}
		String id = p.getOrDefault("id", "");
		JSONObject bus = merchants.get(id);
		switch (action) {
		case "login!count.action":
			return obj("succses", "true", "count", merchants.size());
		case "login!login.action": {
			JSONObject m = byMobile(p.get("username"));
			if (m == null || !m.getString("password").equals(p.get("password"))) {
				return obj("flag", "false");
			}
			return obj("flag", "true", "id", m.getString("id"), "name", m.getString("name"), "logo", m.getString("logo"));
		}
		case "register!save.action":
			return register(p);
		case "admin!checkMobile.action": // "true": the mobile is free
			return byMobile(p.get("admin.mobile")) == null ? "true" : "false";
		case "busbase!getMobileCode.action": {
			String mobile = p.getOrDefault("mobile", "");
			if (!mobile.matches("1\\d{10}")) {
				return obj("status", "false");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			mobileCodes.put(mobile, code);
			sms.put(mobile, "您的验证码是" + code);
			return obj("status", "true", "code", code);
		}
		case "register!checkCode.action": // "true": the code is the last one sent to the mobile
			return String.valueOf(p.getOrDefault("code", "").equals(mobileCodes.get(p.getOrDefault("mobile", ""))));
		case "code!getCode.action": {
			String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
			String code = String.format("%04d", random.nextInt(10000));
			imageCodes.put(sid, code);
			files.put("/upload/code/" + sid + ".png", digits(code));
			return obj("sesstionid", sid, "url", "/hexishop/upload/code/" + sid + ".png");
		}
		case "code!sCode.action": {
			String code = imageCodes.get(session);
			boolean ok = code != null && code.equalsIgnoreCase(p.getOrDefault("j_captcha", "").trim());
			if (ok) {
				imageCodes.remove(session);
			}
			return obj("flag", String.valueOf(ok));
		}
		case "busbase!findPassword.action": {
			JSONObject m = byMobile(p.get("mobile"));
			if (m == null) {
				return obj("flag", "false", "message", "该手机号未入驻");
			}
			String password = String.format("%06d", random.nextInt(1000000));
			m.put("password", password);
			sms.put(m.getString("mobile"), "您的新密码是" + password);
			return obj("flag", "true", "message", "新密码已发送到您的手机");
		}
		case "busbase!getBus.action":
			if (bus == null) {
				return obj("flag", "false", "message", 404);
			}
			return obj("flag", "true", "name", bus.getString("name"), "buslogo", bus.getString("logo"),
					"goodsCounts", goods.values().stream().filter(g -> id.equals(g.getString("busId"))).count());
		case "busbase!getBusTypeById.action":
			return obj("busTypeName", bus == null ? "" : typeName(bus));
		case "busbase!getBusAttribute.action":
			if (bus == null) {
				return obj("flag", "false", "message", 404);
			}
			return obj("flag", "true", "name", bus.getString("name"), "mobile", bus.getString("shopMobile"),
					"shopAddr", bus.getString("address"), "buslogo", bus.getString("logo"), "introduction", bus.getString("introduction"));
		case "busbase!editBus.action":
			if (bus == null) {
				return obj("flag", false, "message", "商户不存在");
			}
			bus.put("shopMobile", p.getOrDefault("shopMobile", ""));
			if (!p.getOrDefault("busLogo", "").isEmpty()) {
				bus.put("logo", p.get("busLogo"));
			}
			bus.put("introduction", p.getOrDefault("introduction", ""));
			return obj("flag", true);
		case "busbase!getBusbaseType.action":
			return list(shopTypes, "title", "name", "value", "id");
		case "busbase!getAreaList.action":
			return list(areas, "id", "id", "name", "name");
		case "goods_label!getLabelList.action":
			return list(labels, "id", "id", "name", "name");
		case "busbase!getLabelListByBusId.action": {
			if (bus == null) {
				return obj("flag", false, "message", "商户不存在");
			}
			JSONArray mine = new JSONArray();
			for (Object o : labels) {
				if (bus.getJSONArray("labels").contains(((JSONObject) o).getString("id"))) {
					mine.add(o);
				}
			}
			return obj("flag", true, "dataList", list(mine, "id", "id", "name", "name"));
		}
		case "busbase!isExtens.action":
			return obj("flag", "true", "content", config.getString("agreement"));
		case "goods!bus_goods_list.action":
			return goodsList(p, false);
		case "goods!bus_xyj_goods_list.action":
			return goodsList(p, true);
		case "goods!saleOnorOff.action":
		case "goods!saleXyjOnorOff.action": {
			JSONObject g = goods.get(p.get("goodsId"));
			if (g == null) {
				return obj("flag", false);
			}
			g.put("onSale", !"yes".equals(p.get("isDownOrUp")));
			return obj("flag", true);
		}
		case "goods!save.action":
			return saveGoods(p, false, false);
		case "goods!update.action":
			return saveGoods(p, false, true);
		case "goods_xiangyouji!save.action":
			return saveGoods(p, true, false);
		case "goods_xiangyouji!update.action":
			return saveGoods(p, true, true);
		case "goods!getGoodsExietor.action": {
			JSONObject g = goods.get(id);
			if (g == null) {
				return null;
			}
			JSONObject category = find(categories, g.getString("typeId"));
			return obj("goods_name", g.getString("name"), "goods_type_name", category == null ? "" : category.getString("name"),
					"goods_type_id", s(g, "typeId"), "unit", s(g, "unit"), "startTime", s(g, "startTime"), "endTime", s(g, "endTime"),
					"goods_iamges", images(g), "products", List.of(obj("pro_price", g.getDoubleValue("price"), "pro_store", g.getIntValue("store"))),
					"introduction", s(g, "introduction"));
		}
		case "goods_xiangyouji!getXyjGoodsExietor.action": {
			JSONObject g = goods.get(id);
			if (g == null) {
				return null;
			}
			return obj("goods_name", g.getString("name"), "startTime", s(g, "startTime"), "endTime", s(g, "endTime"),
					"goods_iamges", images(g), "goods_price", g.getDoubleValue("price"), "goods_info", s(g, "info"),
					"goods_content", s(g, "introduction"), "goods_label_id", s(g, "labelId"), "goods_icon_img", s(g, "icon"));
		}
		case "goods!getGoodsListByBusId.action": {
			JSONObject m = merchants.get(p.get("busid"));
			if (m == null) {
				return obj("dataList", List.of(), "busTypeName", "");
			}
			JSONArray mine = new JSONArray();
			for (Object o : categories) {
				if (m.getString("typeId").equals(((JSONObject) o).getString("typeId"))) {
					mine.add(o);
				}
			}
			return obj("dataList", list(mine, "id", "id", "name", "name"), "busTypeName", typeName(m));
		}
		case "goods_category!list.action":
			return obj("list", list(categories, "id", "id", "name", "name"));
		case "goods!xyjaffichList.action":
			return obj("datas", slides);
		case "order!initOrderCount.action":
			return obj("pay_paid_count", tab(id, 1, "").size(), "order_receive_count", tab(id, 2, "").size(),
					"order_completed_count", tab(id, 3, "").size(), "order_returned_count", tab(id, 4, "").size());
		case "order!bus_goods_list.action": {
			List<JSONObject> all = tab(id, Integer.parseInt(p.getOrDefault("order_type", "0")), p.getOrDefault("search", ""));
			int start = Integer.parseInt(p.getOrDefault("number", "0"));
			JSONArray lists = new JSONArray();
			for (JSONObject o : all.subList(Math.min(start, all.size()), Math.min(start + PAGE, all.size()))) {
				lists.add(obj("orderSn", o.getString("orderSn"), "ship_name", o.getString("shipName"), "ship_mobile", o.getString("shipMobile"),
						"ship_address", o.getString("shipAddress"), "img", o.getJSONArray("items").getJSONObject(0).getString("img"),
						"isHomeMarking", o.getBooleanValue("isHomeMarking")));
			}
			return obj("startNum", start + lists.size(), "lists", lists);
		}
		case "order!get.action":
			return orderDetails(p.get("order.orderSn"));
		case "order!orderReceive.action":
		case "order!refuseOrder.action": {
			JSONObject o = orders.get(id);
			if (o == null || !"待付款".equals(o.getString("status")) || !"unprocessed".equals(o.getString("appointState"))) {
				return obj("flag", false);
			}
			boolean receive = action.equals("order!orderReceive.action");
			o.put("appointState", receive ? "received" : "refused");
			if (!receive) {
				o.put("status", "已取消");
			}
			return obj("flag", true);
		}
		case "order!sippGoods.action":
		case "order!returnSippGoods.action":
		case "order!refuseSippGoods.action": {
			JSONObject o = orders.get(id);
			if (o == null) {
				return obj("flag", false, "msg", "订单不存在");
			}
			for (String[] step : STEPS) {
				if (step[0].equals(action) && step[1].equals(p.getOrDefault("type", "")) && step[2].equals(o.getString("status"))) {
					o.put("status", step[3]);
					if (step[3].equals("已发货")) {
						o.put("shipmentsDate", now());
					}
					return obj("flag", true, "msg", "操作成功，订单" + step[3]);
				}
			}
			return obj("flag", false, "msg", "订单" + o.getString("status") + "，不能这样处理");
		}
		case "order!sweep.action":
			return sweep(p.getOrDefault("busbaseId", ""), p.getOrDefault("consumerCodeSign", ""));
		case "busbase!earning.action":
			if (bus == null) {
				return null;
			}
			return obj("price", bus.getDoubleValue("balance"), "totalMoney", bus.getBigDecimal("balance").add(withdrawn(id)).doubleValue());
		case "busbase!tixianload.action": {
			if (bus == null) {
				return null;
			}
			JSONObject answer = obj("minMoney", config.getDoubleValue("minMoney"), "bili", config.getDoubleValue("bili"),
					"my_money", bus.getDoubleValue("balance"));
			JSONObject card = card(id);
			if (card != null) {
				answer.put("back_card_name", card.getString("householderName"));
				answer.put("card_name", card.getString("bankType"));
				answer.put("busbank_state", card.getIntValue("status"));
			}
			return answer;
		}
		case "busbase!tixianState.action":
			return String.valueOf(mine(withdrawals, id).stream().filter(w -> w.getIntValue("state") == 0 || w.getIntValue("state") == 1)
					.mapToDouble(w -> w.getDoubleValue("money")).sum());
		case "busbase!tixian.action":
			return withdraw(bus, p.getOrDefault("tixianmaney", ""));
		case "busbase!tixianRecord.action": {
			JSONArray records = new JSONArray();
			List<JSONObject> mine = mine(withdrawals, id);
			for (int i = mine.size() - 1; i >= 0; i--) {
				JSONObject w = mine.get(i);
				records.add(obj("time", w.getString("time"), "remark", w.getString("remark"), "hebi", w.getDoubleValue("money"),
						"zhuangtai", w.getIntValue("state")));
			}
			return obj("count", withdrawn(id).doubleValue(), "liMaps", records);
		}
		case "busbank!getDefaultCard.action": {
			JSONObject card = card(id);
			if (card == null) {
				return obj("flag", false);
			}
			return obj("flag", true, "status", card.getIntValue("status"), "householderName", card.getString("householderName"),
					"bankType", card.getString("bankType"), "bankCode", card.getString("bankCode"), "bankAddr", card.getString("bankAddr"),
					"householderPhone", card.getString("householderPhone"), "id", card.getString("id"));
		}
		case "busbank!add.action":
		case "busbank!update.action": {
			JSONObject card = action.equals("busbank!add.action") ? null : cards.get(id);
			if (card == null) {
				if (!merchants.containsKey(p.get("busId")) || action.equals("busbank!update.action")) {
					return obj("flag", false);
				}
				card = obj("id", next(), "busId", p.get("busId"));
				cards.put(card.getString("id"), card);
			}
			for (String key : new String[] {"householderName", "bankType", "bankCode", "bankAddr", "householderPhone"}) {
				card.put(key, p.getOrDefault(key, ""));
			}
			card.put("status", 0); // waits for review
			return obj("flag", true);
		}
		case "busbank_type!list.action":
			return list(bankTypes, "id", "id", "bankName", "bankName");
		case "cz!cz.action":
			return recharge(bus, p.getOrDefault("money", ""));
		case "member!dtalPassword.action": {
			String pay = bus == null ? "" : s(bus, "payPassword");
			return obj("judge", String.valueOf(bus != null), "flag", String.valueOf(!pay.isEmpty()),
					"isOk", String.valueOf(!pay.isEmpty() && pay.equals(p.get("member.hebipassword"))));
		}
		case "member!checkMemeber.action": {
			for (JSONObject m : members.values()) {
				if (m.getString("mobile").equals(p.get("toMember"))) {
					return obj("isOk", true, "toMId", m.getString("id"), "toName", m.getString("name"), "toHead", m.getString("head"));
				}
			}
			return obj("isOk", false);
		}
		case "official_message!getOfficialMessage.action": {
			JSONObject message = find(officialMessages, id);
			return message == null ? null : obj("id", id, "title", message.getString("title"), "content", message.getString("content"));
		}
		case "file!upload.action": {
			byte[] bytes;
			try {
				bytes = java.util.Base64.getMimeDecoder().decode(p.getOrDefault("StringFile", ""));
			} catch (IllegalArgumentException e) {
				bytes = new byte[0];
			}
			if (bytes.length == 0) {
				return obj("error", "1", "url", "", "message", "没有收到图片");
			}
			return obj("error", "0", "url", store("logo", "logo.jpg", bytes));
		}
		case "file!uplaodMsgImg.action":
		case "file!uploadAudio.action":
			if (ups.isEmpty()) {
				return null;
			}
			return obj("url", store("msg", ups.get(0).filename(), ups.get(0).bytes()));
		case "version!check.action":
			return config.getJSONObject("version");
		default:
			return null;
		}
	}

	private JSONObject register(Map<String, String> p) {
		String mobile = p.getOrDefault("admin.mobile", "");
		if (mobile.isEmpty() || byMobile(mobile) != null || p.getOrDefault("admin.password", "").isEmpty()) {
			return obj("flag", false, "message", "该手机号已入驻");
		}
		JSONArray labelIds = new JSONArray();
		for (int i = 0; p.containsKey("labelList[" + i + "]"); i++) {
			labelIds.add(p.get("labelList[" + i + "]"));
		}
		JSONObject m = obj("id", next(), "mobile", mobile, "password", p.get("admin.password"), "payPassword", "",
				"name", p.getOrDefault("busbase.shopName", ""), "logo", p.getOrDefault("busbase.shopLogo", ""),
				"typeId", p.getOrDefault("busbasetype.id", ""), "areaId", p.getOrDefault("busbase.areaId", ""),
				"address", p.getOrDefault("busbase.shopStoreAddr", ""), "point", p.getOrDefault("busbase.buspoint", ""),
				"labels", labelIds, "shopMobile", mobile, "introduction", "", "balance", BigDecimal.ZERO);
		merchants.put(m.getString("id"), m);
		return obj("flag", true);
	}

	private JSONObject goodsList(Map<String, String> p, boolean xyj) {
		String id = p.getOrDefault("id", "");
		boolean onSale = !"saleoff".equals(p.get("condition"));
		String search = p.getOrDefault("search", "");
		String typeId = p.getOrDefault("typeId", "");
		String key = switch (p.getOrDefault("orderName", "")) {
			case "price" -> "price";
			case "sales" -> "sales";
			default -> "createTime";
		};
		Comparator<JSONObject> order = key.equals("createTime") ? Comparator.comparing(g -> g.getString("createTime"))
				: Comparator.comparingDouble(g -> g.getDoubleValue(key));
		if (!"asc".equals(p.get("sequence"))) {
			order = order.reversed();
		}
		int page = Math.max(1, Integer.parseInt(p.getOrDefault("number", "1")));
		JSONObject bus = merchants.get(id);
		JSONArray maps = new JSONArray();
		goods.values().stream()
				.filter(g -> id.equals(g.getString("busId")) && g.getBooleanValue("xyj") == xyj && g.getBooleanValue("onSale") == onSale
						&& g.getString("name").contains(search) && (typeId.isEmpty() || typeId.equals(g.getString("typeId"))))
				.sorted(order).skip((long) (page - 1) * PAGE).limit(PAGE)
				.forEach(g -> maps.add(obj("goods_id", g.getString("id"), "goods_name", g.getString("name"), "goods_price", g.getDoubleValue("price"),
						"goods_bus_type", typeName(bus), "goods_img", xyj ? s(g, "icon") : g.getJSONArray("images").isEmpty() ? "" : g.getJSONArray("images").getString(0),
						"goods_sels", g.getIntValue("sales"), "goods_store", g.getIntValue("store"), "isMarket", g.getBooleanValue("onSale"),
						"createTime", g.getString("createTime"))));
		return obj("maps", maps);
	}

	private JSONObject saveGoods(Map<String, String> p, boolean xyj, boolean update) {
		JSONObject g;
		if (update) {
			g = goods.get(p.get("goodsId"));
			if (g == null) {
				return obj("flag", false, "message", "商品不存在");
			}
		} else {
			if (!merchants.containsKey(p.get("busid"))) {
				return obj("flag", false, "message", "商户不存在");
			}
			g = obj("id", next(), "busId", p.get("busid"), "xyj", xyj, "sales", 0, "store", 0, "onSale", true, "createTime", now(),
					"images", new JSONArray(), "introduction", "");
		}
		if (p.getOrDefault("goods_name", "").isEmpty()) {
			return obj("flag", false, "message", "商品名称不能为空");
		}
		g.put("name", p.get("goods_name"));
		g.put("price", number(p.get("goods_price")));
		if (xyj) {
			g.put("labelId", p.getOrDefault("goods_label_id", ""));
			g.put("icon", p.getOrDefault("imgIcon", ""));
		} else {
			g.put("store", number(p.get("goods_stroe")).intValue());
			g.put("typeId", p.getOrDefault("goods_type_id", ""));
			g.put("unit", p.getOrDefault("unit", ""));
		}
		g.put("startTime", p.getOrDefault("startTime", ""));
		g.put("endTime", p.getOrDefault("endTime", ""));
		g.put("info", p.getOrDefault("goodsinfo", ""));
		if (p.containsKey("content")) {
			g.put("introduction", p.get("content"));
		}
		for (String image : p.getOrDefault("goodsImageFileListUrl", "").split(",")) {
			if (!image.isEmpty()) {
				g.getJSONArray("images").add(image);
			}
		}
		goods.put(g.getString("id"), g);
		return obj("flag", true);
	}

	private List<JSONObject> tab(String busId, int tab, String search) {
		return orders.values().stream()
				.filter(o -> busId.equals(o.getString("busId")) && o.getString("orderSn").contains(search)
						&& (tab == 0 || List.of(TABS[tab]).contains(o.getString("status"))))
				.collect(Collectors.toList());
	}

	private JSONObject orderDetails(String orderSn) {
		for (JSONObject o : orders.values()) {
			if (o.getString("orderSn").equals(orderSn)) {
				JSONObject bus = merchants.get(o.getString("busId"));
				JSONObject member = members.get(o.getString("memberId"));
				JSONObject answer = obj("orderId", o.getString("id"), "busId", bus.getString("id"), "shopName", bus.getString("name"),
						"shopPhone", bus.getString("shopMobile"), "shopAddress", bus.getString("address"), "busLogo", bus.getString("logo"),
						"memberId", member.getString("id"), "userName", member.getString("name"),
						"memHead", "http://www.mall.example" + member.getString("head"), // the full address a buyer's messages carry
						"totalAmount", total(o).stripTrailingZeros().toPlainString());
				for (String key : new String[] {"orderSn", "status", "orderTypeCode", "appointState", "appointTime", "memo", "paymentConfigName",
						"shipName", "shipMobile", "shipAddress", "shipZipCode", "redMoneyUsed", "createDate", "payDate", "shipmentsDate", "succeedDate"}) {
					answer.put(key, s(o, key));
				}
				answer.put("item", o.getJSONArray("items"));
				return answer;
			}
		}
		return null;
	}

	/** A typed code arrives as its MD5, a scanned one as the text the buyer's code holds. A used code has a message, a wrong one none. */
	private JSONObject sweep(String busId, String sign) throws Exception {
		for (JSONObject o : orders.values()) {
			String code = s(o, "consumerCode");
			if (busId.equals(o.getString("busId")) && !code.isEmpty() && (sign.equalsIgnoreCase(md5(code)) || sign.equals(code))) {
				if (!"待发货".equals(o.getString("status"))) {
					return obj("flag", false, "message", "该消费码已使用");
				}
				o.put("status", "交易成功");
				o.put("succeedDate", now());
				JSONObject bus = merchants.get(busId);
				bus.put("balance", bus.getBigDecimal("balance").add(total(o)));
				return obj("flag", true, "message", "验证成功", "orderSn", o.getString("orderSn"));
			}
		}
		return obj("flag", false); // no message: the app shows its "wrong code" screen
	}

	private JSONObject withdraw(JSONObject bus, String amount) {
		if (bus == null) {
			return obj("flag", false, "message", "商户不存在");
		}
		JSONObject card = card(bus.getString("id"));
		BigDecimal money = number(amount);
		if (card == null || card.getIntValue("status") != 1) {
			return obj("flag", false, "message", "银行卡未通过审核");
		}
		if (money.compareTo(config.getBigDecimal("minMoney")) < 0) {
			return obj("flag", false, "message", "提现金额不能低于" + config.getString("minMoney") + "元");
		}
		if (money.compareTo(bus.getBigDecimal("balance")) > 0) {
			return obj("flag", false, "message", "提现金额不能高于当前余额");
		}
		bus.put("balance", bus.getBigDecimal("balance").subtract(money));
		JSONObject w = obj("id", next(), "busId", bus.getString("id"), "money", money,
				"actual", money.multiply(config.getBigDecimal("bili")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP),
				"time", now(), "state", 0, "remark", "");
		withdrawals.put(w.getString("id"), w);
		return obj("flag", true);
	}

	/** A WeChat prepay order; it stays unpaid here (the pay stand-in answers unpaid). */
	private JSONObject recharge(JSONObject bus, String amount) throws Exception {
		BigDecimal money = number(amount);
		if (bus == null || money.signum() <= 0) {
			return obj("flag", "false", "message", bus == null ? "商户不存在" : "充值金额有误");
		}
		// The prepay id is made up here and no order reaches WeChat Pay, whose prepay ids come
		// from its own unified-order call.
		String prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
		String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		String sign = md5("appid=" + config.getString("wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
				+ config.getString("wxPartnerId") + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=" + config.getString("wxKey")).toUpperCase();
		recharges.put(prepayId, obj("prepayId", prepayId, "busId", bus.getString("id"), "money", money, "paid", false, "time", now()));
		return obj("flag", "true", "appId", config.getString("wxAppId"), "partnerId", config.getString("wxPartnerId"), "prepayId", prepayId,
				"packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", timeStamp, "sign", sign);
	}

	/**
	 * Answers with the nearest seeded area's address and the distance to its centre, whereas a
	 * real reverse geocoder describes the given point itself.
	 */
	private JSONObject geocode(String location) {
		if (location == null || !location.contains(",")) {
			return null;
		}
		double lat = Double.parseDouble(location.split(",")[0]);
		double lng = Double.parseDouble(location.split(",")[1]);
		JSONObject near = null;
		double best = Double.MAX_VALUE;
		for (Object o : areas) {
			JSONObject a = (JSONObject) o;
			double dy = (lat - a.getDoubleValue("lat")) * 111320;
			double dx = (lng - a.getDoubleValue("lng")) * 111320 * Math.cos(Math.toRadians(lat));
			if (Math.hypot(dx, dy) < best) {
				best = Math.hypot(dx, dy);
				near = a;
			}
		}
		return obj("status", 0, "result", obj("location", obj("lng", lng, "lat", lat), "formatted_address", near.getString("address"),
				"sematic_description", near.getString("name") + "中心约" + Math.round(best) + "米"));
	}

	private JSONObject byMobile(String mobile) {
		for (JSONObject m : merchants.values()) {
			if (m.getString("mobile").equals(mobile)) {
				return m;
			}
		}
		return null;
	}

	private String typeName(JSONObject bus) {
		JSONObject type = bus == null ? null : find(shopTypes, bus.getString("typeId"));
		return type == null ? "" : type.getString("name");
	}

	private JSONObject card(String busId) {
		List<JSONObject> mine = mine(cards, busId);
		return mine.isEmpty() ? null : mine.get(mine.size() - 1);
	}

	private BigDecimal withdrawn(String busId) {
		return mine(withdrawals, busId).stream().filter(w -> w.getIntValue("state") != -1).map(w -> w.getBigDecimal("money"))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	private static List<JSONObject> mine(Map<String, JSONObject> records, String busId) {
		return records.values().stream().filter(r -> busId.equals(r.getString("busId"))).collect(Collectors.toList());
	}

	private static BigDecimal total(JSONObject order) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Object o : order.getJSONArray("items")) {
			JSONObject item = (JSONObject) o;
			sum = sum.add(item.getBigDecimal("hebi").add(item.getBigDecimal("rmb")).multiply(item.getBigDecimal("count")))
					.add(item.getBigDecimal("freight"));
		}
		return sum.subtract(order.getBigDecimal("redMoneyUsed"));
	}

	private static JSONArray images(JSONObject g) {
		JSONArray images = new JSONArray();
		for (Object image : g.getJSONArray("images")) {
			images.add(obj("image_url", image));
		}
		return images;
	}

	private static JSONObject find(JSONArray array, String id) {
		for (Object o : array) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** [{to1: from1, to2: from2}] of each element */
	private static JSONArray list(JSONArray array, String to1, String from1, String to2, String from2) {
		JSONArray out = new JSONArray();
		for (Object o : array) {
			out.add(obj(to1, ((JSONObject) o).getString(from1), to2, ((JSONObject) o).getString(from2)));
		}
		return out;
	}

	private static JSONObject obj(Object... keysAndValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	private static String s(JSONObject o, String key) {
		return o.getString(key) == null ? "" : o.getString(key);
	}

	private static BigDecimal number(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	private String next() {
		return String.valueOf(++seq);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private String store(String kind, String filename, byte[] bytes) {
		String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1) : "jpg";
		String path = "/upload/" + kind + "/" + next() + "." + ext;
		files.put(path, bytes);
		return path;
	}

	/** A picture for a seeded image path: a colour from the path with a few stripes. */
	private static byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
		g.fillRect(0, 0, 320, 200);
		g.setColor(Color.WHITE);
		for (int i = 0; i < path.length() % 5 + 2; i++) {
			g.fillRect(20 + i * 40, 40, 20, 120);
		}
		g.dispose();
		return encode(image, path.endsWith(".png") ? "png" : "jpg");
	}

	/** The image code: its digits drawn as seven-segment figures (no fonts needed). */
	private static byte[] digits(String code) throws IOException {
		int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
		int[][] rects = {{0, 0, 20, 4}, {16, 0, 4, 20}, {16, 18, 4, 20}, {0, 34, 20, 4}, {0, 18, 4, 20}, {0, 0, 4, 20}, {0, 17, 20, 4}};
		BufferedImage image = new BufferedImage(20 + code.length() * 30, 58, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(new Color(40, 60, 160));
		for (int i = 0; i < code.length(); i++) {
			int bits = segments[code.charAt(i) - '0'];
			for (int s = 0; s < 7; s++) {
				if ((bits >> s & 1) == 1) {
					g.fillRect(12 + i * 30 + rects[s][0], 10 + rects[s][1], rects[s][2], rects[s][3]);
				}
			}
		}
		g.dispose();
		return encode(image, "png");
	}

	private static byte[] encode(BufferedImage image, String format) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}

	/** The update package the version check names: an archive holding its version. */
	private byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			// The archive holds only version.txt, so it is no installable package; Android's
			// installer needs an AndroidManifest.xml in a real APK.
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(config.getJSONObject("version").toJSONString().getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}
