/*
 * Stand-in for the app's backend (solutions and plans): recommended solutions and their combos, the customization tabs,
 * list, detail, cart and counts, confirming a solution order, my solution orders and service records, the plan detail,
 * month and year schedules, and changing a plan. Sent shapes follow MSolutionData, MSolutionRecommendData, MCustomizationCategory,
 * MCustomizationProduct, MChangeCustomizationCount, MConfirmSolutionData, MSolutionOrderData, MSolutionRecordData,
 * MyPlanDetailBean, QueryPlanListBean, YearPlanList, LoadSolutionBean, AddPlanBean, ReducePlanBean and PlanMenuList.
 * Seed: solutions.json (categories, products, recommend). State: store.list("solutionCart") (CartLine) and
 * store.list("solutionOrders") (SolOrder). An order's item has one Plan per delivery; done plans are its service
 * records (a done visit may name the staff member who did it: the plan detail offers 评论 on them), the undone ones its
 * remaining schedule. Adding deliveries spends the order's activeMoney (unit price x count),
 * reducing them refunds it. The demo user starts with one paid order of the recommended solution, at his saved address.
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

import static com.galvenix.stub.server.StubServer.Refused;
import static com.galvenix.stub.server.StubServer.m;

public class SolutionEndpoints implements StubServer.Endpoints {

    public static class CartLine {
        public String id, productCode;
        public int amount;
        public long userId;
    }

    /** One delivery of an item. */
    public static class Plan {
        /** personId: the staff member who did it (a done visit of a service item) */
        public String id, serviceDate, remark = "", addressId, personId;
        public int qtyOnce;
        public boolean done;
    }

    public static class Item {
        public String id, productCode, productName, spec, unit, pic, frequencyName, week = "", remark = "";
        public int frequency, qtyOnce;
        /** price of one delivery of qtyOnce units */
        public BigDecimal price;
        public boolean paused;
        public List<Plan> plans = new ArrayList<>();

        public int left() {
            int n = 0;
            for (Plan p : plans) if (!p.done) n++;
            return n;
        }

        /** the price of a delivery of n units */
        public BigDecimal price(int n) {
            return price.multiply(BigDecimal.valueOf(n)).divide(BigDecimal.valueOf(qtyOnce), 2, BigDecimal.ROUND_HALF_UP);
        }

        /** adds deliveries of qtyOnce units from start for units units, the last taking the rest */
        void split(Store st, String start, int units) {
            for (int i = 0; units > 0; units -= qtyOnce) plans.add(plan(st, step(start, frequency, i++), Math.min(units, qtyOnce)));
        }

        /** sets the undone delivery p to n units: the units it gains come off the last undone deliveries (one left empty goes),
         *  those it gives up become a delivery after the last, so the undone deliveries keep the units bought */
        void resize(Store st, Plan p, int n) {
            int more = n - p.qtyOnce, others = -p.qtyOnce;
            for (Plan x : plans) if (!x.done) others += x.qtyOnce;
            if (more > others) throw new Refused("剩余数量不足");
            p.qtyOnce = n;
            for (int i = plans.size() - 1; i >= 0 && more > 0; i--) {
                Plan x = plans.get(i);
                if (x.done || x == p) continue;
                int take = Math.min(more, x.qtyOnce);
                x.qtyOnce -= take;
                more -= take;
                if (x.qtyOnce == 0) plans.remove(i);
            }
            if (more < 0) plans.add(plan(st, step(plans.get(plans.size() - 1).serviceDate, frequency, 1), -more));
        }

        /** moves the undone delivery p as r asks (its units, date, remark and address), the deliveries kept in date order */
        void move(Store st, User u, Plan p, StubServer.Req r) {
            resize(st, p, r.i("qtyOnce", p.qtyOnce));
            p.serviceDate = r.need("serviceDate");
            plans.sort(Comparator.comparing(x -> x.serviceDate));
            p.remark = r.p("remark");
            if (r.has("addressId")) p.addressId = address(st, u, r.p("addressId")).id;
        }
    }

    /** status 1 unpaid, 2 in service. */
    public static class SolOrder {
        public String id, code, createTime, solutionId, remark;
        public int status = 1, resource;
        public long userId;
        public AccountEndpoints.Address address;
        public BigDecimal total = BigDecimal.ZERO, activeMoney = BigDecimal.ZERO;
        public List<Item> items = new ArrayList<>();
    }

    static final String DAY = "yyyy-MM-dd";

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<CartLine> cart = st.list("solutionCart");
        List<SolOrder> orders = st.list("solutionOrders");
        User demo = st.userByMobile("13800000001");
        if (demo != null) {
            SolOrder o = order(st, demo, recommend(st, "5001").getAsJsonArray("products"), 2, "5001");
            o.status = 2;
            o.address = address(st, demo, "601"); // the address he saved (seed users.json)
            o.activeMoney = new BigDecimal("100.00");
            for (Item it : o.items) {
                for (int i = 0; i < it.plans.size(); i++) it.plans.get(i).serviceDate = step(day(-7), it.frequency, i);
                it.plans.get(0).done = true;
            }
            o.items.get(0).plans.get(0).personId = "3003"; // 日常保洁's first visit, by a staff member
            orders.add(o);
        }

        // ---- recommended solutions
        s.on("/appMgr/solution/querySolution", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.obj("solutions").getAsJsonArray("recommend")) {
                JsonObject o = e.getAsJsonObject();
                out.add(m("id", str(o, "id"), "mainImg", o.getAsJsonArray("mainImg").get(0).getAsString(), "solutionName", str(o, "solutionName"),
                        "solutionTitle", str(o, "solutionTitle"), "totalPrice", str(o, "totalPrice"), "price", str(o, "price")));
            }
            return r.page(out);
        });
        s.on("/apidisp/to/dispatcher#142075913067464", r -> {
            JsonObject o = recommend(st, r.need("id"));
            if (o == null) throw new Refused("方案不存在");
            // each product's first delivery is tomorrow (firstTime, firstTimeWeek: the confirm rows and the order's start); its
            // price is the original (market) price of its qty, struck through beside its totalPrice
            o = o.deepCopy();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            for (JsonElement e : o.getAsJsonArray("products")) {
                e.getAsJsonObject().addProperty("firstTime", day(1));
                e.getAsJsonObject().addProperty("firstTimeWeek", BookingEndpoints.WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1]);
                e.getAsJsonObject().addProperty("price", money(e.getAsJsonObject(), "marketPrice").multiply(e.getAsJsonObject().get("qty").getAsBigDecimal()).toPlainString());
            }
            return o;
        });
        s.on("/appMgr/combos/queryCombosBySolution", r -> {
            JsonObject sol = recommend(st, r.need("solutionId"));
            if (sol == null) throw new Refused("方案不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : sol.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                out.add(m("id", str(p, "id"), "combosName", str(p, "combosName"), "frequencyName", str(p, "frequencyName"), "unit", str(p, "unit"),
                        "timeName", str(p, "timeName"), "spec", str(p, "spec"), "pic", str(p, "pic"), "qtyOnce", p.get("qtyOnce").getAsInt(),
                        "qty", p.get("qty").getAsInt() / p.get("qtyOnce").getAsInt(), "isProdServe", p.get("isProdServe").getAsInt(), "price", str(p, "price"),
                        "market_price", money(p, "marketPrice").multiply(BigDecimal.valueOf(p.get("qtyOnce").getAsInt())),
                        "totalPrice", money(p, "price").multiply(BigDecimal.valueOf(p.get("qtyOnce").getAsInt()))));
            }
            return r.page(out);
        });

        // ---- customization: tabs, list, detail, cart, counts
        s.on("/apidisp/to/dispatcher#565334176798664", r -> {
            List<CartLine> mine = lines(cart, r.user());
            BigDecimal market = BigDecimal.ZERO, member = BigDecimal.ZERO;
            for (CartLine l : mine) {
                JsonObject p = product(st, l.productCode);
                market = market.add(money(p, "marketPrice").multiply(BigDecimal.valueOf(l.amount)));
                member = member.add(money(p, "memberPrice").multiply(BigDecimal.valueOf(l.amount)));
            }
            return m("cartNum", mine.size(), "marketTotalPrice", market.toPlainString(), "memberTotalPrice", member.toPlainString(),
                    "concessionPrice", market.subtract(member).toPlainString(), "category", st.obj("solutions").getAsJsonArray("categories"),
                    "shareInfo", m("sharingProductTitle", "定制方案", "sharingProductWords", "", "sharingProductImg", "", "sharingProductUrl", st.host + "/page/custom.html"));
        });
        s.on("/apidisp/to/dispatcher#742568406550984", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.obj("solutions").getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.has("categoryCode") || r.p("categoryCode").equals(str(p, "categoryCode"))) out.add(cartProduct(p, line(cart, u, str(p, "productCode"))));
            }
            return m("products", r.page(out));
        });
        s.on("/apidisp/to/dispatcher#107138108819144", r -> {
            JsonObject p = product(st, r.need("productCode"));
            return m("product", cartProduct(p, line(cart, r.user(), str(p, "productCode"))), "detailHtml", "<p>" + str(p, "detail") + "</p>");
        });
        s.on("/apidisp/to/dispatcher#813158172699848", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (CartLine l : lines(cart, r.user())) out.add(cartProduct(product(st, l.productCode), l));
            return m("cartNum", out.size(), "products", out);
        });
        s.on("/apidisp/to/dispatcher#213127640968440", r -> {
            User u = r.user();
            JsonObject p = product(st, r.need("productCode"));
            CartLine l = line(cart, u, str(p, "productCode"));
            int now = l == null ? 0 : l.amount;
            int want = r.has("amount") ? r.i("amount", now) : now + (r.i("operate", 1) == 2 ? -1 : 1);
            want = Math.max(0, Math.min(p.get("productMaxQuantity").getAsInt(), want));
            // below the product's minimum (solutionCount) a "+" starts at it and a "-" drops to 0
            if (want < p.get("solutionCount").getAsInt()) want = want > now ? p.get("solutionCount").getAsInt() : 0;
            if (l == null && want > 0) {
                l = new CartLine();
                l.id = String.valueOf(st.nextId());
                l.productCode = str(p, "productCode");
                l.userId = u.userId;
                cart.add(l);
            }
            if (l != null) l.amount = want;
            if (want == 0) cart.remove(l);
            return count(st, lines(cart, u), want);
        });
        s.on("/appMgr/cart/delSolutionCart", r -> {
            User u = r.user();
            cart.removeIf(l -> l.userId == u.userId && (!r.has("cartId") || l.id.equals(r.p("cartId"))));
            return true;
        });
        // adds the cart's products to an order in service (itemString: MAddProduct list, qty units in deliveries of qtyOnce at
        // its frequency from serviceDate, from tomorrow when that day is past), paid from its activeMoney
        s.on("/appMgr/solution/addProduct", r -> {
            User u = r.user();
            SolOrder o = mine(orders, u, r.need("solutionId"));
            JsonArray add = new JsonArray();
            BigDecimal cost = BigDecimal.ZERO;
            for (JsonElement e : JsonParser.parseString(r.need("itemString")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject(), p = product(st, str(a, "proudctCode"));
                int qty = a.get("qty").getAsInt();
                cost = cost.add(money(p, "memberPrice").multiply(BigDecimal.valueOf(qty)));
                add.add(GSON(m("proudctCode", str(p, "productCode"), "qty", qty, "qtyOnce", a.get("qtyOnce").getAsInt(), "frequency", a.get("frequency").getAsInt(),
                        "startServiceTime", str(a, "serviceDate").compareTo(day(1)) < 0 ? day(1) : str(a, "serviceDate"), "totalPrice",
                        money(p, "memberPrice").multiply(BigDecimal.valueOf(qty)).toPlainString())));
            }
            if (o.activeMoney.compareTo(cost) < 0) throw new Refused("可用金额不足");
            o.activeMoney = o.activeMoney.subtract(cost);
            o.items.addAll(order(st, u, add, 1, null).items);
            cart.removeIf(l -> l.userId == u.userId);
            return true;
        });

        // ---- confirm a solution order
        s.on("/appMgr/solution/querySelect", r -> {
            List<Map<String, Object>> sorts = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO, market = BigDecimal.ZERO;
            for (CartLine l : lines(cart, r.user())) {
                JsonObject p = product(st, l.productCode);
                int once = p.get("solutionCount").getAsInt();
                // price: the original (market) price of the line, struck through beside solution_price
                BigDecimal was = money(p, "marketPrice").multiply(BigDecimal.valueOf(l.amount));
                BigDecimal sum = money(p, "memberPrice").multiply(BigDecimal.valueOf(l.amount));
                total = total.add(sum);
                market = market.add(was);
                sorts.add(m("id", l.id, "proudctCode", l.productCode, "combosName", str(p, "name"), "spec", once + str(p, "unit") + "/次", "qty", l.amount, "qtyOnce", once,
                        "frequency", Integer.parseInt(str(p, "frequency")), "frequencyName", str(p, "frequencyName"), "unit", str(p, "unit"),
                        "pic", str(p, "productImgMain"), "price", was.toPlainString(), "solution_price", sum.toPlainString(),
                        "totalPrice", sum.toPlainString(), "startServiceTime", day(1), "serviceTime", ""));
            }
            return m("name", "定制方案", "sorts", sorts, "totalMoney", total.toPlainString(), "favPrice", market.subtract(total).toPlainString(),
                    "agreementUrl", st.host + "/page/agreement.html", "firstTimeLog", "");
        });
        s.on("/appMgr/order/solutionInsertOrder", r -> {
            User u = r.user();
            for (SolOrder o : orders) if (o.userId == u.userId && o.status == 1) throw new Refused("-3", "您有未支付的方案订单");
            JsonArray list = JsonParser.parseString(r.need("solutionList")).getAsJsonArray();
            if (list.size() == 0) throw new Refused("请选择产品");
            SolOrder o = order(st, u, list, r.i("resource", 1), r.p("solutionId"));
            o.remark = r.p("remark");
            o.address = address(st, u, r.need("addressId"));
            orders.add(o);
            if (o.resource == 1) cart.removeIf(l -> l.userId == u.userId);
            AfterPurchaseEndpoints.open(st, "S" + o.id, o.id, o.total);
            return "S" + o.id;
        });
        // the pay account of a solution order (MPayWayData)
        s.on("/appMgr/order/accountPay", r -> {
            SolOrder o = mine(orders, r.user(), r.need("orderId"));
            AfterPurchaseEndpoints.open(st, "S" + o.id, o.id, o.total);
            return m("accountId", "S" + o.id, "payMoney", o.total.toPlainString(), "money", o.total.toPlainString());
        });

        // ---- my solution orders and service records
        s.on("/appMgr/solution/queryMySolution", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId == u.userId) out.add(orderRow(orders.get(i)));
            return r.page(out);
        });
        // the after-sale tab's solution orders: the user's solution orders with an after-sale application (AfterPurchaseEndpoints), newest first
        s.on("/appMgr/order/queryAfterSaleSolution", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (AfterPurchaseEndpoints.AfterSale a : st.<AfterPurchaseEndpoints.AfterSale>list("afterSales"))
                for (SolOrder o : orders)
                    if (o.userId == u.userId && o.id.equals(a.orderId)) {
                        Map<String, Object> row = orderRow(o);
                        row.put("aslesId", Long.parseLong(a.aslesId));
                        out.add(0, row);
                    }
            return r.page(out);
        });
        s.on("/appMgr/solution/updateOrder", r -> orders.remove(mine(orders, r.user(), r.need("id"))));
        s.on("/appMgr/solution/queryServiceRecord", r -> {
            SolOrder o = mine(orders, r.user(), r.need("iTemId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Item it : o.items)
                for (Plan p : it.plans)
                    if (p.done) out.add(m("id", p.id, "productName", it.productName, "price", it.price(p.qtyOnce).toPlainString(), "qtyOnce", p.qtyOnce,
                            "qtyOnceUnit", p.qtyOnce + it.unit, "serviceDate", p.serviceDate, "balance", o.activeMoney.toPlainString()));
            return r.page(out);
        });

        // ---- plan detail and schedules
        s.on("/appMgr/solution/queryMyCombos", r -> {
            SolOrder o = mine(orders, r.user(), r.need("solutionCustId"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Item it : o.items) {
                List<Map<String, Object>> b = new ArrayList<>();
                if (o.status == 2) {
                    b.add(m("key", 9, "name", "修改方案"));
                    b.add(m("key", 13, "name", "增加排期"));
                    b.add(m("key", 14, "name", "减少排期"));
                    b.add(m("key", 15, "name", "申请服务"));
                    if (!it.paused) b.add(m("key", 8, "name", "暂停配送"));
                }
                items.add(m("id", it.id, "productName", it.productName, "spec", it.spec, "frequencys", it.frequencyName,
                        "distribution", "剩余" + it.left() + "次", "productImp", it.pic, "proudctCode", it.productCode, "buttons", b));
            }
            List<Map<String, Object>> buttons = new ArrayList<>();
            buttons.add(o.status == 1 ? m("key", 1, "name", "去支付") : m("key", 19, "name", "添加产品"));
            if (o.status == 2 && !staff(o).isEmpty()) buttons.add(m("key", 12, "name", "评论"));
            return m("orders", m("id", o.id, "statusName", statusName(o), "orderCode", o.code, "orderTiem", o.createTime, "activeMoney", o.activeMoney),
                    "address", o.address, "button", buttons, "items", items, "iouFlag", "",
                    "payInfo", m("payMoney", o.total, "payInfos", Collections.singletonList(m("name", "方案金额", "value", o.total.toPlainString()))));
        });
        s.on("/appMgr/solution/updateAddress", r -> {
            User u = r.user();
            mine(orders, u, r.need("solutionId")).address = address(st, u, r.need("addressId"));
            return true;
        });
        s.on("/appMgr/solution/queryMyPlan", r -> {
            SolOrder o = mine(orders, r.user(), r.need("solutionId"));
            int year = r.i("year", Calendar.getInstance().get(Calendar.YEAR));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int y = year - 1; y <= year + 1; y++) {
                List<Map<String, Object>> months = new ArrayList<>();
                int all = 0;
                for (int mo = 1; mo <= 12; mo++) {
                    int n = 0, left = 0;
                    for (Item it : o.items)
                        for (Plan p : it.plans)
                            if (p.serviceDate.startsWith(String.format("%d-%02d", y, mo))) { n++; if (!p.done) left++; }
                    all += n;
                    months.add(m("key", mo, "status", n == 0 ? 1 : left == 0 ? 2 : 3, "value", String.valueOf(left)));
                }
                out.add(m("year", String.valueOf(y), "key", y == year || all > 0 ? 1 : 2, "plans", months));
            }
            return out;
        });
        s.on("/appMgr/solution/queryPlan", r -> {
            SolOrder o = mine(orders, r.user(), r.need("solutionId"));
            int y = r.i("year", 0), mo = r.i("month", 0);
            String from = y > 0 && mo > 0 ? String.format("%d-%02d-01", y, mo) : day(0);
            String to = y > 0 && mo > 0 ? String.format("%d-%02d-32", y, mo) : day(31);
            TreeMap<String, List<Map<String, Object>>> byDay = new TreeMap<>();
            for (Item it : o.items)
                for (Plan p : it.plans)
                    if (p.serviceDate.compareTo(from) >= 0 && p.serviceDate.compareTo(to) < 0)
                        byDay.computeIfAbsent(p.serviceDate, k -> new ArrayList<>()).add(m("id", Long.parseLong(p.id), "productName", it.productName,
                                "distribution", p.done ? "已完成" : "待配送", "qtyOnceUnit", p.qtyOnce + it.unit, "productImp", it.pic));
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) plans.add(m("serviceDate", e.getKey(), "planList", e.getValue()));
            return m("plans", plans);
        });

        // ---- change a plan
        s.on("/appMgr/solution/loadPlan", r -> {
            User u = r.user();
            Object[] f = plan(orders, u, r.need("id"));
            Map<String, Object> d = itemData(st, (SolOrder) f[0], (Item) f[1]);
            Plan p = (Plan) f[2];
            d.put("id", Long.parseLong(p.id));
            d.put("serviceDate", p.serviceDate);
            d.put("qtyOnce", p.qtyOnce);
            d.put("remark", p.remark);
            return d;
        });
        s.on("/appMgr/solution/updatePlan", r -> {
            User u = r.user();
            Object[] f = plan(orders, u, r.need("id"));
            Plan p = (Plan) f[2];
            if (p.done) throw new Refused("该排期已完成");
            ((Item) f[1]).move(st, u, p, r);
            return true;
        });
        s.on("/appMgr/solution/loadSolution", r -> {
            Object[] f = item(orders, r.user(), r.need("id"));
            return itemData(st, (SolOrder) f[0], (Item) f[1]);
        });
        s.on("/appMgr/solution/updateSolution", r -> {
            Item it = (Item) item(orders, r.user(), r.need("id"))[1];
            it.frequency = r.i("frequency", it.frequency);
            it.frequencyName = frequencyName(it.frequency);
            it.price = it.price(r.i("qtyOnce", it.qtyOnce));
            it.qtyOnce = r.i("qtyOnce", it.qtyOnce);
            it.week = r.has("week") ? r.p("week") : it.week;
            it.remark = r.p("remark");
            String start = r.has("startServiceTime") ? r.p("startServiceTime") : day(1);
            // the undone deliveries again from the units they held
            int units = 0;
            for (Plan p : it.plans) if (!p.done) units += p.qtyOnce;
            it.plans.removeIf(p -> !p.done);
            it.split(st, start, units);
            return true;
        });
        // brings the next undone delivery forward to the asked date
        s.on("/appMgr/solution/startService", r -> {
            User u = r.user();
            Item it = (Item) item(orders, u, r.need("custSolutionItemId"))[1];
            for (Plan p : it.plans)
                if (!p.done) {
                    it.move(st, u, p, r);
                    it.paused = false;
                    return true;
                }
            throw new Refused("剩余次数不足");
        });
        s.on("/appMgr/solution/queryDecreasePlan", r -> {
            Object[] f = item(orders, r.user(), r.need("id"));
            SolOrder o = (SolOrder) f[0];
            Item it = (Item) f[1];
            if (r.i("key", 14) == 13) return m("unitPrice", it.price, "activeMoney", o.activeMoney);
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Plan p : it.plans)
                if (!p.done) plans.add(m("id", Long.parseLong(p.id), "serviceDate", p.serviceDate, "distribution", it.productName,
                        "qtyOnceUnit", p.qtyOnce + it.unit, "price", it.price(p.qtyOnce)));
            return m("plans", plans, "activeMoney", o.activeMoney);
        });
        s.on("/appMgr/solution/addPlan", r -> {
            Object[] f = item(orders, r.user(), r.need("solutionItemId"));
            SolOrder o = (SolOrder) f[0];
            Item it = (Item) f[1];
            int n = r.i("count", 0);
            if (n <= 0) throw new Refused("请选择数量");
            BigDecimal cost = it.price.multiply(BigDecimal.valueOf(n));
            if (o.activeMoney.compareTo(cost) < 0) throw new Refused("可用金额不足");
            o.activeMoney = o.activeMoney.subtract(cost);
            String last = it.plans.isEmpty() ? day(0) : it.plans.get(it.plans.size() - 1).serviceDate;
            for (int i = 1; i <= n; i++) it.plans.add(plan(st, step(last, it.frequency, i), it.qtyOnce));
            return true;
        });
        s.on("/appMgr/solution/decreasePlan", r -> {
            Object[] f = item(orders, r.user(), r.need("solutionItemId"));
            SolOrder o = (SolOrder) f[0];
            Item it = (Item) f[1];
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("ids").split(",")));
            int n = 0;
            BigDecimal back = BigDecimal.ZERO;
            for (Iterator<Plan> x = it.plans.iterator(); x.hasNext(); ) {
                Plan p = x.next();
                if (!p.done && ids.contains(p.id)) { x.remove(); n++; back = back.add(it.price(p.qtyOnce)); }
            }
            if (n == 0) throw new Refused("请选择排期");
            o.activeMoney = o.activeMoney.add(back);
            return true;
        });
        // pauses the item's deliveries
        s.on("/appMgr/solution/delSolution", r -> {
            ((Item) item(orders, r.user(), r.need("id"))[1]).paused = true;
            return true;
        });
    }

    // ---- helpers

    static JsonObject recommend(Store st, String id) {
        return Store.find(st.obj("solutions").getAsJsonArray("recommend"), "id", id);
    }

    static JsonObject product(Store st, String code) {
        JsonObject p = Store.find(st.obj("solutions").getAsJsonArray("products"), "productCode", code);
        if (p == null) throw new Refused("产品不存在");
        return p;
    }

    static List<CartLine> lines(List<CartLine> cart, User u) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : cart) if (l.userId == u.userId) out.add(l);
        return out;
    }

    static CartLine line(List<CartLine> cart, User u, String code) {
        for (CartLine l : cart) if (l.userId == u.userId && l.productCode.equals(code)) return l;
        return null;
    }

    static Map<String, Object> cartProduct(JsonObject p, CartLine l) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) d.put(e.getKey(), e.getValue());
        d.put("id", str(p, "productCode"));
        d.put("productType", "4");
        d.put("cartId", l == null ? "" : l.id);
        d.put("cartAmount", l == null ? 0 : l.amount);
        d.put("isSelect", l == null ? 0 : 1);
        d.put("slideshowImgList", Collections.singletonList(str(p, "productImgMain")));
        return d;
    }

    static Map<String, Object> count(Store st, List<CartLine> mine, int amount) {
        BigDecimal total = BigDecimal.ZERO, market = BigDecimal.ZERO;
        for (CartLine l : mine) {
            JsonObject p = product(st, l.productCode);
            total = total.add(money(p, "memberPrice").multiply(BigDecimal.valueOf(l.amount)));
            market = market.add(money(p, "marketPrice").multiply(BigDecimal.valueOf(l.amount)));
        }
        return m("amount", amount, "size", mine.size(), "totalPrice", total.toPlainString(), "discountsPrice", market.subtract(total).toPlainString());
    }

    /** A new unpaid order of the lines {proudctCode, qty units, qtyOnce units a delivery, frequency, totalPrice, startServiceTime}. */
    static SolOrder order(Store st, User u, JsonArray lines, int resource, String solutionId) {
        SolOrder o = new SolOrder();
        o.id = String.valueOf(st.nextId());
        o.code = "FA" + o.id;
        o.userId = u.userId;
        o.createTime = Store.now();
        o.resource = resource;
        o.solutionId = solutionId;
        for (JsonElement e : lines) {
            JsonObject a = e.getAsJsonObject(), p = product(st, str(a, "proudctCode"));
            Item it = new Item();
            it.id = String.valueOf(st.nextId());
            it.productCode = str(p, "productCode");
            it.productName = str(p, "name");
            it.unit = str(p, "unit");
            it.pic = str(p, "productImgMain");
            it.frequency = a.has("frequency") ? a.get("frequency").getAsInt() : 3;
            it.frequencyName = frequencyName(it.frequency);
            it.qtyOnce = a.has("qtyOnce") ? a.get("qtyOnce").getAsInt() : 1;
            it.spec = it.qtyOnce + it.unit + "/次";
            int qty = Math.max(1, a.get("qty").getAsInt());
            BigDecimal sum = a.has("totalPrice") && !a.get("totalPrice").isJsonNull() ? a.get("totalPrice").getAsBigDecimal()
                    : money(p, "memberPrice").multiply(BigDecimal.valueOf(qty));
            it.price = sum.multiply(BigDecimal.valueOf(it.qtyOnce)).divide(BigDecimal.valueOf(qty), 2, BigDecimal.ROUND_HALF_UP);
            String start = a.has("startServiceTime") && !a.get("startServiceTime").isJsonNull() && !a.get("startServiceTime").getAsString().isEmpty()
                    ? a.get("startServiceTime").getAsString() : day(1);
            it.split(st, start, qty);
            o.total = o.total.add(sum);
            o.items.add(it);
        }
        return o;
    }

    static Plan plan(Store st, String date, int qtyOnce) {
        Plan p = new Plan();
        p.id = String.valueOf(st.nextId());
        p.serviceDate = date;
        p.qtyOnce = qtyOnce;
        return p;
    }

    /** The staff members who did the order's done visits, each once (the plan's staff on its comment page). */
    static List<String> staff(SolOrder o) {
        List<String> out = new ArrayList<>();
        for (Item it : o.items) for (Plan p : it.plans) if (p.done && p.personId != null && !out.contains(p.personId)) out.add(p.personId);
        return out;
    }

    static SolOrder mine(List<SolOrder> orders, User u, String id) {
        for (SolOrder o : orders) if (o.userId == u.userId && o.id.equals(id)) return o;
        throw new Refused("方案订单不存在");
    }

    static Object[] item(List<SolOrder> orders, User u, String id) {
        for (SolOrder o : orders)
            if (o.userId == u.userId) for (Item it : o.items) if (it.id.equals(id)) return new Object[]{o, it};
        throw new Refused("方案产品不存在");
    }

    static Object[] plan(List<SolOrder> orders, User u, String id) {
        for (SolOrder o : orders)
            if (o.userId == u.userId) for (Item it : o.items) for (Plan p : it.plans) if (p.id.equals(id)) return new Object[]{o, it, p};
        throw new Refused("排期不存在");
    }

    static AccountEndpoints.Address address(Store st, User u, String id) {
        for (AccountEndpoints.Address a : st.<AccountEndpoints.Address>list("addresses")) if (a.userId == u.userId && id.equals(a.id)) return a;
        throw new Refused("地址不存在");
    }

    /** LoadSolutionBean.DataBean of an item: surplus = the amount its undone deliveries hold, solutionCount = the product's minimum per delivery. */
    static Map<String, Object> itemData(Store st, SolOrder o, Item it) {
        String first = null, last = null;
        int surplus = 0;
        for (Plan p : it.plans) if (!p.done) { if (first == null) first = p.serviceDate; last = p.serviceDate; surplus += p.qtyOnce; }
        List<Map<String, Object>> freqs = new ArrayList<>();
        for (int k = 1; k <= 4; k++) freqs.add(m("key", k, "name", frequencyName(k)));
        return m("id", Long.parseLong(it.id), "address", o.address, "productImp", it.pic, "productName", it.productName, "spec", it.spec,
                "unit", it.unit, "qtyOnce", it.qtyOnce, "qtyOnceUnit", it.qtyOnce + it.unit, "solutionCount", product(st, it.productCode).get("solutionCount").getAsInt(), "surplus", surplus,
                "qty", it.plans.size(), "price", it.price, "FREQUENCY", it.frequency, "frequencyName", it.frequencyName, "frequencys", freqs,
                "week", it.week, "remark", it.remark, "isUpdate", 1, "distribution", "剩余" + it.left() + "次",
                "limitStartDate", limit(day(1)), "limitEndDate", limit(last == null ? day(365) : last), "serviceDate", first == null ? "" : first);
    }

    static Map<String, Object> orderRow(SolOrder o) {
        List<Map<String, Object>> b = new ArrayList<>(), items = new ArrayList<>();
        if (o.status == 1) {
            // key 4 removes the unpaid order; the order cancel screen (key 5) serves goods and service orders only
            b.add(m("key", "4", "name", "删除订单"));
            b.add(m("key", "1", "name", "去支付"));
        } else {
            b.add(m("key", "18", "name", "服务记录"));
            b.add(m("key", "17", "name", "方案详情"));
        }
        for (Item it : o.items)
            items.add(m("id", it.id, "frequency", it.frequency, "qty", it.plans.size(), "qtyOnce", it.qtyOnce, "stopFlag", it.paused ? 1 : 0,
                    "frequencyName", it.frequencyName, "frequencys", it.frequencyName, "productImp", it.pic, "productName", it.productName,
                    "spec", it.spec, "proudctCode", it.productCode, "startServiceTime", it.plans.isEmpty() ? "" : it.plans.get(0).serviceDate));
        return m("id", o.id, "orderTime", o.createTime, "custId", o.id, "payStatus", o.status == 1 ? 1 : 2, "realPay", o.status == 1 ? "0.00" : o.total.toPlainString(),
                "solutionCode", o.code, "solutionStatus", o.status, "statusName", statusName(o), "totalPay", o.total.toPlainString(),
                "button", b, "custSolutionItemList", items);
    }

    static String statusName(SolOrder o) { return o.status == 1 ? "待支付" : "服务中"; }

    static String frequencyName(int k) {
        return k == 1 ? "每天" : k == 2 ? "隔天" : k == 4 ? "每月" : "每周";
    }

    /** The i-th delivery date from start: daily, every other day, weekly, monthly. */
    static String step(String start, int frequency, int i) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DAY).parse(start.length() > 10 ? start.substring(0, 10) : start));
            if (frequency == 4) c.add(Calendar.MONTH, i);
            else c.add(Calendar.DAY_OF_MONTH, i * (frequency == 1 ? 1 : frequency == 2 ? 2 : 7));
            return new SimpleDateFormat(DAY).format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new Refused("日期格式错误");
        }
    }

    static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat(DAY).format(c.getTime());
    }

    /** A limit date as ModifySolutionActivity / MyPlanModifyActivity parse it: "yyyy:MM:dd HH:mm". */
    static String limit(String day) { return day.replace('-', ':') + " 00:00"; }

    static BigDecimal money(JsonObject o, String k) { return new BigDecimal(str(o, k)); }

    static JsonElement GSON(Object o) { return StubServer.GSON.toJsonTree(o); }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
