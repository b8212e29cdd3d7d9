/*
 * Stand-in for the app's backend (account): login/register/SMS, profile, passwords, phone, addresses,
 * the city tree for address editing, favourites and likes, FAQ and questions, certificates, static pages and the
 * big-customer application. Payload names follow the app's models: CustomerInfor (User), ResponseUserLogin.UserData,
 * AccessToken.DataEntity, AddressList / MAddressBean, MCreateAddressData, Personnel / CollectionGoods / CollectionArticle,
 * CommonIssueList, MAboutUs.
 * State: store.users/sessions/sms/tokens and store.list("addresses" | "favorites" | "likes" | "questions" | "bigCust" |
 * "generalize"). Seeds: users (with their saved addresses, ids kept), cities, staff, products, news, content (faq, certificates,
 * pages), favorites (the seed users' earlier favourites, by mobile).
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static com.galvenix.stub.server.StubServer.Refused;

public class AccountEndpoints implements StubServer.Endpoints {

    /** An address as the app's MAddressBean reads it (isDefault 2 = default; valid 1 = usable for the asked city/product). */
    public static class Address {
        public String id, contactName, contactPhone, province, city, cityCode, country, countryCode, chooseAddress, addressDetail;
        public double latitude, longitude;
        public int isDefault = 1, valid = 1;
        public transient long userId;

        /** The address on one line: the place picked on the map, then the detail typed in. */
        String line() {
            return Objects.toString(chooseAddress, "") + Objects.toString(addressDetail, "");
        }

        /** The stored address with this id, or null. */
        static Address find(Store st, String id) {
            for (Address a : st.<Address>list("addresses")) if (a.id.equals(id)) return a;
            return null;
        }
    }

    /** A favourite (type 1 worker, 2 product, 3 article) or a like (type 3) of a user. */
    public static class Mark {
        public long userId;
        public int type;
        public String target, createTime;
    }

    /** A question a user asked, as CommonIssueList's items read it. */
    public static class Question {
        public String questionType, questionContent, createTime;
        public List<Object> answers = new ArrayList<>();
        public transient long userId;
    }

    static final int MAX_ADDRESSES = 20;

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<Address> addresses = st.list("addresses");
        List<Mark> favorites = st.list("favorites"), likes = st.list("likes");
        for (JsonElement e : st.arr("favorites")) {
            Mark m = StubServer.GSON.fromJson(e, Mark.class);
            m.userId = st.seedUser(e).userId;
            favorites.add(m);
        }
        for (JsonElement e : st.arr("users"))
            if (e.getAsJsonObject().has("addresses"))
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("addresses")) {
                    Address a = StubServer.GSON.fromJson(x, Address.class);
                    a.userId = st.seedUser(e).userId;
                    addresses.add(a);
                }
        List<Question> questions = st.list("questions");

        // ---- login, session
        s.on("/appMgr/user/login", r -> {
            String name = r.has("loginName") ? r.need("loginName") : r.need("mobile");
            User u = st.userByName(name) != null ? st.userByName(name) : st.userByMobile(name);
            if (u == null || u.loginPwd == null || !u.loginPwd.equals(r.p("loginPwd"))) throw new Refused("用户名或密码错误");
            return userData(st, u, st.login(u));
        });
        // SMS login: a code of any type sent to the mobile; an unknown mobile gets an account
        s.on("/appMgr/user/veriflogin", r -> {
            String mobile = r.need("mobile");
            st.checkSms(mobile, null, r.need("verifcode"));
            User u = st.userByMobile(mobile);
            if (u == null) u = st.addUser(mobile, mobile);
            return userData(st, u, st.login(u));
        });
        s.on("/appMgr/user/logout", r -> {
            if (r.has("oauthCode")) st.sessions.remove(r.need("oauthCode"));
            return true;
        });
        s.on("/appMgr/user/userInfo", r -> userData(st, r.user(), r.need("oauthCode")));

        // ---- register and SMS
        s.on("/appMgr/user/insertUser", r -> {
            String name = r.need("loginName"), mobile = r.need("mobile"), pwd = r.need("loginPwd");
            if (st.userByName(name) != null) throw new Refused("用户名已存在");
            if (st.userByMobile(mobile) != null) throw new Refused("手机号已注册");
            st.checkSms(mobile, "1", r.need("verifcode"));
            st.addUser(name, mobile).setLoginPwd(pwd);
            return true;
        });
        // types: 1 register, 3 new phone (number must be free); 4 pay password, 5 login password, 6 user name (must exist)
        s.on("/appMgr/user/verificationCode", r -> {
            String mobile = r.need("mobile"), type = r.need("type");
            if (!mobile.matches("1\\d{10}")) throw new Refused("手机号格式不正确");
            boolean known = st.userByMobile(mobile) != null;
            if (known && (type.equals("1") || type.equals("3"))) throw new Refused("手机号已注册");
            if (!known && Arrays.asList("4", "5", "6").contains(type)) throw new Refused("手机号未注册");
            st.sendSms(mobile, type);
            return true;
        });

        // ---- verification steps that issue an access_token
        s.on("/appMgr/user/verifyMobileCode", r -> {
            User u = r.user();
            String mobile = r.need("mobile"), type = r.need("type");
            if (!mobile.equals(u.mobile)) throw new Refused("手机号与账号不符");
            st.checkSms(mobile, type, r.need("verifcode"));
            return token(st.issueToken(mobile, type));
        });
        s.on("/appMgr/user/verifyMobileCodeToken", r -> {
            String mobile = r.need("mobile");
            if (st.userByMobile(mobile) == null) throw new Refused("手机号未注册");
            st.checkSms(mobile, "5", r.need("verifcode"));
            return token(st.issueToken(mobile, "5"));
        });
        s.on("/appMgr/user/verifyPayPwd", r -> {
            User u = r.user();
            checkPayPwd(u, r.need("payPwd"));
            return token(st.issueToken(u.mobile, "pay"));
        });

        // ---- changes
        s.on("/appMgr/user/updateLoginPWD", r -> {
            String mobile = r.need("mobile"), pwd = r.need("password");
            if (r.has("oauthCode") && !mobile.equals(r.user().mobile)) throw new Refused("手机号与账号不符");
            st.useToken(r.p("asscessToken"), mobile, "5");
            st.userByMobile(mobile).setLoginPwd(pwd);
            return true;
        });
        s.on("/appMgr/user/updatePayPWD", r -> {
            User u = r.user();
            String pwd = r.need("payPWD");
            st.useToken(r.p("asscessToken"), u.mobile, "4");
            u.setPayPwd(pwd);
            return true;
        });
        // data true when the pay password is right
        s.on("/appMgr/user/proofPayPwd", r -> {
            User u = r.user();
            if (u.payPwd == null) throw new Refused("未设置支付密码");
            return u.payPwd.equals(r.need("payPwd"));
        });
        s.on("/appMgr/user/updateMobile", r -> {
            User u = r.user();
            String mobile = r.need("mobile");
            if (st.userByMobile(mobile) != null) throw new Refused("手机号已注册");
            st.checkSms(mobile, "3", r.need("verifcode"));
            st.useToken(r.p("asscessToken"), u.mobile, "pay");
            u.mobile = mobile;
            return true;
        });
        s.on("/appMgr/user/updateUserName", r -> {
            User u = r.user();
            String name = r.need("userName");
            User other = st.userByName(name);
            if (other != null && other != u) throw new Refused("用户名已存在");
            st.useToken(r.p("asscessToken"), u.mobile, "6");
            u.userName = name;
            return true;
        });
        s.on("/appMgr/user/updateUserInfor", r -> {
            User u = r.user();
            if (!r.has("realName") && !r.has("sex") && !r.files.containsKey("headPhoto")) throw new Refused("没有要修改的内容");
            if (r.has("realName")) u.realName = r.need("realName");
            if (r.has("sex")) u.sex = r.need("sex");
            if (r.files.containsKey("headPhoto")) u.photo = r.saveFile(r.files.get("headPhoto"), "jpg");
            return u;
        });

        // keeps the application and marks the user as a big customer
        s.on("/appMgr/user/verifyBigCust", r -> {
            User u = r.user();
            for (Map<String, String> a : st.<Map<String, String>>list("bigCust"))
                if (a.get("userId").equals(String.valueOf(u.userId))) throw new Refused("已提交过认证");
            Map<String, String> a = new LinkedHashMap<>();
            for (String k : new String[]{"userName", "unitName", "city", "chooseAddress"}) a.put(k, r.need(k));
            a.put("address", r.p("address"));
            a.put("mobile", u.mobile);
            a.put("userId", String.valueOf(u.userId));
            st.list("bigCust").add(a);
            u.isBigCust = 1;
            return true;
        });
        // keeps the referral fields (no caller in the tree)
        s.on("/appMgr/generalize/noSign/insertGeneralize", r -> {
            st.list("generalize").add(r.fields());
            return true;
        });

        // ---- addresses and the city tree
        s.on("/appMgr/address/queryAddressN", r -> {
            User u = r.user();
            List<Address> mine = new ArrayList<>();
            for (Address a : addresses) if (a.userId == u.userId) mine.add(a);
            mine.sort((a, b) -> b.isDefault - a.isDefault);
            for (Address a : mine)
                a.valid = (!r.has("cityCode") || r.need("cityCode").equals(a.cityCode)) && served(st, r.p("productCode"), a.cityCode) ? 1 : 0;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", mine);
            data.put("insertAble", mine.size() < MAX_ADDRESSES ? 1 : 0);
            return data;
        });
        s.on("/appMgr/address/insertAddress", r -> {
            User u = r.user();
            int n = 0;
            for (Address a : addresses) if (a.userId == u.userId) n++;
            if (n >= MAX_ADDRESSES) throw new Refused("地址数量已达上限");
            Address a = fill(st, new Address(), r);
            a.id = String.valueOf(st.nextId());
            a.userId = u.userId;
            a.isDefault = n == 0 ? 2 : 1;
            addresses.add(a);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("usable", served(st, r.p("productCode"), a.cityCode));
            data.put("address", a);
            return data;
        });
        s.on("/appMgr/address/updateAddress", r -> {
            fill(st, address(addresses, r), r);
            return true;
        });
        s.on("/appMgr/address/delAddress", r -> {
            Address a = address(addresses, r);
            addresses.remove(a);
            if (a.isDefault == 2) for (Address o : addresses) if (o.userId == a.userId) { o.isDefault = 2; break; }
            return true;
        });
        s.on("/appMgr/address/updateAddressDefault", r -> {
            Address a = address(addresses, r);
            for (Address o : addresses) if (o.userId == a.userId) o.isDefault = o == a ? 2 : 1;
            return true;
        });
        // the whole province -> city -> district tree; the app keeps it when the version is newer than its own
        s.on("/appMgr/city/queryChina", r -> st.obj("cities"));

        // ---- favourites and likes
        s.on("/appMgr/favorites/favoritesList", r -> {
            User u = r.user();
            int type = r.i("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (int i = favorites.size() - 1; i >= 0; i--) {
                Mark m = favorites.get(i);
                JsonObject o = m.userId == u.userId && m.type == type ? target(st, type, m.target) : null;
                if (o == null) continue;
                o = o.deepCopy();
                o.addProperty("createTime", m.createTime);
                // a goods row (CollectionShopAdapter) shows categoryCode as its category's name and memberPrice as the price charged
                if (type == 2) {
                    o.addProperty("categoryCode", BookingEndpoints.categoryName(st, o.get("categoryCode").getAsString()));
                    o.addProperty("memberPrice", GoodsOrderEndpoints.price(o).toPlainString());
                }
                out.add(o);
            }
            return r.page(out);
        });
        s.on("/appMgr/favorites/insertFavorites", r -> {
            User u = r.user();
            int type = r.i("type", 0);
            String id = r.need("productCode");
            JsonObject o = target(st, type, id);
            if (o == null) throw new Refused("收藏对象不存在");
            if (mark(favorites, u, type, id) == null) {
                favorites.add(newMark(u, type, id));
                count(o, "favoNum", 1);
            }
            return true;
        });
        s.on("/appMgr/favorites/delFavorites", r -> {
            User u = r.user();
            int type = r.i("type", 0);
            String id = type == 1 && r.has("personnelId") ? r.need("personnelId") : r.need("productCode");
            Mark m = mark(favorites, u, type, id);
            if (m == null) throw new Refused("未收藏");
            favorites.remove(m);
            count(target(st, type, id), "favoNum", -1);
            return true;
        });
        s.on("/appMgr/favorites/insertLike", r -> {
            User u = r.user();
            String id = r.need("targetId");
            JsonObject o = target(st, 3, id);
            if (o == null) throw new Refused("文章不存在");
            if (mark(likes, u, 3, id) == null) {
                likes.add(newMark(u, 3, id));
                count(o, "likeNum", 1);
            }
            return true;
        });
        s.on("/appMgr/favorites/delLike", r -> {
            User u = r.user();
            String id = r.need("targetId");
            Mark m = mark(likes, u, 3, id);
            if (m == null) throw new Refused("未点赞");
            likes.remove(m);
            count(target(st, 3, id), "likeNum", -1);
            return true;
        });

        // ---- help: FAQ and the user's questions
        s.on("/appMgr/question/questionList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : st.obj("content").getAsJsonArray("faq"))
                if (!r.has("questionType") || r.need("questionType").equals(e.getAsJsonObject().get("questionType").getAsString())) out.add(e);
            return r.page(out);
        });
        s.on("/appMgr/question/askList", r -> {
            User u = r.user();
            List<Question> out = new ArrayList<>();
            for (int i = questions.size() - 1; i >= 0; i--) {
                Question q = questions.get(i);
                if (q.userId == u.userId && (!r.has("questionType") || r.need("questionType").equals(q.questionType))) out.add(q);
            }
            return r.page(out);
        });
        s.on("/appMgr/question/insertQuestion", r -> {
            Question q = new Question();
            q.userId = r.user().userId;
            q.questionContent = r.need("questionContent");
            q.questionType = r.need("questionType");
            q.createTime = Store.now();
            questions.add(q);
            return true;
        });

        // ---- about us and static pages
        s.on("/appMgr/returnLink/queryCertificate", r -> st.obj("content").getAsJsonArray("certificates"));
        s.on("/appMgr/singlePage/singlePageUrl", r -> {
            String type = r.need("type");
            if (!st.obj("content").getAsJsonObject("pages").has(type)) throw new Refused("页面不存在");
            return st.host + "/page/" + type + ".html";
        });
        s.on("/page/*", r -> {
            String name = r.path.substring("/page/".length()).replace(".html", "");
            JsonObject p = st.obj("content").getAsJsonObject("pages").getAsJsonObject(name);
            if (p == null) throw new Refused("页面不存在");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + p.get("title").getAsString() + "</title></head><body>"
                    + p.get("html").getAsString() + "</body></html>";
            return new StubServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** ResponseUserLogin.UserData: oauthCode (echoed by userInfo), customerInfor, labels, orderCount. */
    static Map<String, Object> userData(Store st, User u, String oauthCode) {
        List<Map<String, String>> labels = new ArrayList<>();
        for (Map.Entry<String, java.util.function.Function<User, String[]>> e : st.labels.entrySet()) {
            String[] v = e.getValue().apply(u);
            Map<String, String> l = new LinkedHashMap<>();
            l.put("key", e.getKey());
            l.put("name", v[0]);
            l.put("amount", v[1]);
            labels.add(l);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("oauthCode", oauthCode);
        d.put("customerInfor", u);
        d.put("labels", labels);
        d.put("orderCount", st.orderCount.apply(u));
        return d;
    }

    /** AccessToken.DataEntity */
    static Map<String, Object> token(Store.Code c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", c.value);
        d.put("createTime", c.until - Store.CODE_TTL);
        d.put("timeLength", Store.CODE_TTL);
        return d;
    }

    static void checkPayPwd(User u, String pwd) {
        if (u.payPwd == null) throw new Refused("未设置支付密码");
        if (!u.payPwd.equals(pwd)) throw new Refused("支付密码错误");
    }

    /** The user's address `id`. */
    static Address address(List<Address> all, StubServer.Req r) {
        long uid = r.user().userId;
        String id = r.need("id");
        for (Address a : all) if (a.userId == uid && a.id.equals(id)) return a;
        throw new Refused("地址不存在");
    }

    /** Copies the form into the address; the city code comes from the district code or the city name. */
    static Address fill(Store st, Address a, StubServer.Req r) {
        a.contactName = r.need("contactName");
        a.contactPhone = r.need("contactPhone");
        a.city = r.need("city");
        a.addressDetail = r.need("addressDetail");
        a.province = r.p("province");
        a.country = r.p("country");
        a.countryCode = r.p("countryCode");
        a.chooseAddress = r.p("chooseAddress");
        a.latitude = r.d("latitude", a.latitude);
        a.longitude = r.d("longitude", a.longitude);
        a.cityCode = null;
        for (JsonElement p : st.obj("cities").getAsJsonArray("cityList"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childList")) {
                JsonObject city = c.getAsJsonObject();
                if (city.get("cityName").getAsString().equals(a.city) || Store.find(city.getAsJsonArray("childList"), "cityCode", String.valueOf(a.countryCode)) != null)
                    a.cityCode = city.get("cityCode").getAsString();
            }
        if (a.cityCode == null) throw new Refused("暂不支持该城市");
        return a;
    }

    /** Whether the product is offered in the city: products with a "cities" list only there, others everywhere. */
    static boolean served(Store st, String productCode, String cityCode) {
        JsonObject p = productCode == null || productCode.isEmpty() ? null : Store.find(st.arr("products"), "productCode", productCode);
        return p == null || !p.has("cities") || p.getAsJsonArray("cities").toString().contains("\"" + cityCode + "\"");
    }

    /** The seed object a favourite points at: 1 staff (id), 2 products (productCode), 3 news (id). */
    static JsonObject target(Store st, int type, String id) {
        if (type == 1) return Store.find(st.arr("staff"), "id", id);
        if (type == 2) return Store.find(st.arr("products"), "productCode", id);
        if (type == 3) return Store.find(st.arr("news"), "id", id);
        return null;
    }

    static Mark mark(List<Mark> marks, User u, int type, String id) {
        for (Mark m : marks) if (m.userId == u.userId && m.type == type && m.target.equals(id)) return m;
        return null;
    }

    static Mark newMark(User u, int type, String id) {
        Mark m = new Mark();
        m.userId = u.userId;
        m.type = type;
        m.target = id;
        m.createTime = Store.now();
        return m;
    }

    static void count(JsonObject o, String key, int by) {
        if (o != null && o.has(key)) o.addProperty(key, Math.max(0, o.get(key).getAsInt() + by));
    }
}
