/*
 * Stand-in for the app's backend (browse): home/mall floors by city, cities, hot keys and product search, service
 * categories, goods categories and lists, service detail and comments, coupons by product, goods detail and its page
 * URL, flash sale, news and the plan/custom detail pages.
 * Sent shapes follow ResponseHomeData (MHomeItemData/MHomeContent), MCityInfo, MCityDataWithGroup, MSearchData /
 * MSearchProduct, MServiceCatogoryData / MCategoryData / MCategoryChildrenData, ResponseFAClassificationTitle,
 * ResponseFAListCategory, MServiceDetailData / MContinuityData / MProduct, MComment, MTicketsDataList, MFADetailInfo /
 * MFAProduct, MSeckillDataList, MSeckillContent, MTopicNews and TopicDetail.
 * Seeds: home (modules with an optional "cities" list: served only in those cities; a news floor's lines are the
 * city's news), cities (sent in pinyin order),
 * products (optional "cities"; "activity" marks a flash-sale item, starting 1 on now, 2 coming, its countdown the ms from the
 * seed's load to the end of a running sale or to the start of a coming one, which then runs as long; "labels" the service's
 * ensure row; goods are priced as the goods orders charge them, GoodsOrderEndpoints.price), categories (a
 * service category's optional "jumps": cells that open JumpHandler's other targets by jumpType), news,
 * wallet's vouchers (coupons offered on a detail page where their optional "cities" / "productCodes" hold the
 * request's). State: store.list("comments") (Map rows: productCode, reId (a staff member's), level 1 good / 2 middle / 3 bad,
 * name, content, star, createTime), at first the seed comments, listed with the users' evaluations (AfterPurchaseEndpoints' orderComments); the category rows read GoodsOrderEndpoints' store.list("cart") for the user's amounts,
 * and the sold counts (category rows, service detail) the paid orders in store.list("orders").
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.galvenix.stub.server.StubServer.Refused;
import static com.galvenix.stub.server.StubServer.m;

public class BrowseEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<Map<String, Object>> comments = st.list("comments");
        for (JsonElement e : st.arr("comments")) comments.add(StubServer.GSON.fromJson(e, Map.class));
        // the flash sales' begin and end instants, fixed as the seed loads (each answer counts the time left from them)
        for (JsonElement e : st.arr("products"))
            if (e.getAsJsonObject().has("activity")) {
                JsonObject a = e.getAsJsonObject().getAsJsonObject("activity");
                long now = System.currentTimeMillis(), left = a.get("countdown").getAsLong();
                a.addProperty("begin", a.get("starting").getAsInt() == 1 ? now : now + left);
                a.addProperty("end", a.get("begin").getAsLong() + left);
            }

        // ---- home and mall floors: the type's modules served in the city
        s.on("/appMgr/homepage/getPageInfoByCityCode", r -> {
            String city = r.need("cityCode");
            JsonArray mods = st.obj("home").getAsJsonObject("homepage").getAsJsonArray(r.need("homepageType"));
            JsonArray out = new JsonArray();
            if (mods != null) for (JsonElement m : mods) if (servedIn(m.getAsJsonObject(), city)) out.add(withPrices(st, withNews(st, m.getAsJsonObject(), city)));
            JsonObject d = new JsonObject();
            d.add("homepage", out);
            return d;
        });

        // ---- cities
        s.on("/appMgr/category/queryALLCity", r -> cities(st));
        s.on("/appMgr/city/loadCityByCityname", r -> {
            String name = r.need("name");
            for (Map<String, Object> c : cities(st))
                if (c.get("name").equals(name) || String.valueOf(c.get("name")).replace("市", "").equals(name.replace("市", ""))) return c;
            throw new Refused("该城市暂未开通服务");
        });
        s.on("/appMgr/city/queryCity", r -> {
            Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
            JsonObject p = r.has("productCode") ? product(st, r.p("productCode")) : null;
            for (Map<String, Object> c : cities(st)) {
                if (p != null && !servedIn(p, (String) c.get("code"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(c);
                groups.computeIfAbsent((String) c.get("headChar"), k -> new ArrayList<>()).add(m);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            groups.forEach((k, v) -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("headChar", k);
                g.put("list", v);
                out.add(g);
            });
            return out;
        });

        // ---- search
        s.on("/appMgr/product/querySearchKey", r -> {
            List<String> keys = new ArrayList<>();
            for (JsonElement e : st.arr("products"))
                if (keys.size() < 6 && e.getAsJsonObject().get("status").getAsInt() == 1) keys.add(str(e.getAsJsonObject(), "name"));
            return keys;
        });
        s.on("/appMgr/product/queryProductByCategory", r -> {
            String city = r.p("cityCode"), name = r.has("name") ? r.p("name").trim() : "";
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "name").contains(name) || !servedIn(p, city) || p.get("status").getAsInt() != 1) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(p, "name"));
                m.put("productImg", str(p, "productImg"));
                // the result row (SearchDataHolder) shows its marketPrice as the only price: the price charged
                m.put("marketPrice", GoodsOrderEndpoints.price(p).toPlainString());
                m.put("productCode", str(p, "productCode"));
                m.put("categoryCode", str(p, "categoryCode"));
                m.put("isProdServe", p.get("productType").getAsInt() == 2 ? 3 : 1);
                m.put("spec", p.get("spec"));
                found.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("productList", r.page(found));
            return d;
        });

        // ---- service categories: each service category with its services as children
        s.on("/appMgr/category/queryClassify_v4", r -> {
            String city = r.p("cityCode");
            List<Map<String, Object>> cats = new ArrayList<>();
            for (JsonElement e : st.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("type").getAsInt() != 1) continue;
                List<Map<String, Object>> children = new ArrayList<>();
                for (JsonElement pe : st.arr("products")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (!str(p, "categoryCode").equals(str(c, "categoryCode")) || !servedIn(p, city)) continue;
                    Map<String, Object> params = new LinkedHashMap<>();
                    params.put("categoryCode", str(c, "categoryCode"));
                    params.put("productCode", str(p, "productCode"));
                    Map<String, Object> jump = new LinkedHashMap<>();
                    jump.put("jumpType", 12);
                    jump.put("needLogin", 0);
                    jump.put("params", params);
                    Map<String, Object> ch = new LinkedHashMap<>();
                    ch.put("icon", str(p, "productImg"));
                    ch.put("cname", str(p, "name"));
                    ch.put("ename", str(p, "price") + "元/" + str(p, "minUnit"));
                    ch.put("isActivityProduct", p.has("activity") ? 1 : 2);
                    ch.put("jump", jump);
                    children.add(ch);
                }
                // the category's other cells: JumpHandler's targets by jumpType (quick order 14, single-service intro 15, staff list 16 ...)
                if (c.has("jumps")) for (JsonElement je : c.getAsJsonArray("jumps")) {
                    JsonObject j = je.getAsJsonObject();
                    if (!servedIn(j, city)) continue;
                    children.add(m("icon", str(j, "icon"), "cname", str(j, "cname"), "ename", str(j, "ename"), "isActivityProduct", 2,
                            "jump", m("jumpType", j.get("jumpType").getAsInt(), "needLogin", 0, "params", j.get("params"))));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cname", str(c, "categoryName"));
                m.put("name", str(c, "categoryName"));
                m.put("secondCode", str(c, "categoryCode"));
                m.put("children", children);
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("image", str(c, "icon"));
                m.put("banner", banner);
                cats.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("category", cats);
            d.put("shareInfo", share(st, "服务分类", st.host + "/page/category.html"));
            return d;
        });

        // ---- goods categories and lists
        s.on("/appMgr/FAProduct/queryFAProductCategory", r -> {
            String city = r.p("cityCode");
            List<Map<String, Object>> cats = new ArrayList<>();
            for (JsonElement e : st.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("type").getAsInt() != 2 || !sells(st, c, city)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", str(c, "categoryCode"));
                m.put("cname", str(c, "categoryName"));
                m.put("icon", str(c, "icon"));
                cats.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("categorys", cats);
            d.put("shareInfo", share(st, "商城", st.host + "/page/mall.html"));
            return d;
        });
        s.on("/appMgr/FAProduct/queryFAProductListByCate", r -> {
            String city = r.p("cityCode"), cat = r.need("categoryCode");
            User u = r.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("productType").getAsInt() != 2 || !str(p, "categoryCode").equals(cat) || !servedIn(p, city)) continue;
                // the category row (MCategoryProduct) shows its marketPrice as the selling price (the activity price while
                // its sale runs, as the cart charges) and the user's amount of it in the cart
                Map<String, Object> row = faProduct(p, city);
                row.put("salesVolume", String.valueOf(sold(st, str(p, "productCode"))));
                row.put("marketPrice", GoodsOrderEndpoints.price(p).toPlainString());
                int n = 0;
                for (GoodsOrderEndpoints.Line l : st.<GoodsOrderEndpoints.Line>list("cart")) if (u != null && l.userId == u.userId && l.productCode.equals(str(p, "productCode"))) n += l.amount;
                row.put("productCartCount", n);
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isVip", "0");
            d.put("products", r.page(list));
            return d;
        });

        // ---- service detail, comments, coupons
        s.on("/appMgr/category/loadCategoryMessage", r -> {
            String city = r.p("cityCode");
            JsonObject first = null;
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject p = e.getAsJsonObject();
                boolean pick = r.has("productCode") ? str(p, "productCode").equals(r.p("productCode"))
                        : str(p, "categoryCode").equals(r.p("categoryCode"));
                if (!pick || p.get("productType").getAsInt() != 1) continue;
                if (first == null) first = p;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productCode", str(p, "productCode"));
                m.put("code", str(p, "productCode"));
                m.put("categoryCode", str(p, "categoryCode"));
                m.put("name", str(p, "name"));
                m.put("price", str(p, "price"));
                m.put("marketPrice", str(p, "marketPrice"));
                m.put("imgUrl", str(p, "productImg"));
                m.put("minUnit", str(p, "minUnit"));
                m.put("minUnitCount", p.has("minUnitCount") ? p.get("minUnitCount").getAsInt() : 1);
                m.put("isProdServe", 1);
                m.put("isActivityProduct", p.has("activity") ? 1 : 2);
                items.add(m);
            }
            if (first == null) throw new Refused("服务不存在");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("categoryCode", str(first, "categoryCode"));
            c.put("cname", str(first, "name"));
            c.put("ename", str(first, "name") + "，" + str(first, "minUnitCount") + str(first, "minUnit") + "起");
            c.put("fullName", cityName(st, city));
            c.put("isProdServe", 1);
            c.put("isVip", r.userOrNull() == null ? 2 : 3);
            c.put("price", str(first, "price"));
            c.put("marketPrice", str(first, "marketPrice"));
            c.put("minPrice", str(first, "price"));
            c.put("maxPrice", str(first, "price"));
            c.put("minMarketPrice", str(first, "marketPrice"));
            c.put("maxMarketPrice", str(first, "marketPrice"));
            c.put("minUnit", str(first, "minUnit"));
            c.put("subscribeCount", String.valueOf(sold(st, str(first, "productCode"))));
            c.put("isActivityProduct", first.has("activity") ? 1 : 2);
            c.put("detailUrl", st.host + "/page/service_" + str(first, "productCode") + ".html");
            c.put("imgAssistList", Collections.singletonList(str(first, "productImg")));
            c.put("labelList", first.has("labels") ? first.get("labels") : new JsonArray());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("continuity", c);
            d.put("product", items);
            d.put("shareUrl", st.host + "/page/service_" + str(first, "productCode") + ".html");
            d.put("shareUrl2", d.get("shareUrl"));
            d.put("keepOn", servedIn(first, city) ? 1 : 0);
            return d;
        });
        s.on("/appMgr/orderComment/queryCommentForPerson", r -> {
            String code = r.has("productCode") ? r.p("productCode") : r.p("categoryCode");
            int level = r.i("level", 0);
            long good = 0, middle = 0, bad = 0;
            List<Map<String, Object>> list = new ArrayList<>(), all = new ArrayList<>(comments);
            all.addAll(evaluations(st));
            all.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            for (Map<String, Object> c : all) {
                // a staff page asks by reId (the staff member), a service detail by its product
                if (r.has("reId") ? !r.p("reId").equals(String.valueOf(c.get("reId"))) : !String.valueOf(c.get("productCode")).equals(code)) continue;
                int l = ((Number) c.get("level")).intValue();
                if (l == 1) good++;
                else if (l == 2) middle++;
                else bad++;
                if (level != 0 && level != l) continue;
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("appraiserName", c.get("name"));
                f.put("ordContent", c.get("content"));
                f.put("starLevel", c.get("star"));
                f.put("createTime", c.getOrDefault("createTime", Store.now()));
                f.put("imgs", c.getOrDefault("imgs", new ArrayList<>()));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("firstAppraise", f);
                list.add(row);
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("good", good);
            count.put("middle", middle);
            count.put("bad", bad);
            count.put("all", good + middle + bad);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", count);
            d.put("list", r.page(list));
            return d;
        });
        // the seed's coupons (wallet.json vouchers, MTicketData) that hold the product and the city
        s.on("/appMgr/ticket/getTicketByInfo", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement v : st.obj("wallet").getAsJsonArray("vouchers"))
                if (servedIn(v.getAsJsonObject(), r.p("cityCode")) && has(v.getAsJsonObject(), "productCodes", r.p("productCode"))) list.add(v);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", r.page(list));
            return d;
        });

        // ---- goods detail
        s.on("/appMgr/FAProduct/queryProductDetail", r -> {
            String city = r.p("cityCode");
            JsonObject p = product(st, r.need("productCode"));
            if (p == null || p.get("productType").getAsInt() != 2) throw new Refused("商品不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("products", Collections.singletonList(faProduct(p, city)));
            d.put("detailUrl", st.host + "/page/goods_" + str(p, "productCode") + ".html");
            d.put("isHave", servedIn(p, city) && p.get("status").getAsInt() == 1 ? "1" : "0");
            d.put("fullName", cityName(st, city));
            d.put("shareUrl", d.get("detailUrl"));
            d.put("isVip", r.userOrNull() == null ? 2 : 3);
            // the goods' ensure row (FADetailPromiseHolder, GoodsEnsureFragment): its seed "labels"
            d.put("dictPeiSong", p.has("labels") ? p.get("labels") : new JsonArray());
            return d;
        });
        s.on("/appMgr/FAProduct/getFAProductDetailUrl", r -> {
            JsonObject p = product(st, r.need("productCode"));
            if (p == null) throw new Refused("商品不存在");
            return Collections.singletonMap("detailUrl", st.host + "/page/goods_" + str(p, "productCode") + ".html");
        });

        // ---- flash sale: activityStarting 1 = on now, 2 = coming
        s.on("/appMgr/FAProduct/querySeckillProductInfo", r -> {
            String city = r.p("cityCode");
            int want = r.i("activityStarting", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("activity") || !servedIn(p, city)) continue;
                JsonObject a = p.getAsJsonObject("activity");
                if (starting(a) != want) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productCode", str(p, "productCode"));
                m.put("categoryCode", str(p, "categoryCode"));
                m.put("cityCode", city);
                m.put("productName", str(p, "name"));
                m.put("productImgMain", str(p, "productImg"));
                m.put("specValue", p.getAsJsonArray("spec").get(0).getAsJsonObject().get("typeSpecValue").getAsString());
                m.put("price", str(p, "price"));
                m.put("activityPrice", str(a, "price"));
                m.put("isProdServe", p.get("productType").getAsInt() == 2 ? 3 : 1);
                m.put("isActivityProduct", want == 1 ? 1 : 3);
                m.put("activityTimeCountdown", countdown(a));
                m.put("activityTimeTip", want == 1 ? "距离结束" : "距离开始");
                m.put("inventory", p.has("stock") ? str(p, "stock") : "0");
                m.put("unit", p.has("minUnit") ? str(p, "minUnit") : "件");
                list.add(m);
            }
            return Collections.singletonMap("seckillProducts", r.page(list));
        });
        s.on("/appMgr/FAProduct/seckillProductContent", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("headImg", Collections.singletonList(st.host + "/img/seckill.png"));
            d.put("shareInfo", share(st, "限时秒杀", st.host + "/page/seckill.html"));
            return d;
        });

        // ---- news
        s.on("/appMgr/infor/queryNews", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.arr("news")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (r.has("cityCode") && n.has("cityCode") && !str(n, "cityCode").equals(r.p("cityCode"))) continue;
                n.addProperty("id", str(n, "id"));
                list.add(n);
            }
            return r.page(list);
        });
        s.on("/appMgr/infor/loadNews", r -> {
            JsonObject n = Store.find(st.arr("news"), "id", r.need("id"));
            if (n == null) throw new Refused("文章不存在");
            User u = r.userOrNull();
            List<AccountEndpoints.Mark> favs = st.list("favorites"), likes = st.list("likes");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", u != null && marked(favs, u, str(n, "id")) ? "1" : "0");
            d.put("isLike", u != null && marked(likes, u, str(n, "id")) ? "1" : "0");
            d.put("content", st.host + "/page/news_" + str(n, "id") + ".html");
            d.put("shareTitle", str(n, "title"));
            d.put("shareImage", str(n, "shareImage"));
            d.put("shareDescrib", str(n, "title"));
            d.put("shareUrl", d.get("content"));
            return d;
        });

        // ---- plan / custom detail pages: the data is the page URL
        s.on("/appMgr/describe/describePage", r -> {
            // type 2: a solution's page (PlanDetailActivity), by solutionId
            if (!"2".equals(r.p("type"))) return st.host + "/page/plan_" + r.need("productCode") + ".html";
            if (SolutionEndpoints.recommend(st, r.need("solutionId")) == null) throw new Refused("方案不存在");
            return st.host + "/page/solution_" + r.p("solutionId") + ".html";
        });
        s.on("/appMgr/solution/loadProductByCode", r -> st.host + "/page/custom_" + r.need("productCode") + ".html");
    }

    /** The users' evaluations of their goods and service orders (AfterPurchaseEndpoints' store.map("orderComments"), those with stars) as
     *  comment rows: the order's product, the staff member evaluated (reId), level 1 good (4-5 stars) / 2 middle (3) / 3 bad. */
    static List<Map<String, Object>> evaluations(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        st.<String, List<AfterPurchaseEndpoints.Comment>>map("orderComments").forEach((id, list) -> {
            Object o = GoodsOrderEndpoints.any(st.list("orders"), id);
            if (o == null) return;
            String code = o instanceof BookingEndpoints.Order ? ((BookingEndpoints.Order) o).productCode : String.valueOf(((GoodsOrderEndpoints.Order) o).items.get(0).get("productCode"));
            String name = "";
            for (User u : st.users) if (u.userId == GoodsOrderEndpoints.userId(o)) name = u.userName;
            for (AfterPurchaseEndpoints.Comment c : list) {
                if (c.starLevel == null) continue;
                long star = Math.round(c.starLevel);
                out.add(m("productCode", code, "reId", c.reId, "level", star >= 4 ? 1 : star == 3 ? 2 : 3, "name", name, "content", c.ordContent,
                        "star", c.starLevel, "createTime", c.createTime, "imgs", c.imgs));
            }
        });
        return out;
    }

    static boolean marked(List<AccountEndpoints.Mark> marks, User u, String target) {
        for (AccountEndpoints.Mark m : marks) if (m.userId == u.userId && target.equals(m.target)) return true;
        return false;
    }

    /** The level-2 cities of the seed as MCityInfo / MCityData: name, code, spell, headChar. */
    static List<Map<String, Object>> cities(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement prov : st.obj("cities").getAsJsonArray("cityList"))
            for (JsonElement c : prov.getAsJsonObject().getAsJsonArray("childList")) {
                JsonObject o = c.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(o, "cityName"));
                m.put("code", str(o, "cityCode"));
                m.put("spell", str(o, "spell"));
                m.put("headChar", str(o, "headChar"));
                out.add(m);
            }
        // pinyin order: SelectCityActivity starts a letter's section where the head letter changes
        out.sort(Comparator.comparing(m -> (String) m.get("spell")));
        return out;
    }

    static String cityName(Store st, String code) {
        for (Map<String, Object> c : cities(st)) if (c.get("code").equals(code)) return (String) c.get("name");
        return "";
    }

    /** A news floor (HomeNewsHolder) with its ticker lines (MCommonKeyValueData: id, key = title) from the city's news, as queryNews lists them. */
    static JsonObject withNews(Store st, JsonObject mod, String city) {
        if (!"204700030004".equals(str(mod.getAsJsonObject("style"), "moduleType"))) return mod;
        JsonArray lines = new JsonArray();
        for (JsonElement e : st.arr("news")) {
            JsonObject n = e.getAsJsonObject(), line = new JsonObject();
            if (n.has("cityCode") && !str(n, "cityCode").equals(city)) continue;
            line.addProperty("id", str(n, "id"));
            line.addProperty("key", str(n, "title"));
            lines.add(line);
        }
        JsonObject out = mod.deepCopy();
        out.getAsJsonArray("content").get(0).getAsJsonObject().add("keyValues", lines);
        return out;
    }

    /** A floor whose goods cells carry a faProduct (hot products, mall grid): its price as the cart charges it. */
    static JsonObject withPrices(Store st, JsonObject mod) {
        JsonObject out = mod.deepCopy();
        for (JsonElement e : out.getAsJsonArray("content")) {
            JsonObject c = e.getAsJsonObject(), p = product(st, str(c, "targetValue"));
            if (c.has("faProduct") && p != null) c.getAsJsonObject("faProduct").addProperty("price", GoodsOrderEndpoints.price(p).toPlainString());
        }
        return out;
    }

    /** A flash sale's state now, from its instants: 1 running, 2 coming, 0 ended. */
    static int starting(JsonObject a) {
        long now = System.currentTimeMillis();
        return now < a.get("begin").getAsLong() ? 2 : now < a.get("end").getAsLong() ? 1 : 0;
    }

    /** The ms left now to the end of a running sale or to the start of a coming one. */
    static long countdown(JsonObject a) {
        return Math.max(0, a.get(starting(a) == 2 ? "begin" : "end").getAsLong() - System.currentTimeMillis());
    }

    static JsonObject product(Store st, String code) {
        return Store.find(st.arr("products"), "productCode", code);
    }

    /** True when the object has no "cities" list or the list holds city. */
    static boolean servedIn(JsonObject o, String city) {
        return has(o, "cities", city);
    }

    /** True when the object has no list under key or the list holds value. */
    static boolean has(JsonObject o, String key, String value) {
        if (!o.has(key)) return true;
        for (JsonElement c : o.getAsJsonArray(key)) if (c.getAsString().equals(value)) return true;
        return false;
    }

    /** True when a goods product of the category is served in the city. */
    static boolean sells(Store st, JsonObject category, String city) {
        for (JsonElement e : st.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("productType").getAsInt() == 2 && str(p, "categoryCode").equals(str(category, "categoryCode")) && servedIn(p, city)) return true;
        }
        return false;
    }

    /** How many of the product were bought in paid orders (not "1" unpaid, not "10" cancelled): goods by their lines'
     *  quantities (GoodsOrderEndpoints), services by their orders (BookingEndpoints). */
    static int sold(Store st, String code) {
        int n = 0;
        for (Object o : st.list("orders")) {
            if ("1".equals(GoodsOrderEndpoints.status(o)) || "10".equals(GoodsOrderEndpoints.status(o))) continue;
            if (o instanceof BookingEndpoints.Order && code.equals(((BookingEndpoints.Order) o).productCode)) n++;
            if (o instanceof GoodsOrderEndpoints.Order) for (Map<String, Object> it : ((GoodsOrderEndpoints.Order) o).items)
                if (code.equals(it.get("productCode"))) n += ((Number) it.get("quantity")).intValue();
        }
        return n;
    }

    /** A goods product as MFAProduct / MCategoryProduct read it. */
    static Map<String, Object> faProduct(JsonObject p, String city) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", str(p, "productCode"));
        m.put("productCode", str(p, "productCode"));
        m.put("productName", str(p, "name"));
        m.put("productImgMain", str(p, "productImg"));
        m.put("price", str(p, "price"));
        m.put("marketPrice", str(p, "marketPrice"));
        m.put("specValue", p.getAsJsonArray("spec").get(0).getAsJsonObject().get("typeSpecValue").getAsString());
        m.put("inventory", p.has("stock") ? str(p, "stock") : "0");
        m.put("salesVolume", "0");
        m.put("leastUnit", "件");
        // 3 = goods, as the flash-sale list sends isProdServe (the sale price block then shows the stock)
        m.put("prodServer", 3);
        m.put("cityCode", city);
        m.put("isActivityProduct", 2);
        if (p.has("activity") && starting(p.getAsJsonObject("activity")) > 0) {
            // 1 while the sale runs; 3 a coming sale, its price shown beside the regular one with its start
            JsonObject a = p.getAsJsonObject("activity");
            boolean on = starting(a) == 1;
            m.put("isActivityProduct", on ? 1 : 3);
            m.put("activityPrice", str(a, "price"));
            m.put("activityTimeTip", on ? "距离结束" : "距离开始");
            m.put("activityTimeCountdown", countdown(a));
            if (!on) m.put("activityBeginTimeStr", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new Date(a.get("begin").getAsLong())));
        }
        return m;
    }

    static Map<String, Object> share(Store st, String title, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sharingProductTitle", title);
        m.put("sharingProductWords", title);
        m.put("sharingProductImg", st.host + "/img/share.png");
        m.put("sharingProductUrl", url);
        return m;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
