/*
 * Stand-in for the app's backend: its in-memory state. Users and sessions (oauthCode), SMS codes and short-lived
 * access tokens, uploaded files, the seed data (resources/seed/*.json, read on first use, "{host}" replaced by this
 * server's address) and named lists/maps where each endpoint class keeps its own state.
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;

public class Store {

    /** An SMS code (purpose = SMS type) or an access token (purpose = what it was issued for), bound to a mobile. */
    public static class Code {
        public final String mobile, purpose, value;
        public final long until;
        Code(String mobile, String purpose, String value, long ttl) {
            this.mobile = mobile; this.purpose = purpose; this.value = value; until = System.currentTimeMillis() + ttl;
        }
    }

    public static final long CODE_TTL = 10 * 60 * 1000L;

    /** "http://localhost:<port>", set by StubServer.start. */
    public String host;
    public final List<User> users = new ArrayList<>();
    /** oauthCode -> user */
    public final Map<String, User> sessions = new HashMap<>();
    /** mobile + "#" + type -> last SMS code sent */
    public final Map<String, Code> sms = new HashMap<>();
    /** access_token -> token */
    public final Map<String, Code> tokens = new HashMap<>();
    /** uploaded file name -> bytes, served under /upload/ */
    public final Map<String, byte[]> files = new HashMap<>();
    /** "Me" tab amounts (data.labels of login/userInfo): key -> user -> {name, amount}; the endpoint class owning an amount replaces its entry. */
    public final Map<String, Function<User, String[]>> labels = new LinkedHashMap<>();
    /** data.orderCount of login/userInfo: {orderCount, payCount, afterCount}, counted from the orders and after-sales. */
    public Function<User, Object> orderCount;

    private final Map<String, JsonElement> seeds = new HashMap<>();
    private final Map<String, Object> named = new HashMap<>();
    private final Random random = new Random();
    private long ids = 1000;

    void init() {
        labels.put("balance", u -> new String[]{"余额", u.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()});
        labels.put("Card", u -> new String[]{"家政卡", "0"});
        labels.put("coupon", u -> new String[]{"代金券", "0"});
        // the Me tab's badges: the user's orders to pay (status "1"), to be served or shipped ("2"), and after-sale applications
        orderCount = u -> {
            int pay = 0, serve = 0, after = 0;
            for (Object o : list("orders")) {
                String status = GoodsOrderEndpoints.userId(o) == u.userId ? GoodsOrderEndpoints.status(o) : "";
                if ("1".equals(status)) pay++;
                if ("2".equals(status)) serve++;
            }
            for (AfterPurchaseEndpoints.AfterSale a : this.<AfterPurchaseEndpoints.AfterSale>list("afterSales")) if (a.userId == u.userId) after++;
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("orderCount", serve);
            m.put("payCount", pay);
            m.put("afterCount", after);
            return m;
        };
        for (JsonElement e : arr("users")) users.add(User.fromSeed(e.getAsJsonObject(), nextId()));
    }

    public synchronized long nextId() { return ++ids; }

    public void log(String s) { System.out.println("[stub] " + s); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---- seed data

    /** resources/seed/<name>.json, parsed once; later changes stay in memory. */
    public JsonElement seed(String name) {
        JsonElement e = seeds.get(name);
        if (e == null) {
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json")) {
                if (in == null) throw new IllegalArgumentException("no seed file " + name);
                e = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8).replace("{host}", host));
            } catch (IOException x) {
                throw new UncheckedIOException(x);
            }
            seeds.put(name, e);
        }
        return e;
    }

    public JsonArray arr(String name) { return seed(name).getAsJsonArray(); }

    public JsonObject obj(String name) { return seed(name).getAsJsonObject(); }

    /** The first object of `a` whose member `key` equals `value` as a string, or null. */
    public static JsonObject find(JsonArray a, String key, String value) {
        if (a == null) return null;
        for (JsonElement e : a) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- each endpoint class's own state

    @SuppressWarnings("unchecked")
    public <T> List<T> list(String name) {
        return (List<T>) named.computeIfAbsent(name, k -> new ArrayList<T>());
    }

    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> map(String name) {
        return (Map<K, V>) named.computeIfAbsent(name, k -> new LinkedHashMap<K, V>());
    }

    // ---- users and sessions

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The seed user that a seed entry names by its "mobile". */
    public User seedUser(JsonElement e) {
        return userByMobile(e.getAsJsonObject().get("mobile").getAsString());
    }

    public User userByName(String name) {
        for (User u : users) if (u.userName != null && u.userName.equals(name)) return u;
        return null;
    }

    public User addUser(String userName, String mobile) {
        User u = new User();
        u.userId = nextId();
        u.userName = userName;
        u.mobile = mobile;
        users.add(u);
        return u;
    }

    /** Opens a session and returns its oauthCode. */
    public String login(User u) {
        String code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, u);
        return code;
    }

    // ---- SMS codes and access tokens

    /** Generates the SMS code for (mobile, type) and prints it, as the SMS gateway would deliver it. */
    public String sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile + "#" + type, new Code(mobile, type, code, CODE_TTL));
        log("SMS to " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** The last unused SMS code sent to mobile for type, or null (for tests). */
    public String smsCode(String mobile, String type) {
        Code c = sms.get(mobile + "#" + type);
        return c == null ? null : c.value;
    }

    /** Checks and uses up the SMS code of (mobile, type); type null accepts a code of any type. */
    public void checkSms(String mobile, String type, String code) {
        for (Iterator<Code> it = sms.values().iterator(); it.hasNext(); ) {
            Code c = it.next();
            if (c.mobile.equals(mobile) && (type == null || c.purpose.equals(type)) && c.value.equals(code)) {
                it.remove();
                if (c.until < System.currentTimeMillis()) throw new StubServer.Refused("验证码已过期");
                return;
            }
        }
        throw new StubServer.Refused("验证码错误");
    }

    public Code issueToken(String mobile, String purpose) {
        Code c = new Code(mobile, purpose, UUID.randomUUID().toString().replace("-", ""), CODE_TTL);
        tokens.put(c.value, c);
        return c;
    }

    /** Checks and uses up an access token issued for (mobile, purpose). */
    public void useToken(String token, String mobile, String purpose) {
        Code c = token == null ? null : tokens.get(token);
        if (c == null || !c.mobile.equals(mobile) || !c.purpose.equals(purpose) || c.until < System.currentTimeMillis())
            throw new StubServer.Refused("验证已失效，请重新验证");
        tokens.remove(token);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }
}
