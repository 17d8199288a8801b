// STAND-IN: a small working replacement for the shop's server (see README, "Stand-ins").
package shopstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the shop's server, which cannot be reached from here. A small working replacement on
 * the JDK's HTTP server: HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (certificate in
 * stubs/shop.p12 for the five host names of stubs/hosts). It answers every act/op the app sends on
 * /mobile/index.php, in the JSON shapes that the app's parsers read, from in-memory data that the
 * requests really change. It prints each verification code it "sends".
 */
public class ShopServer {
	public static final String KEYSTORE_PASSWORD = "shopstub";
	/** The newest app version that seller_centre/version reports; by default the app's own. */
	public static volatile int newestVersion = 1;

	private static final Random RANDOM = new Random();
	private static final Map<String, Seller> sellers = new LinkedHashMap<>();
	private static final Map<String, Seller> keys = new HashMap<>();
	private static final Map<String, String> sentCodes = new HashMap<>();
	public static final List<String[]> feedback = new ArrayList<>();
	/** Set by a test: the next request to /mobile/index.php fails with a server error. */
	public static volatile boolean failNext;
	/** act/op of each request to /mobile/index.php that came over plain HTTP rather than HTTPS. */
	public static final List<String> plainRequests = new ArrayList<>();

	static class Seller {
		String uid, username, password, phone, storeName;
		List<Product> products = new ArrayList<>();
		List<Order> orders = new ArrayList<>();
		List<Comment> storeComments = new ArrayList<>();
		List<Message> messages = new ArrayList<>();
	}

	static class Product {
		String id, name, price, marketPrice, desc;
		List<Comment> comments = new ArrayList<>();
	}

	static class Order {
		String id, sn, addTime, buyer, buyerPhone, remark, ticket;
		boolean ticketUsed;
		Map<Product, Integer> goods = new LinkedHashMap<>();
	}

	static class Comment {
		String id, author, content, time, reply;
		double score;
	}

