/*
 * Stand-in for the app's backend (book services and staff): the single-service order form, its dates,
 * durations and start times, single and quick orders, the once-service schedule and price, the staff list with filters,
 * staff detail, pictures, schedules and service records, interviews, staff picking for an order (dispatcher) and the
 * recommended goods. Payload names follow the app's models: MSingleOrderProductData, MSingleOrderResponseData,
 * ResponseOrderID.MOrderData, QuickOrderBean, ServicePrice, PersonnelListBean, DGdetailsBean, MPersonInfoData,
 * PersonnelScheduleBean, PersonnelData, PersonnelRecordData, ServicePersonBean (top level), RecommendProductBean,
 * InterViewGoodsData.DataBean.
 * State: store.list("orders") (Order, shared with the order screens and with GoodsOrderEndpoints' goods orders, which
 * mine() skips) and store.list("interviews").
 * Seeds: staff, products (optional "recommend": the displayPositions where it is recommended), categories, and service
 * (per service product: form rows, quick-order buttons, durations; for a continuous service its "prestorePoint" discount
 * and the "housekeeper" in charge), and orders (the seed users' earlier service orders, by mobile: a nanny served by 王秀英,
 * one waiting to be paid, one paid that 赵红 serves, a paid cleaning of 2 hours; "fields": the form fields it was ordered with).
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

import static com.galvenix.stub.server.BrowseEndpoints.str;
import static com.galvenix.stub.server.StubServer.Refused;
import static com.galvenix.stub.server.StubServer.m;

public class BookingEndpoints implements StubServer.Endpoints {

    /** A service order (single, quick, for one person); fields: every form field the app sent. */
    public static class Order {
        public String orderId, productCode, categoryCode, productName, startTime, addressId, city, createTime;
        public int cateType, status = 1, isFinish;
        /** paid: what the cards and the balance paid on it while unpaid (GoodsOrderEndpoints.paid) */
        public BigDecimal money = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        /** what each picked housekeeping card (by numb) paid on it, part of paid */
        public Map<String, BigDecimal> cards = new LinkedHashMap<>();
        public Map<String, String> fields = new LinkedHashMap<>();
        /** staff chosen for an interview (orderRestrictAudition), as ids */
        public List<String> personIds = new ArrayList<>();
        public transient long userId;
    }

    static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** The drawer's schooling by its qualifications value (1 to 6). */
    static final String[] SCHOOLING = {"", "无学历", "小学", "初中", "高中／中专", "大专／本科", "研究生"};
    static final String[] STARTS = {"08:00", "09:00", "10:00", "11:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00"};

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<Order> orders = st.list("orders");
        List<Map<String, Object>> interviews = st.list("interviews");
        for (JsonElement e : st.arr("orders")) {
            Order o = StubServer.GSON.fromJson(e, Order.class);
            o.userId = st.seedUser(e).userId;
            orders.add(o);
        }

        // ---- single-service order
        s.on("/appMgr/personnel/setSingleServiceOrderInfo", r -> {
            JsonObject p = product(st, r.need("productCode")), svc = service(st, p);
            Map<String, Object> prod = m("productCode", str(p, "productCode"), "name", str(p, "name"), "categoryCode", str(p, "categoryCode"),
                    "price", str(p, "price"), "marketPrice", str(p, "marketPrice"), "isProdServe", svc.get("isProdServe").getAsInt(),
                    "minUnit", str(p, "minUnit"), "minUnitCount", p.has("minUnitCount") ? p.get("minUnitCount").getAsInt() : 1,
                    "imgUrl", str(p, "productImg"), "spec", str(p, "name"), "userIdentity", 1);
            return m("product", prod, "priceRules", "", "info", svc.get("info"), "userIdentity", 1,
                    "showTime", svc.get("showTime").getAsBoolean(), "orderButton", svc.get("orderButton"));
        });
        s.on("/appMgr/personnel/loadServiceTime", r -> {
            JsonObject svc = service(st, product(st, r.need("productCode")));
            List<Object> dates = new ArrayList<>(), durations = new ArrayList<>(), starts = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            // the asked day: the form's date ("MM/dd", the app sends no year), the first one offered until one is picked
            String day = "";
            for (int i = 1; i <= 7; i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                String md = new SimpleDateFormat("MM/dd").format(c.getTime());
                dates.add(m("date", md, "year", "" + c.get(Calendar.YEAR), "week", WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1], "status", 1));
                if (day.isEmpty() && (!r.has("date") || md.equals(r.p("date")))) day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            }
            for (JsonElement d : svc.getAsJsonArray("durations")) durations.add(m("time", d.getAsString(), "status", 1));
            // a start time already booked for the address on the asked day is not offered
            for (String t : STARTS) {
                boolean taken = false;
                for (Order o : mine(orders)) taken |= o.startTime != null && o.startTime.equals(day + " " + t) && Objects.equals(o.addressId, r.p("addressId"));
                starts.add(m("time", t, "status", taken ? 2 : 1));
            }
            return m("date", dates, "timeList", durations, "timeStatus", starts);
        });
        // the single-service order (Retrofit, ResponseOrderID) and the quick order (xUtils, QuickOrderReslut) both post here
        s.on("/appMgr/order/quick", r -> {
            User u = r.user();
            JsonObject p = product(st, r.need("productCode"));
            Order o = order(st, r, u, p);
            if (!r.has("addressId")) throw new Refused("请选择服务地址");
            o.cateType = r.i("cateType", 1);
            int units = Math.max(1, r.i("quantity", 1)) * Math.max(1, r.i("personNumber", 1));
            o.money = new BigDecimal(str(p, "price")).multiply(BigDecimal.valueOf(units));
            BigDecimal other = o.money;
            if (service(st, p).get("isProdServe").getAsInt() == 1) {
                // the coupon and the cards picked on the page, as a goods order takes them, then the balance
                o.money = GoodsOrderEndpoints.discount(st, r, u, o.orderId, BrowseEndpoints.cityName(st, Objects.toString(o.city, "")), Collections.singleton(str(p, "name")), o.money, o.cards);
                for (BigDecimal take : o.cards.values()) o.paid = o.paid.add(take);
                other = o.money.subtract(o.paid);
                if ("1".equals(r.p("isAccount"))) {
                    BigDecimal used = u.balance.min(other);
                    u.balance = u.balance.subtract(used);
                    if (used.signum() > 0) WalletEndpoints.add(st, u, "订单支付", 2, used);
                    o.paid = o.paid.add(used);
                    other = other.subtract(used);
                }
                o.isFinish = other.signum() == 0 ? 2 : 1;
                o.status = o.isFinish == 2 ? 2 : 1;
            }
            orders.add(o);
            String account = "" + st.nextId();
            AfterPurchaseEndpoints.open(st, account, o.orderId, o.money);
            return m("orderId", o.orderId, "accountId", account, "isFinish", o.isFinish, "otherMoney", other.toPlainString(),
                    "uiComputingMoney", o.money.toPlainString());
        });

        // ---- quick order
        s.on("/appMgr/order/queryQuickOrderInfo", r -> {
            JsonObject p = product(st, r.need("productCode")), svc = service(st, p);
            List<Object> products = new ArrayList<>();
            products.add(m("name", str(p, "name"), "unit", str(p, "minUnit"), "mimUnitCount", p.has("minUnitCount") ? p.get("minUnitCount").getAsInt() : 1,
                    "categoryCode", str(p, "categoryCode")));
            return m("categoryName", categoryName(st, str(p, "categoryCode")), "buttonList", svc.get("quickButtons"), "cleanKeeping",
                    svc.get("isProdServe").getAsInt() == 1, "productList", products, "isHourlyWorker", svc.get("isProdServe").getAsInt() == 1, "cateType", "2");
        });

        // ---- once-service intro, schedule, price and order
        s.on("/appMgr/product/queryOnceServerPrice", r -> m("url", st.host + "/page/price?productCode=" + r.need("productCode")));
        s.on("/appMgr/perOrder/onceService", r -> {
            JsonObject svc = service(st, product(st, r.need("productCode")));
            List<Object> days = new ArrayList<>(), hours = new ArrayList<>(), models = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int i = 1; i <= 7; i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                days.add(m("day", new SimpleDateFormat("yyyyMMdd").format(c.getTime()), "status", "1"));
            }
            for (JsonElement d : svc.getAsJsonArray("durations")) hours.add(m("code", d.getAsString(), "name", d.getAsString() + "小时", "clicked", "1"));
            for (String t : STARTS) models.add(m("code", t, "name", t, "status", "1"));
            List<Object> quantity = new ArrayList<>();
            quantity.add(m("name", "服务人数", "reField", "personNumber", "repara", "personNumber", "type", "1", "value", Arrays.asList("1人", "2人", "3人")));
            return m("type", r.p("type"), "markedWords", "", "quantums", Collections.singletonList(m("models", models)), "hours", hours,
                    "days", m("index", 0, "days", days), "quantity", quantity);
        });
        s.on("/appMgr/orderComment/loadCharge", r -> {
            JsonObject p = product(st, r.need("productCode"));
            // a staff member booked by days (PersonDetailActivity's type 1) sends no hours: one unit of the product (a nanny's month)
            double q = r.d("hours", r.d("quantity", 1));
            BigDecimal hours = BigDecimal.valueOf(q > 0 ? q : 1);
            return m("url", st.host + "/page/price?productCode=" + str(p, "productCode"), "categoryName", categoryName(st, str(p, "categoryCode")),
                    "price", new BigDecimal(str(p, "price")).multiply(hours).multiply(BigDecimal.valueOf(Math.max(1, r.i("num", 1)))).toPlainString());
        });
        s.on("/appMgr/order/quickForPerson", r -> {
            User u = r.user();
            Order o = order(st, r, u, product(st, r.need("productCode")));
            if (!r.has("addressId")) throw new Refused("请选择服务地址");
            if (r.has("startTime") && r.has("timeInterval")) o.startTime += " " + r.p("timeInterval"); // the day, then the start time picked beside it
            o.cateType = r.i("cateType", 1);
            o.money = new BigDecimal(str(product(st, o.productCode), "price")).multiply(BigDecimal.valueOf(r.d("hours", 1) > 0 ? r.d("hours", 1) : 1))
                    .multiply(BigDecimal.valueOf(Math.max(1, r.i("personNumber", 1))));
            if (r.has("personnelId") && !"0".equals(r.p("personnelId"))) o.personIds.add(r.p("personnelId"));
            orders.add(o);
            return o.orderId;
        });

        // ---- staff list
        s.on("/appMgr/perOrder/list", r -> {
            String code = r.has("productCode") ? r.p("productCode") : "P1001";
            JsonObject p = product(st, code);
            List<Object> cats = new ArrayList<>(), pos = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("productType").getAsInt() == 1) cats.add(m("name", str(q, "name"), "code", str(q, "productCode")));
            }
            List<JsonObject> staff = new ArrayList<>();
            for (JsonElement e : st.arr("staff")) {
                JsonObject w = e.getAsJsonObject();
                if (!code.equals(str(w, "productCode"))) continue;
                if (r.has("workingLife") && w.get("workingLife").getAsInt() < r.i("workingLife", 0)) continue;
                if (r.has("origin") && !r.p("origin").equals(str(w, "origin"))) continue;
                if (r.has("age") && (w.get("age").getAsInt() < 40) != "1".equals(r.p("age"))) continue;
                staff.add(w);
            }
            for (JsonObject w : r.page(staff))
                pos.add(m("id", str(w, "id"), "name", str(w, "name"), "headPic", str(w, "headPic"), "age", str(w, "age"), "origin", str(w, "origin"),
                        "starLevel", stars(w), "workTypeLevelId", "L" + code, "workTypeLevelName", w.getAsJsonArray("workTypeLevelNameList").get(0).getAsString(),
                        "price", str(p, "price"), "workingLife", str(w, "workingLife"), "categoryCode", str(p, "categoryCode"), "productCode", code));
            List<Object> titles = new ArrayList<>();
            titles.add(m("name", "经验", "type", "1", "req", "workingLife", "models", Arrays.asList(m("name", "不限", "code", ""),
                    m("name", "5年以上", "code", "5"), m("name", "10年以上", "code", "10"))));
            titles.add(m("name", "筛选", "type", "2", "req", "", "jsonModels", Arrays.asList(
                    m("name", "年龄", "req", "age", "models", Arrays.asList(m("name", "40岁以下", "code", "1"), m("name", "40岁及以上", "code", "2"))),
                    m("name", "籍贯", "req", "origin", "models", Arrays.asList(m("name", "河北", "code", "河北"), m("name", "安徽", "code", "安徽"), m("name", "河南", "code", "河南"))))));
            return m("categorys", cats, "curTitle", m("name", str(p, "name"), "code", code, "desCribUrl", st.host + "/page/describe?productCode=" + code,
                    // the staff detail's mode: 2 for an hourly service (weekdays and hours a visit), 1 for one booked by days (a nanny's month)
                    "hhrOrderUrl", st.host + "/page/hhr?productCode=" + code, "type", service(st, p).get("isProdServe").getAsInt() == 1 ? 2 : 1),
                    "pos", pos, "titles", titles);
        });

        // ---- staff detail
        s.on("/appMgr/perOrder/pics", r -> {
            JsonObject w = staff(st, r.need("id"));
            return Arrays.asList(str(w, "headPic"), st.host + "/img/s" + str(w, "id") + "-2.png");
        });
        s.on("/appMgr/perOrder/zDGdetails", r -> {
            staff(st, r.need("id"));
            List<Object> weeks = new ArrayList<>(), hours = new ArrayList<>(), models = new ArrayList<>();
            weeks.add(m("code", "0", "name", "每天"));
            for (int i = 1; i <= 7; i++) weeks.add(m("code", "" + i, "name", WEEKS[i % 7]));
            for (String h : new String[]{"2", "3", "4"}) hours.add(m("code", h, "name", h + "小时"));
            // a start time is busy on the asked day (startDate, yyyyMMdd) when the staff member is booked to start then
            String day = Objects.toString(r.p("startDate"), "").replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
            for (String t : STARTS) {
                boolean busy = false;
                for (Order o : mine(orders)) busy |= o.personIds.contains(r.p("id")) && (day + " " + t).equals(o.startTime);
                models.add(m("name", t, "status", busy ? "2" : "1"));
            }
            return m("weekDays", weeks, "hours", hours, "quantums", Collections.singletonList(m("models", models)));
        });
        s.on("/appMgr/perOrder/loadPersonnelOrder", r -> {
            JsonObject w = staff(st, r.need("id")), p = product(st, r.has("productCode") ? r.p("productCode") : str(w, "productCode"));
            Map<String, Object> info = m("headPic", str(w, "headPic"), "name", str(w, "name"), "sex", "女", "age", str(w, "age"),
                    "insurance", 1, "price", str(p, "price"));
            return m("info", info, "score", stars(w), "videoUrl", "", "skills", m("特长", str(w, "education")),
                    "quality", Arrays.asList(m("name", st.host + "/img/q1.png", "value", "健康证"), m("name", st.host + "/img/q2.png", "value", "身份证")));
        });
        s.on("/appMgr/perOrder/schedule", r -> {
            String id = r.need("id");
            staff(st, id);
            Set<String> busy = new HashSet<>();
            for (Order o : mine(orders)) if (o.personIds.contains(id) && o.startTime != null && o.startTime.length() >= 10) busy.add(o.startTime.substring(0, 10));
            List<Object> serDays = new ArrayList<>(), months = new ArrayList<>();
            for (int d : new int[]{26, 30, 60, 90}) serDays.add(m("name", "" + d));
            Calendar c = Calendar.getInstance();
            for (int k = 0; k < 3; k++) {
                List<Object> days = new ArrayList<>();
                Calendar d = (Calendar) c.clone();
                d.set(Calendar.DAY_OF_MONTH, 1);
                for (int month = d.get(Calendar.MONTH); d.get(Calendar.MONTH) == month; d.add(Calendar.DAY_OF_MONTH, 1)) {
                    String day = new SimpleDateFormat("yyyy-MM-dd").format(d.getTime());
                    days.add(m("day", day, "status", busy.contains(day) ? "2" : "1"));
                }
                months.add(m("month", (c.get(Calendar.MONTH) + 1) + "月", "status", "可预约", "year", c.get(Calendar.YEAR), "months", days));
                c.add(Calendar.MONTH, 1);
            }
            return m("serDays", serDays, "status", months);
        });
        s.on("/appMgr/personnel/loadPersonnelById", r -> {
            JsonObject w = staff(st, r.need("id"));
            User u = r.userOrNull();
            boolean fav = false;
            if (u != null) for (AccountEndpoints.Mark k : st.<AccountEndpoints.Mark>list("favorites")) fav |= k.userId == u.userId && k.type == 1 && str(w, "id").equals(k.target);
            List<Object> schedule = Arrays.asList(m("name", "周一至周五", "value", "1"), m("name", "周末", "value", "2"));
            return m("headPic", str(w, "headPic"), "workingLife", str(w, "workingLife"), "name", str(w, "name"), "age", str(w, "age"), "sex", "女",
                    "origin", str(w, "origin"), "mandarin", "标准", "education", str(w, "education"), "specialty", "",
                    "workTypeLevelNameList", w.get("workTypeLevelNameList"), "skills", w.get("workTypeLevelNameList"),
                    "detailPic", Collections.singletonList(str(w, "headPic")), "schedule", schedule, "favorites", fav, "count", w.get("count").getAsInt());
        });
        s.on("/appMgr/personnel/queryServeRecord", r -> {
            String id = r.need("personId");
            List<Object> recs = new ArrayList<>();
            for (Order o : mine(orders)) {
                if (!o.personIds.contains(id)) continue;
                AccountEndpoints.Address a = AccountEndpoints.Address.find(st, o.addressId);
                recs.add(m("customerName", "客户" + o.userId, "address", a == null ? "" : a.line(), "beginTime", o.startTime, "addServer", o.productName));
            }
            return r.page(recs);
        });

        // ---- interview, staff picking, recommendations
        s.on("/appMgr/order/interview", r -> {
            User u = r.user();
            if (!r.has("interviewTime") || !r.has("addressId")) throw new Refused("请完善面试信息");
            interviews.add(m("userId", u.userId, "startTime", r.p("startTime"), "interviewTime", r.p("interviewTime"), "addressId", r.p("addressId"),
                    "remark", r.p("remark"), "personnelList", r.p("personnelList")));
            return true;
        });
        s.on("/apidisp/to/dispatcher#YOUR_API_KEY", r -> {
            Order o = find(orders, r.need("id"));
            List<Object> people = new ArrayList<>();
            List<JsonObject> staff = new ArrayList<>();
            for (JsonElement e : st.arr("staff")) {
                JsonObject w = e.getAsJsonObject();
                if (!o.productCode.equals(str(w, "productCode"))) continue;
                if (r.has("isHome") && "1".equals(r.p("isHome")) != (w.get("isBlack").getAsInt() == 2)) continue;
                // the drawer's ranges (years, ages; an upper bound only when sent) and schooling (FilterConditionsFactory)
                if (!within(w.get("workingLife").getAsInt(), r.p("firstExperience"), r.p("secondExperience"))
                        || !within(w.get("age").getAsInt(), r.p("firstAge"), r.p("secondAge"))) continue;
                if (r.has("qualifications") && !SCHOOLING[r.i("qualifications", 0)].contains(str(w, "education"))) continue;
                staff.add(w);
            }
            int i = 0;
            for (JsonObject w : r.page(staff))
                people.add(m("id", w.get("id").getAsLong(), "serviceName", str(w, "name"), "workTypeLevelId", "L" + o.productCode,
                        "workLife", str(w, "workingLife"), "originName", str(w, "origin"), "age", str(w, "age"), "originalAddress", str(w, "headPic"),
                        "score", stars(w), "check", o.personIds.contains(str(w, "id")), "position", i++));
            r.top("count", staff.size());
            r.top("message", m("productCode", o.productCode, "startDate", o.startTime == null ? "" : o.startTime, "endDate", ""));
            r.top("serviceProple", people);
            return null;
        });
        s.on("/appMgr/order/orderRestrictAudition", r -> {
            User u = r.user();
            Order o = find(orders, r.need("orderId"));
            if (o.userId != u.userId) throw new Refused("订单不存在");
            List<String> ids = new ArrayList<>();
            for (String id : r.need("personIds").replaceAll("[\\[\\] ]", "").split(",")) if (!id.isEmpty()) ids.add(staff(st, id).get("id").getAsString());
            if (ids.isEmpty() || ids.size() > 5) throw new Refused("请选择1到5名服务人员");
            o.personIds = ids;
            return true;
        });
        s.on("/apidisp/to/dispatcher#521010660147895", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("status").getAsInt() != 1) continue;
                boolean svc = p.get("productType").getAsInt() == 1;
                list.add(m("category", svc ? "204700010002" : "204700010001", "categoryCode", str(p, "categoryCode"), "productCode", str(p, "productCode"),
                        "imgUrl", str(p, "productImg"), "name", str(p, "name"), "title", p.getAsJsonArray("spec").get(0).getAsJsonObject().get("typeSpecValue").getAsString(),
                        "price", GoodsOrderEndpoints.price(p).setScale(0, BigDecimal.ROUND_DOWN).toPlainString()));
            }
            return r.page(list);
        });
        // products served in the city and recommended at the page's displayPosition (their optional "recommend"), less the order's own
        s.on("/appMgr/recommend/queryRecommendProduct", r -> {
            String ordered = "";
            for (Order o : mine(orders)) if (o.orderId.equals(r.p("orderId"))) ordered = o.productCode;
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.arr("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("status").getAsInt() != 1 || !BrowseEndpoints.servedIn(p, r.p("cityCode")) || !BrowseEndpoints.has(p, "recommend", r.p("displayPosition"))
                        || str(p, "productCode").equals(ordered)) continue;
                boolean svc = p.get("productType").getAsInt() == 1;
                list.add(m("isSolution", "2", "solutionId", 0, "isProdServe", svc ? "1" : "3", "productCode", str(p, "productCode"),
                        "categoryCode", str(p, "categoryCode"), "img", str(p, "productImg"), "name", str(p, "name"),
                        "spec", p.getAsJsonArray("spec").get(0).getAsJsonObject().get("typeSpecValue").getAsString(), "price", GoodsOrderEndpoints.price(p).toPlainString()));
            }
            return m("product", list);
        });
    }

    static Order order(Store st, StubServer.Req r, User u, JsonObject p) {
        Order o = new Order();
        o.orderId = "" + st.nextId();
        o.userId = u.userId;
        o.productCode = str(p, "productCode");
        o.productName = str(p, "name");
        o.categoryCode = r.has("categoryCode") ? r.p("categoryCode") : str(p, "categoryCode");
        o.startTime = r.p("startTime");
        o.addressId = r.p("addressId");
        o.city = r.p("city");
        o.createTime = Store.now();
        o.fields.putAll(r.fields());
        o.fields.remove("oauthCode");
        return o;
    }

    /** The service orders of the shared list; the goods orders (GoodsOrderEndpoints.Order) are skipped. */
    static List<Order> mine(List<?> orders) {
        List<Order> out = new ArrayList<>();
        for (Object o : orders) if (o instanceof Order) out.add((Order) o);
        return out;
    }

    static Order find(List<Order> orders, String id) {
        for (Order o : mine(orders)) if (o.orderId.equals(id)) return o;
        throw new Refused("订单不存在");
    }

    static JsonObject product(Store st, String code) {
        JsonObject p = Store.find(st.arr("products"), "productCode", code);
        if (p == null || p.get("productType").getAsInt() != 1) throw new Refused("商品不存在");
        return p;
    }

    static JsonObject service(Store st, JsonObject p) {
        JsonObject svc = st.obj("service").getAsJsonObject(str(p, "productCode"));
        if (svc == null) throw new Refused("商品不存在");
        return svc;
    }

    static JsonObject staff(Store st, String id) {
        JsonObject w = Store.find(st.arr("staff"), "id", id);
        if (w == null) throw new Refused("服务人员不存在");
        return w;
    }

    static String categoryName(Store st, String code) {
        JsonObject c = Store.find(st.arr("categories"), "categoryCode", code);
        return c == null ? "" : str(c, "categoryName");
    }

    /** Praise rate from the number of services: 90 + one per 30 services, at most 99. */
    static String stars(JsonObject w) {
        return "" + Math.min(99, 90 + w.get("count").getAsInt() / 30);
    }

    /** The hours (quickForPerson) or quantity (quick) a service order's form booked, 0 where it sends neither. */
    static double booked(Order o) {
        return Math.max(num(o.fields.get("hours")), num(o.fields.get("quantity")));
    }

    /** The units a service order booked: its booked hours or quantity, or without either its persons. */
    static String units(Order o) {
        double q = booked(o);
        return BigDecimal.valueOf(q > 0 ? q : Math.max(1, num(o.fields.get("personNumber")))).stripTrailingZeros().toPlainString();
    }

    static double num(String s) {
        try { return Double.parseDouble(s); } catch (RuntimeException e) { return 0; }
    }

    /** v in [from, to], a bound that is not sent left open. */
    static boolean within(int v, String from, String to) {
        return (from == null || from.isEmpty() || v >= Integer.parseInt(from)) && (to == null || to.isEmpty() || v <= Integer.parseInt(to));
    }
}
