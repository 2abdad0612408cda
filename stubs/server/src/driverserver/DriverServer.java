/*
 * Stand-in for the driver app's own server, which can't be had. Built for the tests and the start
 * command only, never into the app. It answers the paths JDHttpClient calls (base URL hostUrl +
 * "driverpassport/login" etc.) on 127.0.0.1 with the JDK's HttpServer, keeps all state in memory,
 * loaded from stubs/server/seed.json, and does the work from the requests. The SMS gateway's
 * stand-in writes each code to System.out ("SMS to <phone>: code <code>"); lastCaptcha(phone)
 * gives it to tests. "customer/book" and "customer/pay" are the customer's side, which the app
 * never calls. Answers are {"code":0,"message":"...","result":...}; amounts are cents, times Unix
 * seconds.
 */
package driverserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriverServer {

    /** A refused request: non-zero code and the Chinese message the app shows. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Map<String, String> ORDER_STATUS_NAMES = Map.of("1", "待出发", "2", "已出发", "3", "已到达",
            "4", "服务中", "5", "服务已结束", "8", "费用已确认，待支付", "6", "已支付");
    /** Reservation states as one driver sees them: 1 waiting, 2 taken, 3 expired, 4 cancelled, 5 denied by him. */
    static final Map<String, String> RESERVATION_FAILURES = Map.of("2", "该预约已被其他司机接单", "3", "该预约已过期",
            "4", "该预约已被用户取消", "5", "您已拒绝该预约");

    private final HttpServer http;
    private final String seedPath;
    private final SecureRandom random = new SecureRandom();

    private JSONObject city, rule;
    private final Map<String, JSONObject> lines = new HashMap<>();
    private final Map<String, JSONObject> drivers = new LinkedHashMap<>();
    private final Map<String, JSONObject> reservations = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<String, String> captchas = new HashMap<>(); // phone -> code not yet used
    private final Map<String, String> sentCaptchas = new HashMap<>(); // phone -> last code sent
    private final Map<String, String> sessions = new HashMap<>(); // access_token -> driver id
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId;
    // per request
    private String message;
    private byte[] upload;

    private DriverServer(int port, String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static DriverServer start(int port, String seedPath) throws IOException {
        return new DriverServer(port, seedPath);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app as its KEY_HOST_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCaptcha(String phone) {
        return sentCaptchas.get(phone);
    }

    public synchronized String pushToken(String driverId) {
        return drivers.get(driverId).getString("push_token");
    }

    /** Drops every change and session and loads the seed again. */
    public synchronized void reset() throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        lines.clear(); drivers.clear(); reservations.clear(); orders.clear(); notices.clear();
        captchas.clear(); sentCaptchas.clear(); sessions.clear(); files.clear();
        nextId = 2001;
        city = seed.getJSONObject("city");
        rule = seed.getJSONObject("price_rule");
        for (Object o : seed.getJSONArray("vehicle_lines")) lines.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("drivers")) drivers.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("reservations")) {
            JSONObject r = times((JSONObject) o);
            if (r.getJSONArray("denied_by") == null) r.put("denied_by", new JSONArray());
            reservations.put(r.getString("id"), r);
        }
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject s = times((JSONObject) o);
            JSONObject r = reservations.get(s.getString("reservation_id"));
            JSONObject d = drivers.get(s.getString("driver_id"));
            JSONObject order = newOrder(r, d, vehicle(d, s.getString("vehicle_id")));
            order.putAll(s);
            r.put("taken_by", d.getString("id"));
            r.put("order_id", order.getString("id"));
            if (order.containsKey("end_mileage")) order.put("cost", cost(order));
            orders.put(order.getString("id"), order);
        }
        for (Object o : seed.getJSONArray("notices")) notices.add(times((JSONObject) o));
    }

    /** Seed times are seconds from now. */
    private static JSONObject times(JSONObject o) {
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getKey().equals("time") || e.getKey().endsWith("_time")) {
                e.setValue(now() + ((Number) e.getValue()).longValue());
            }
        }
        return o;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            byte[] b = files.get(path.substring(6));
            if (b == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            }
            ex.close();
            return;
        }
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        upload = null;
        if ("POST".equals(ex.getRequestMethod())) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type, p);
            } else {
                form(new String(body, StandardCharsets.ISO_8859_1), p);
            }
        }
        JSONObject answer = new JSONObject(true);
        message = "成功";
        try {
            Object result = call(path, p, ex);
            answer.put("code", 0);
            answer.put("message", message);
            answer.put("result", result);
        } catch (Refused e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
            answer.put("result", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("message", "服务器内部错误");
            answer.put("result", null);
        }
        byte[] b = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into p; the file part's name goes into p and its bytes into upload. */
    private void multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (file.find()) {
                upload = raw;
                p.put(name.group(1), file.group(1));
            } else {
                p.put(name.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }
    }

    private Object call(String path, Map<String, String> p, HttpExchange ex) {
        JSONObject me;
        switch (path) {
        case "driverpassport/send-mobile-captcha": {
            String mobile = need(p, "mobile");
            driverByMobile(mobile);
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(mobile, code);
            sentCaptchas.put(mobile, code);
            System.out.println("SMS to " + mobile + ": code " + code);
            message = "验证码已发送";
            return null;
        }
        case "driverpassport/login": {
            String mobile = need(p, "mobile"), captcha = need(p, "captcha");
            JSONObject d = driverByMobile(mobile);
            if (!captcha.equals(captchas.get(mobile))) throw new Refused(1003, "验证码错误或已失效");
            captchas.remove(mobile);
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, d.getString("id"));
            if (p.get("device_token") != null) d.put("push_token", p.get("device_token"));
            JSONObject user = new JSONObject(true);
            user.put("user_id", d.getString("id"));
            user.put("access_token", token);
            user.put("access_expire", String.valueOf(now() + 30 * 86400));
            user.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            user.put("refresh_expire", String.valueOf(now() + 60 * 86400));
            message = "登录成功";
            return user;
        }
        case "driverpassport/logout":
            me(p);
            sessions.remove(p.get("access_token"));
            message = "已退出登录";
            return null;

        case "reservation/get-driver-reservations": {
            me = me(p);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : reservations.values()) {
                if ("1".equals(state(r, me))) list.add(reservationView(r, me));
            }
            list.sort(Comparator.comparingLong(o -> o.getLongValue("time")));
            return new JSONObject(true).fluentPut("list", list);
        }
        case "reservation/reservation-detail":
            me = me(p);
            return reservationView(reservation(p), me);
        case "reservation/driver-accept": {
            me = me(p);
            JSONObject r = reservation(p);
            String state = state(r, me);
            if (!"1".equals(state)) throw new Refused(1003, failure(r, me, state));
            JSONObject v = vehicle(me, p.get("vehicle_id"));
            if (v == null) throw new Refused(1001, "请选择您名下的车辆");
            JSONObject o = newOrder(r, me, v);
            o.put("id", String.valueOf(nextId++));
            o.put("status", "1");
            o.put("dispatch_time", now());
            orders.put(o.getString("id"), o);
            r.put("taken_by", me.getString("id"));
            r.put("order_id", o.getString("id"));
            JSONObject answer = reservationView(r, me);
            answer.remove("failure_message");
            answer.put("id", o.getString("id"));
            answer.put("reservation_id", r.getString("id"));
            answer.put("status", "1");
            answer.put("time_left", 0);
            answer.put("vehicle_number", v.getString("number"));
            message = "接单成功";
            return answer;
        }
        case "reservation/deny": {
            me = me(p);
            JSONObject r = reservation(p);
            String state = state(r, me);
            if (!"1".equals(state)) throw new Refused(1003, failure(r, me, state));
            r.getJSONArray("denied_by").add(me.getString("id"));
            message = "已拒绝该预约";
            return reservationView(r, me);
        }

        case "order/get-driver-orders": {
            me = me(p);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : orders.values()) {
                if (o.getString("driver_id").equals(me.getString("id"))) list.add(orderListItem(o));
            }
            list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
            return new JSONObject(true).fluentPut("list", list);
        }
        case "order/order-detail": {
            JSONObject o = order(me(p), p);
            JSONObject answer = new JSONObject(true);
            answer.put("order", orderDetail(o));
            answer.put("cost", o.get("cost"));
            answer.put("pricestat", rule);
            return answer;
        }
        case "order/depart": {
            JSONObject o = order(me(p), p);
            step(o, "1", "出发");
            o.put("status", "2");
            o.put("depart_time", now());
            return orderDetail(o);
        }
        case "order/ready": {
            JSONObject o = order(me(p), p);
            step(o, "2", "确认到达");
            o.put("status", "3");
            o.put("arrive_time", now());
            return orderDetail(o);
        }
        case "order/service-start": {
            JSONObject o = order(me(p), p);
            step(o, "3", "开始服务");
            long start = number(p, "start_mileage", true);
            o.put("status", "4");
            o.put("start_mileage", start);
            o.put("user_licence_url", p.get("user_licence_url"));
            o.put("service_start_time", now());
            return orderDetail(o);
        }
        case "order/service-end": {
            JSONObject o = order(me(p), p);
            step(o, "4", "结束服务");
            o.put("status", "5");
            o.put("service_end_time", now());
            return orderDetail(o);
        }
        case "order/cost-confirm": {
            JSONObject o = order(me(p), p);
            step(o, "5", "确认费用");
            long end = number(p, "end_mileage", true);
            if (end < o.getLongValue("start_mileage")) throw new Refused(1001, "结束里程不能小于开始里程");
            o.put("end_mileage", end);
            o.put("add_cost", number(p, "add_cost", false));
            o.put("cost", cost(o));
            o.put("status", "8");
            JSONObject answer = new JSONObject(true);
            answer.put("order_id", o.getString("id"));
            answer.put("flag", true);
            message = "费用已确认";
            return answer;
        }
        case "order/user-has-paid": {
            JSONObject o = order(me(p), p);
            boolean paid = "6".equals(o.getString("status"));
            message = paid ? "用户已支付" : "用户尚未支付";
            return paid ? "1" : "0";
        }
        case "order/post-user-license": {
            JSONObject o = order(me(p), p);
            if (upload == null) throw new Refused(1001, "请上传驾照照片");
            String original = p.getOrDefault("file", "");
            String name = "license_" + o.getString("id") + "_" + (files.size() + 1)
                    + (original.lastIndexOf('.') >= 0 ? original.substring(original.lastIndexOf('.')) : ".jpg");
            files.put(name, upload);
            String host = ex.getRequestHeaders().getFirst("Host");
            return new JSONObject(true).fluentPut("url", "http://" + (host != null ? host : "127.0.0.1:" + port())
                    + "/files/" + name);
        }

        case "pricestat/order-price-stat": {
            JSONObject o = order(me(p), p);
            if (!o.containsKey("service_start_time")) throw new Refused(1003, "服务尚未开始，无法计算费用");
            long end = o.containsKey("service_end_time") ? o.getLongValue("service_end_time") : now();
            return estimate(o, number(p, "distance", false), minutes(o.getLongValue("service_start_time"), end),
                    number(p, "surchange", false));
        }

        case "driver-info/driver-info": {
            me = me(p);
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            int total = 0, todayCount = 0, monthCount = 0, rated = 0, stars = 0;
            for (JSONObject o : orders.values()) {
                if (!o.getString("driver_id").equals(me.getString("id"))) continue;
                total++;
                if (o.getLongValue("dispatch_time") >= today) todayCount++;
                if (o.getLongValue("dispatch_time") >= month) monthCount++;
                if (o.getIntValue("rating") > 0) {
                    rated++;
                    stars += o.getIntValue("rating");
                }
            }
            JSONObject stat = new JSONObject(true);
            stat.put("total_count", total);
            stat.put("today_count", todayCount);
            stat.put("month_count", monthCount);
            stat.put("good_rate", rated == 0 ? 0 : Math.round(stars * 10f / rated) / 10f);
            JSONObject driver = new JSONObject(true);
            for (String k : new String[] {"id", "mobile", "name", "gender", "icon", "driver_time", "group"}) {
                driver.put(k, me.get(k));
            }
            driver.put("order_stat", stat);
            JSONObject answer = new JSONObject(true);
            answer.put("driver", driver);
            answer.put("vehicle_list", vehicles(me));
            return answer;
        }
        case "driver-info/driver-order-history": {
            me = me(p);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : orders.values()) {
                if (o.getString("driver_id").equals(me.getString("id")) && "6".equals(o.getString("status"))) {
                    list.add(historyItem(o, "2", 1, o.getLongValue("dispatch_time")));
                }
            }
            Map<String, Integer> byState = Map.of("5", 2, "3", 3, "4", 4, "2", 5);
            for (JSONObject r : reservations.values()) {
                String state = state(r, me);
                if (byState.containsKey(state) && !me.getString("id").equals(r.getString("taken_by"))) {
                    list.add(historyItem(r, "1", byState.get(state), r.getLongValue("create_time")));
                }
            }
            list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
            return new JSONObject(true).fluentPut("list", list);
        }

        case "user-portrait/set-user-info": {
            JSONObject o = order(me(p), p);
            JSONObject info = new JSONObject(true);
            for (String k : new String[] {"drive_brand", "to_buy", "buy_time", "min_cost", "max_cost", "is_new", "licenese",
                    "attention_car1", "attention_car2", "attention_car3", "user_mobile", "comment"}) {
                if (p.containsKey(k)) info.put(k, p.get(k));
            }
            o.put("purchase_info", info);
            message = "提交成功";
            return null;
        }
        case "message/message-list": {
            me = me(p);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject n : notices) {
                String to = n.getString("driver_id");
                if (to == null || to.isEmpty() || to.equals(me.getString("id"))) {
                    list.add(new JSONObject(true).fluentPut("content", n.get("content")).fluentPut("time", n.get("time")));
                }
            }
            list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
            return list;
        }
        case "push/add-token":
            me = me(p);
            me.put("push_token", need(p, "device_token"));
            message = "推送设备已登记";
            return null;

        case "customer/book": {
            JSONObject line = lines.get(need(p, "vehicle_line_id"));
            if (line == null) throw new Refused(1002, "车型不存在");
            JSONObject r = new JSONObject(true);
            r.put("id", String.valueOf(nextId++));
            r.put("vehicle_line_id", line.getString("id"));
            r.put("user_mobile", p.getOrDefault("user_mobile", "13900000000"));
            r.put("prepayment", number(p, "prepayment", false));
            r.put("start_address", need(p, "start_address"));
            for (String k : new String[] {"start_lat", "start_lng", "end_lat", "end_lng"}) {
                if (p.containsKey(k)) r.put(k, Double.valueOf(p.get(k)));
            }
            r.put("end_address", p.get("end_address"));
            r.put("create_time", now());
            r.put("time", p.containsKey("time") ? number(p, "time", true) : now() + 3600);
            r.put("expire_time", now() + (p.containsKey("expires_in") ? number(p, "expires_in", true) : 600));
            r.put("denied_by", new JSONArray());
            reservations.put(r.getString("id"), r);
            System.out.println("PUSH to drivers: {\"order_id\":\"" + r.getString("id") + "\",\"order_status\":\"1\",\"order_type\":\"1\"}");
            message = "预约成功";
            return reservationView(r, null);
        }
        case "customer/pay": {
            JSONObject o = orders.get(need(p, "order_id"));
            if (o == null) throw new Refused(1002, "订单不存在");
            if ("6".equals(o.getString("status"))) throw new Refused(1003, "订单已支付");
            if (!"8".equals(o.getString("status"))) throw new Refused(1003, "司机尚未确认费用，无法支付");
            o.put("status", "6");
            o.put("pay_time", now());
            if (p.containsKey("rating")) o.put("rating", number(p, "rating", true));
            notices.add(new JSONObject(true).fluentPut("driver_id", o.getString("driver_id"))
                    .fluentPut("content", "订单" + o.getString("id") + "的用户已支付"
                            + String.format("%.2f", o.getJSONObject("cost").getIntValue("need_pay") / 100.0) + "元")
                    .fluentPut("time", now()));
            System.out.println("PUSH to driver " + o.getString("driver_id") + ": {\"order_id\":\"" + o.getString("id")
                    + "\",\"order_status\":\"6\",\"order_type\":\"2\"}");
            message = "支付成功";
            return orderDetail(o);
        }
        default:
            throw new Refused(404, "接口不存在");
        }
    }

    // ---- lookups ----

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refused(1001, "缺少参数" + key);
        return v.trim();
    }

    private static long number(Map<String, String> p, String key, boolean required) {
        String v = required ? need(p, key) : p.get(key);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            throw new Refused(1001, "参数" + key + "格式错误");
        }
    }

    /** The driver of a live session whose driver_id matches, else 1004. */
    private JSONObject me(Map<String, String> p) {
        String id = sessions.get(p.get("access_token"));
        if (id == null || !id.equals(p.get("driver_id"))) throw new Refused(1004, "登录已失效，请重新登录");
        return drivers.get(id);
    }

    private JSONObject driverByMobile(String mobile) {
        for (JSONObject d : drivers.values()) {
            if (d.getString("mobile").equals(mobile)) return d;
        }
        throw new Refused(1002, "该手机号未注册为司机");
    }

    private JSONObject reservation(Map<String, String> p) {
        JSONObject r = reservations.get(need(p, "reservation_id"));
        if (r == null) throw new Refused(1002, "预约不存在");
        return r;
    }

    private JSONObject order(JSONObject me, Map<String, String> p) {
        JSONObject o = orders.get(need(p, "order_id"));
        if (o == null || !o.getString("driver_id").equals(me.getString("id"))) throw new Refused(1002, "订单不存在");
        return o;
    }

    private static void step(JSONObject o, String from, String action) {
        if (!from.equals(o.getString("status"))) {
            throw new Refused(1003, "订单当前状态为“" + ORDER_STATUS_NAMES.get(o.getString("status")) + "”，不能" + action);
        }
    }

    private static JSONObject vehicle(JSONObject driver, String id) {
        for (Object v : driver.getJSONArray("vehicles")) {
            if (((JSONObject) v).getString("id").equals(id)) return (JSONObject) v;
        }
        return null;
    }

    /** VehicleBean list. */
    private List<JSONObject> vehicles(JSONObject driver) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : driver.getJSONArray("vehicles")) {
            JSONObject v = (JSONObject) o, line = lines.get(v.getString("vehicle_line_id"));
            list.add(new JSONObject(true).fluentPut("id", v.getLongValue("id")).fluentPut("number", v.getString("number"))
                    .fluentPut("subbrand_name", line.getString("subbrand_name"))
                    .fluentPut("vehicle_line_id", line.getString("id"))
                    .fluentPut("vehicle_name", line.getString("vehicle_line_name")));
        }
        return list;
    }

    /** 1 waiting, 2 taken, 3 expired, 4 cancelled, 5 denied by this driver (null: nobody's view). */
    private static String state(JSONObject r, JSONObject me) {
        String takenBy = r.getString("taken_by");
        if (me != null && me.getString("id").equals(takenBy)) return "2";
        if (me != null && r.getJSONArray("denied_by").contains(me.getString("id"))) return "5";
        if (takenBy != null) return "2";
        if (r.getBooleanValue("cancelled")) return "4";
        if (now() >= r.getLongValue("expire_time")) return "3";
        return "1";
    }

    private static String failure(JSONObject r, JSONObject me, String state) {
        return me != null && me.getString("id").equals(r.getString("taken_by")) ? "您已接下该预约" : RESERVATION_FAILURES.get(state);
    }

    private void copy(JSONObject to, JSONObject from, String... keys) {
        for (String k : keys) to.put(k, from.get(k));
    }

    // ---- shapes ----

    /** OrderBean of a reservation as driver me sees it. */
    private JSONObject reservationView(JSONObject r, JSONObject me) {
        String state = state(r, me);
        JSONObject line = lines.get(r.getString("vehicle_line_id"));
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("status", state);
        if (!"1".equals(state)) {
            o.put("failure_message", failure(r, me, state));
        }
        o.put("time", r.getLongValue("time"));
        o.put("dispatch_time", r.getLongValue("create_time"));
        o.put("time_left", "1".equals(state) ? r.getLongValue("expire_time") - now() : 0);
        o.put("init_price", rule.getIntValue("start_price"));
        copy(o, r, "start_address", "start_lat", "start_lng", "end_address", "end_lat", "end_lng", "user_mobile");
        o.put("vehicle_line_id", Long.parseLong(line.getString("id")));
        copy(o, line, "subbrand_name", "vehicle_line_name", "vehicle_line_icon");
        if (me != null) o.put("vehicle_list", vehicles(me));
        return o;
    }

    /** A new order (kept state, not a shape) for driver d with vehicle v from reservation r. */
    private JSONObject newOrder(JSONObject r, JSONObject d, JSONObject v) {
        JSONObject o = new JSONObject(true);
        o.put("reservation_id", r.getString("id"));
        o.put("driver_id", d.getString("id"));
        o.put("vehicle_id", v.getString("id"));
        o.put("vehicle_number", v.getString("number"));
        o.put("init_price", rule.getIntValue("start_price"));
        copy(o, r, "vehicle_line_id", "user_mobile", "prepayment", "time", "start_address", "start_lat", "start_lng",
                "end_address", "end_lat", "end_lng");
        return o;
    }

    /** MyOrderBean. */
    private JSONObject orderListItem(JSONObject o) {
        JSONObject line = lines.get(o.getString("vehicle_line_id"));
        JSONObject m = new JSONObject(true);
        m.put("id", o.getString("id"));
        m.put("status", o.getString("status"));
        m.put("list_type", false);
        copy(m, o, "vehicle_line_id", "user_mobile", "dispatch_time", "init_price", "vehicle_number", "start_address",
                "start_lat", "start_lng", "service_start_time", "end_address", "end_lat", "end_lng", "time");
        m.put("vehicle_start_mileage", o.get("start_mileage"));
        copy(m, line, "subbrand_name", "vehicle_line_name", "vehicle_line_icon");
        return m;
    }

    /** MyOrderDetail, plus a few fields the bean may ignore. */
    private JSONObject orderDetail(JSONObject o) {
        JSONObject line = lines.get(o.getString("vehicle_line_id"));
        JSONObject m = new JSONObject(true);
        m.put("order_id", o.getString("id"));
        m.put("reservation_id", o.getString("reservation_id"));
        m.put("type", "2");
        m.put("status", o.getString("status"));
        copy(m, city, "city_id", "city_name");
        copy(m, o, "user_mobile", "vehicle_id", "vehicle_number", "vehicle_line_id");
        copy(m, line, "subbrand_name", "vehicle_line_name", "vehicle_line_icon");
        m.put("vehicle_start_mileage", o.getIntValue("start_mileage"));
        long start = o.getLongValue("service_start_time");
        m.put("service_duration", start == 0 ? 0
                : (o.containsKey("service_end_time") ? o.getLongValue("service_end_time") : now()) - start);
        m.put("service_miles", o.containsKey("end_mileage") ? o.getIntValue("end_mileage") - o.getIntValue("start_mileage") : 0);
        for (String k : new String[] {"start_address", "start_lat", "start_lng", "end_address", "end_lat", "end_lng"}) {
            m.put(k, o.get(k) == null ? null : String.valueOf(o.get(k)));
        }
        m.put("time", o.getLongValue("time"));
        copy(m, o, "dispatch_time", "service_start_time", "service_end_time", "pay_time", "user_licence_url", "prepayment",
                "init_price", "purchase_info");
        return m;
    }

    /** OrderHistoryBean; type "1" a reservation, "2" an order. */
    private JSONObject historyItem(JSONObject x, String type, int status, long created) {
        JSONObject line = lines.get(x.getString("vehicle_line_id"));
        JSONObject h = new JSONObject(true);
        h.put("id", x.getString("id"));
        h.put("type", type);
        h.put("status", status);
        h.put("create_time", created);
        h.put("day_time", java.time.Instant.ofEpochSecond(created).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        h.put("time", x.getLongValue("time"));
        for (String k : new String[] {"start_address", "start_lat", "start_lng", "end_address", "end_lat", "end_lng"}) {
            h.put(k, x.get(k) == null ? null : String.valueOf(x.get(k)));
        }
        h.put("start_price", String.valueOf(rule.getIntValue("start_price")));
        h.put("vehicle_line_id", line.getString("id"));
        h.put("vehicle_brand_name", line.getString("subbrand_name"));
        copy(h, line, "vehicle_line_name", "vehicle_line_desc", "vehicle_line_icon");
        return h;
    }

    private static long minutes(long from, long to) {
        return (Math.max(0, to - from) + 59) / 60;
    }

    /** PriceEstimate from the rule: km driven, minutes of service, extra fee. */
    private JSONObject estimate(JSONObject o, long km, long minutes, long surchange) {
        int distancePrice = (int) (Math.max(0, km - rule.getIntValue("init_distance")) * rule.getIntValue("dist_price"));
        int durationPrice = (int) (Math.max(0, minutes - rule.getIntValue("init_duration")) * rule.getIntValue("time_price"));
        JSONObject e = new JSONObject(true);
        e.put("start_price", rule.getIntValue("start_price"));
        e.put("init_distance", rule.getIntValue("init_distance"));
        e.put("init_duration", rule.getIntValue("init_duration"));
        e.put("dist_price", rule.getIntValue("dist_price"));
        e.put("time_price", rule.getIntValue("time_price"));
        e.put("distance", km);
        e.put("duration", minutes);
        e.put("distance_price", distancePrice);
        e.put("duration_price", durationPrice);
        e.put("surchange", surchange);
        e.put("price_total", rule.getIntValue("start_price") + distancePrice + durationPrice + surchange);
        e.put("prepayment", o.getIntValue("prepayment"));
        return e;
    }

    /** OrderCostBean from the order's mileage, service time and extra fee. */
    private JSONObject cost(JSONObject o) {
        long minutes = minutes(o.getLongValue("service_start_time"), o.getLongValue("service_end_time"));
        JSONObject e = estimate(o, o.getLongValue("end_mileage") - o.getLongValue("start_mileage"), minutes,
                o.getLongValue("add_cost"));
        JSONObject c = new JSONObject(true);
        c.put("start_price", e.get("start_price"));
        c.put("ext_mile", Math.max(0, e.getLongValue("distance") - e.getIntValue("init_distance")));
        c.put("ext_time", Math.max(0, minutes - e.getIntValue("init_duration")));
        c.put("mile_cost", e.get("dist_price"));
        c.put("time_cost", e.get("time_price"));
        c.put("dist_price", e.get("distance_price"));
        c.put("time_price", e.get("duration_price"));
        c.put("add_cost", e.get("surchange"));
        c.put("price_total", e.get("price_total"));
        c.put("prepayment", e.get("prepayment"));
        c.put("need_pay", Math.max(0, e.getLongValue("price_total") - e.getLongValue("prepayment")));
        return c;
    }

    public static void main(String[] args) throws IOException {
        DriverServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Driver server stand-in listening on " + server.baseUrl());
    }
}