	static class Message {
		String id, from, title, body, time;
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (System.getProperty("shopstub.started") != null) {
			return;
		}
		reset();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/shop.p12"))) {
			store.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] {http, https}) {
			server.createContext("/", ShopServer::handle);
			server.setExecutor(Executors.newFixedThreadPool(4));
			server.start();
		}
		System.setProperty("shopstub.started", "true");
	}

	/** Puts the seed data back: two sellers, the first with products, orders, comments, messages. */
	public static synchronized void reset() {
		sellers.clear();
		keys.clear();
		sentCodes.clear();
		feedback.clear();
		plainRequests.clear();
		failNext = false;
		newestVersion = 1;
		Seller s = seller("1", "seller", "123456", "13800138000", "苏州小店");
		seller("2", "newseller", "123456", "13900139000", "新开小店");
		String today = LocalDate.now().toString();
		for (int i = 1; i <= 12; i++) {
			Product p = new Product();
			p.id = String.valueOf(100 + i);
			p.name = "商品" + i;
			p.price = (10 * i) + ".00";
			p.marketPrice = (12 * i) + ".00";
			p.desc = "这是商品" + i + "的图文详情";
			s.products.add(p);
		}
		Product first = s.products.get(0);
		first.comments.add(comment("g1", "买家甲", "质量很好", 5, "谢谢惠顾"));
		first.comments.add(comment("g2", "买家乙", "还可以", 4, null));
		for (int i = 1; i <= 13; i++) {
			Order o = new Order();
			o.id = String.valueOf(i);
			o.sn = "20261200" + String.format("%02d", i);
			o.addTime = (i <= 2 ? today : "2026-11-" + String.format("%02d", i)) + " 10:00:00";
			o.buyer = "顾客" + i;
			o.buyerPhone = "1370000" + String.format("%04d", i);
			o.remark = i == 1 ? "尽快发货" : "";
			o.goods.put(s.products.get((i - 1) % 12), i % 3 + 1);
			if (i % 4 == 0) {
				o.goods.put(s.products.get(i % 12), 1);
			}
			s.orders.add(o);
		}
		s.orders.get(0).ticket = "100001";
		s.orders.get(1).ticket = "100002";
		s.orders.get(2).ticket = "100003";
		s.orders.get(2).ticketUsed = true;
		s.storeComments.add(comment("s1", "买家甲", "服务周到", 5, "欢迎再来"));
		s.storeComments.add(comment("s2", "买家乙", "发货很快", 4, null));
		s.storeComments.add(comment("s3", "匿名", "一般", 3, null));
		for (int i = 1; i <= 3; i++) {
			Message m = new Message();
			m.id = String.valueOf(i);
			m.from = "系统";
			m.title = "通知" + i;
			m.body = "这是第" + i + "条消息";
			m.time = "2026-12-0" + i + " 09:00:00";
			s.messages.add(m);
		}
	}

	/** The code last "sent" to the phone, as its owner would read it; null when none is pending. */
	public static synchronized String codeSentTo(String phone) {
		return sentCodes.get(phone);
	}

	/** The phone the server holds for the seller. */
	public static synchronized String phoneOf(String username) {
		return sellers.get(username).phone;
	}

	private static Seller seller(String uid, String name, String password, String phone, String store) {
		Seller s = new Seller();
		s.uid = uid;
		s.username = name;
		s.password = password;
		s.phone = phone;
		s.storeName = store;
		sellers.put(name, s);
		return s;
	}

	private static Comment comment(String id, String author, String content, double score, String reply) {
		Comment c = new Comment();
		c.id = id;
		c.author = author;
		c.content = content;
		c.score = score;
		c.time = "2026-11-20";
		c.reply = reply;
		return c;
	}

	// ------------------------------------------------------------------ requests

	private static void handle(HttpExchange ex) {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			String answer;
			String type = "application/json; charset=utf-8";
			synchronized (ShopServer.class) {
				if (path.equals("/mobile/goods/desc")) {
					answer = goodsDesc(q.get("id"));
					type = "text/html; charset=utf-8";
				} else if (path.equals("/mobile/index.php")) {
					if (failNext) {
						failNext = false;
						ex.sendResponseHeaders(500, -1);
						return;
					}
					if (!(ex instanceof HttpsExchange)) {
						plainRequests.add(q.get("act") + "/" + q.getOrDefault("op", ""));
					}
					JSONObject body = new JSONObject();
					byte[] raw = readAll(ex.getRequestBody());
					if (raw.length > 0) {
						body = new JSONObject(new String(raw, StandardCharsets.UTF_8));
					}
					answer = route(q, body).toString();
				} else {
					ex.sendResponseHeaders(404, -1);
					return;
				}
			}
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
				// the connection is gone
			}
		} finally {
			ex.close();
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				q.put(URLDecoder.decode(name, "UTF-8"), value);
			}
		}
		return q;
	}

	private static JSONObject route(Map<String, String> q, JSONObject body) throws JSONException {
		String act = q.getOrDefault("act", "");
		String op = q.getOrDefault("op", "");
		switch (act + "/" + op) {
			case "seller_login/":
				return login(body);
			case "login/f_vfsend":
				return sendCode(q.get("phone"));
			case "feedback/":
				return feedback(body);
			case "about/":
				return ok(new JSONObject().put("message", "卖家中心：管理店铺的订单、商品、评价与消息。"));
			default:
				break;
		}
		String key = q.containsKey("key") ? q.get("key") : body.optString("key");
		Seller s = keys.get(key);
		if (s == null) {
			return refuse("请登录");
		}
		switch (act + "/" + op) {
			case "logout/":
				keys.remove(key);
				return message("注销成功");
			case "seller_centre/":
				return ok(profile(s, key));
			case "seller_centre/change_phone":
				return changePhone(s, body);
			case "seller_centre/change_passwd":
				return changePassword(s, body);
			case "seller_centre/version":
				return ok(new JSONObject().put("version", newestVersion)
						.put("url", "http://www.shop.example/download/seller-" + newestVersion + ".apk"));
			case "seller_order/index":
				return orderPage(s, q);
			case "seller_shopping_valid/valid_list":
				return ticketOrder(s, q.get("ticket"));
			case "seller_shopping_valid/valid":
				return useTicket(s, q.get("ticket"));
			case "seller_goods/goods_list":
				return productPage(s, q);
			case "seller_goods/goods_sales":
				return productSales(s, q.get("goods_id"));
			case "seller_sales/index":
				return shopSales(s);
			case "seller_comment/commentlist":
				return storeComments(s, q);
			case "seller_goods/goods_comment":
				return productComments(s, q);
			case "seller_comment/addcomment":
				return reply(s.storeComments, q.get("seval_id"), body);
			case "seller_goods/update_comment":
				return replyProductComment(s, q.get("geval_id"), body);
			case "member_message/index":
				return messages(s);
			case "member_message/showmsgbatch":
				return messageDetail(s, q.get("message_id"));
			case "member_message/dropbatchmsg":
				return dropMessages(s, q.get("message_id"));
			default:
				return refuse("未知请求");
		}
	}

	private static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("code", 200).put("data", data);
	}

	private static JSONObject message(String text) throws JSONException {
		return ok(new JSONObject().put("message", text));
	}

	private static JSONObject refuse(String text) throws JSONException {
		return new JSONObject().put("code", 201).put("data", new JSONObject().put("message", text));
	}

	// ------------------------------------------------------------------ seller

	private static JSONObject login(JSONObject body) throws JSONException {
		Seller s = sellers.get(body.optString("username"));
		if (s == null || !s.password.equals(body.optString("password"))) {
			return refuse("用户名或密码错误");
		}
		String key = UUID.randomUUID().toString().replace("-", "");
		keys.put(key, s);
		return ok(new JSONObject().put("username", s.username).put("key", key).put("uphone", s.phone));
	}

	private static JSONObject profile(Seller s, String key) throws JSONException {
		return new JSONObject().put("uid", s.uid).put("username", s.username).put("nickname", s.username)
				.put("avatar", "http://www.shop.example/data/upload/avatar_" + s.uid + ".png")
				.put("uphone", s.phone).put("email", s.username + "@shop.example").put("area_info", "江苏省苏州市")
				.put("store_name", s.storeName).put("store_tel", "0512-12345678").put("key", key);
	}

	private static JSONObject sendCode(String phone) throws JSONException {
		if (phone == null || !phone.matches("\\d{11}")) {
			return refuse("手机号格式不正确");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		sentCodes.put(phone, code);
		System.out.println("[shop server] verification code for " + phone + ": " + code);
		return message("验证码已发送");
	}

	/** The code must be the one last sent to the seller's own phone; it is used up once it matches. */
	private static boolean codeMatches(Seller s, JSONObject body) {
		String sent = sentCodes.get(s.phone);
		if (sent != null && sent.equals(body.optString("dycode"))) {
			sentCodes.remove(s.phone);
			return true;
		}
		return false;
	}

	private static JSONObject changePhone(Seller s, JSONObject body) throws JSONException {
		String phone = body.optString("new_phone");
		if (!phone.matches("\\d{11}")) {
			return refuse("新手机号格式不正确");
		}
		if (!codeMatches(s, body)) {
			return refuse("验证码错误");
		}
		s.phone = phone;
		return message("手机号修改成功");
	}

	private static JSONObject changePassword(Seller s, JSONObject body) throws JSONException {
		String newPassword = body.optString("new_passwd");
		if (!s.password.equals(body.optString("old_passwd"))) {
			return refuse("原密码不正确");
		}
		if (newPassword.isEmpty() || !newPassword.equals(body.optString("new_password_confirm"))) {
			return refuse("两次输入的新密码不一致");
		}
		if (!codeMatches(s, body)) {
			return refuse("验证码错误");
		}
		s.password = newPassword;
		return message("密码修改成功");
	}

	private static JSONObject feedback(JSONObject body) throws JSONException {
		if (body.optString("content").trim().isEmpty()) {
			return refuse("反馈内容不能为空");
		}
		feedback.add(new String[] {body.optString("content"), body.optString("user")});
		return message("提交成功");
	}

	// ------------------------------------------------------------------ orders

	/** The 1-based page "curpage" of "page" items (10 when absent), and whether more follow. */
	private static <T> List<T> page(List<T> all, Map<String, String> q, boolean[] hasMore) {
		int size = Integer.parseInt(q.getOrDefault("page", "10"));
		int from = Math.min(all.size(), (Integer.parseInt(q.getOrDefault("curpage", "1")) - 1) * size);
		int to = Math.min(all.size(), from + size);
		hasMore[0] = to < all.size();
		return all.subList(from, to);
	}

	private static int count(Order o) {
		int n = 0;
		for (int num : o.goods.values()) {
			n += num;
		}
		return n;
	}

	private static double amount(Order o) {
		double sum = 0;
		for (Map.Entry<Product, Integer> g : o.goods.entrySet()) {
			sum += Double.parseDouble(g.getKey().price) * g.getValue();
		}
		return sum;
	}

	private static JSONObject goods(Product p, int num, String imageKey) throws JSONException {
		return new JSONObject().put("goods_id", p.id).put("goods_name", p.name).put("goods_price", p.price)
				.put("goods_num", num).put(imageKey, "http://www.shop.example/data/upload/goods_" + p.id + ".jpg")
				.put("goods_type", "1").put("goods_spec", "{\"1\":\"标准\"}").put("spec_name", "{\"1\":\"规格\"}");
	}

	private static JSONObject orderPage(Seller s, Map<String, String> q) throws JSONException {
		JSONArray list = new JSONArray();
		boolean[] more = new boolean[1];
		for (Order o : page(s.orders, q, more)) {
			JSONArray goods = new JSONArray();
			for (Map.Entry<Product, Integer> g : o.goods.entrySet()) {
				goods.put(goods(g.getKey(), g.getValue(), "goods_image_url"));
			}
			list.put(new JSONObject().put("order_id", o.id).put("order_sn", o.sn).put("add_time", o.addTime)
					.put("total_num", String.valueOf(count(o))).put("order_amount", String.format("%.2f", amount(o)))
					.put("pay_message", o.remark).put("extend_order_goods", goods)
					.put("extend_member", new JSONObject().put("member_truename", o.buyer).put("member_phone", o.buyerPhone)));
		}
		return ok(list).put("hasmore", more[0]);
	}

	private static Order byTicket(Seller s, String ticket) {
		for (Order o : s.orders) {
			if (o.ticket != null && o.ticket.equals(ticket)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject ticketOrder(Seller s, String ticket) throws JSONException {
		Order o = byTicket(s, ticket);
		if (o == null) {
			return refuse("验证码不存在");
		}
		JSONObject goods = new JSONObject();
		int i = 0;
		for (Map.Entry<Product, Integer> g : o.goods.entrySet()) {
			goods.put(String.valueOf(i++), goods(g.getKey(), g.getValue(), "goods_image"));
		}
		return ok(new JSONObject().put("order_sn", o.sn).put("add_time", o.addTime).put("order_state", "20")
				.put("ticket_state", o.ticketUsed ? "0" : "1").put("total_num", String.valueOf(count(o)))
				.put("order_amount", String.format("%.2f", amount(o))).put("pay_message", o.remark)
				.put("extend_order_common", new JSONObject().put("buyer_name", o.buyer).put("buyer_phone", o.buyerPhone))
				.put("extend_order_goods", goods));
	}

	private static JSONObject useTicket(Seller s, String ticket) throws JSONException {
		Order o = byTicket(s, ticket);
		if (o == null) {
			return refuse("验证码不存在");
		}
		if (o.ticketUsed) {
			return refuse("该订单已被验证");
		}
		o.ticketUsed = true;
		return message("验证成功");
	}

	// ------------------------------------------------------------------ products and sales

	private static Product product(Seller s, String id) {
		for (Product p : s.products) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}

	private static double averageScore(List<Comment> comments) {
		double sum = 0;
		for (Comment c : comments) {
			sum += c.score;
		}
		return comments.isEmpty() ? 0 : sum / comments.size();
	}

	private static int sold(Seller s, Product p, boolean todayOnly) {
		int n = 0;
		for (Order o : s.orders) {
			if (o.goods.containsKey(p) && (!todayOnly || o.addTime.startsWith(LocalDate.now().toString()))) {
				n += o.goods.get(p);
			}
		}
		return n;
	}

	private static JSONObject productPage(Seller s, Map<String, String> q) throws JSONException {
		JSONArray list = new JSONArray();
		boolean[] more = new boolean[1];
		for (Product p : page(s.products, q, more)) {
			list.put(new JSONObject().put("goods_id", p.id).put("goods_name", p.name)
					.put("goods_image_url", "http://www.shop.example/data/upload/goods_" + p.id + ".jpg")
					.put("goods_salenum", String.valueOf(sold(s, p, false)))
					.put("evaluation_good_star", averageScore(p.comments))
					.put("goods_marketprice", p.marketPrice).put("goods_price", p.price)
					.put("evaluation_count", String.valueOf(p.comments.size())));
		}
		return ok(list).put("hasmore", more[0]);
	}

	/** A sum row as SQL gives it: null where nothing was summed. */
	private static JSONArray sumRow(String name, int num, double money) throws JSONException {
		JSONObject row = new JSONObject();
		if (name == null) {
			row.put("num", num == 0 ? JSONObject.NULL : String.valueOf(num))
					.put("money", num == 0 ? JSONObject.NULL : String.format("%.2f", money));
		} else {
			row.put(name, money == 0 ? JSONObject.NULL : String.format("%.2f", money));
		}
		return new JSONArray().put(row);
	}

	private static JSONObject productSales(Seller s, String goodsId) throws JSONException {
		Product p = product(s, goodsId);
		if (p == null) {
			return refuse("商品不存在");
		}
		int all = sold(s, p, false);
		int today = sold(s, p, true);
		double price = Double.parseDouble(p.price);
		return ok(new JSONObject().put("zong_num", sumRow(null, all, all * price))
				.put("day_num", sumRow(null, today, today * price)));
	}

	private static JSONObject shopSales(Seller s) throws JSONException {
		double all = 0;
		double today = 0;
		for (Order o : s.orders) {
			all += amount(o);
			if (o.addTime.startsWith(LocalDate.now().toString())) {
				today += amount(o);
			}
		}
		return ok(new JSONObject().put("zong_sales", sumRow("sum", 0, all)).put("daily_sales", sumRow("sum", 0, today)));
	}

	private static String goodsDesc(String id) {
		for (Seller s : sellers.values()) {
			Product p = product(s, id);
			if (p != null) {
				return "<html><body><h3>" + p.name + "</h3><p>" + p.desc + "</p></body></html>";
			}
		}
		return "<html><body><p>商品不存在</p></body></html>";
	}

	// ------------------------------------------------------------------ comments

	private static JSONObject storeComments(Seller s, Map<String, String> q) throws JSONException {
		JSONArray list = new JSONArray();
		boolean[] more = new boolean[1];
		for (Comment c : page(s.storeComments, q, more)) {
			list.put(new JSONObject().put("seval_id", c.id).put("seval_content", c.content)
					.put("seval_membername", c.author).put("seval_isanonymous", "0")
					.put("seval_addtime", c.time).put("seval_total", c.score)
					.put("seval_storecontent", c.reply == null ? JSONObject.NULL : c.reply));
		}
		Object score = s.storeComments.isEmpty() ? JSONObject.NULL : String.format("%.1f", averageScore(s.storeComments));
		return ok(new JSONObject().put("commentlist", list).put("store_total", score)).put("hasmore", more[0]);
	}

	private static JSONObject productComments(Seller s, Map<String, String> q) throws JSONException {
		Product p = product(s, q.get("goods_id"));
		if (p == null) {
			return refuse("商品不存在");
		}
		JSONArray list = new JSONArray();
		boolean[] more = new boolean[1];
		for (Comment c : page(p.comments, q, more)) {
			list.put(new JSONObject().put("geval_id", c.id).put("geval_content", c.content)
					.put("geval_frommembername", c.author).put("geval_addtime", c.time).put("geval_scores", c.score)
					.put("geval_explain", c.reply == null ? JSONObject.NULL : c.reply));
		}
		return ok(new JSONObject().put("commentlist", list)).put("hasmore", more[0]);
	}

	private static JSONObject reply(List<Comment> comments, String id, JSONObject body) throws JSONException {
		String text = body.optString("commentcontent").trim();
		for (Comment c : comments) {
			if (c.id.equals(id) && !text.isEmpty()) {
				c.reply = text;
				return message("回复成功");
			}
		}
		return refuse("回复失败");
	}

	private static JSONObject replyProductComment(Seller s, String id, JSONObject body) throws JSONException {
		for (Product p : s.products) {
			for (Comment c : p.comments) {
				if (c.id.equals(id)) {
					return reply(p.comments, id, body);
				}
			}
		}
		return refuse("评论不存在");
	}

	// ------------------------------------------------------------------ messages

	private static JSONObject messages(Seller s) throws JSONException {
		JSONArray list = new JSONArray();
		for (Message m : s.messages) {
			list.put(new JSONObject().put("message_id", m.id).put("from_member_name", m.from)
					.put("message_title", m.title).put("message_body", m.body).put("read_member_id", s.uid));
		}
		return ok(new JSONObject().put("newsystem", "0").put("message_array", list));
	}

	private static JSONObject messageDetail(Seller s, String id) throws JSONException {
		for (Message m : s.messages) {
			if (m.id.equals(id)) {
				return ok(new JSONArray().put(new JSONObject().put("message_time", m.time).put("message_body", m.body)
						.put("message_title", m.title).put("from_member_name", m.from)));
			}
		}
		return refuse("消息不存在");
	}

	private static JSONObject dropMessages(Seller s, String ids) throws JSONException {
		List<String> drop = java.util.Arrays.asList(ids == null ? new String[0] : ids.split(","));
		int before = s.messages.size();
		s.messages.removeIf(m -> drop.contains(m.id));
		return before == s.messages.size() ? refuse("没有要删除的消息") : message("删除成功");
	}
}
