/*
 * Stand-in for the app's backend (cart and goods orders): the goods cart, "buy now" pricing, goods order submit, the
 * checkout pay config, order list/detail and logistics.
 * Sent shapes follow MFaProductData / MFaCategoryData / MFaProductSortData, ResponseOrderID.MOrderData,
 * MCommonHolderData, MOrderItemData, MOrderDetailData and MLogistics. Products come from seed products.json (BrowseEndpoints);
 * a goods line is valid when the product is on sale (status 1), served in the city and in stock.
 * State: store.list("cart") (Line), store.list("orders") (Order, next to BookingEndpoints.Order service orders, which the
 * order list and detail show too). Paying from the picked cards lowers their WalletEndpoints.Card.money, from the balance (isAccount
 * "1", after the app's proofPayPwd check) User.balance; a fully paid order gets a logistics parcel.
 * Seed goodsorders: the seed users' earlier goods orders, by mobile, to their saved address (addressId) (a finished pan, two boxes cancelled, a paid pan, a pan
 * waiting to be paid).
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;

import static com.galvenix.stub.server.BrowseEndpoints.product;
import static com.galvenix.stub.server.AfterPurchaseEndpoints.nv;

public class GoodsOrderEndpoints implements StubServer.Endpoints {

    /** A cart line (isselect 2 = ticked, 1 = not). */
    public static class Line {
        public String id, productCode;
        public int amount, isselect = 2;
        public long userId;
    }

    /** A goods order. status "1" unpaid, "2" paid (to be shipped), "9" done, "10" cancelled (the app's order tabs). */
    public static class Order {
        public String id, orderNum, status = "1", createTime, remark, cityCode;
        public long userId;
        public AccountEndpoints.Address address;
        public List<Map<String, Object>> items = new ArrayList<>();
        public BigDecimal total = BigDecimal.ZERO, deliver = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        public List<Map<String, Object>> paidInfo = new ArrayList<>();
        /** what each picked housekeeping card (by numb) paid on the order, part of paid */
        public Map<String, BigDecimal> cards = new LinkedHashMap<>();
        /** tracking steps {name: time, value: text}, newest first */
        public List<Map<String, Object>> steps = new ArrayList<>();
    }

    static final BigDecimal DELIVER = BigDecimal.ZERO;

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<Line> cart = st.list("cart");
        List<Object> orders = st.list("orders");
        for (JsonElement e : st.arr("goodsorders")) {
            Order o = StubServer.GSON.fromJson(e, Order.class);
            o.userId = st.seedUser(e).userId;
            o.address = AccountEndpoints.Address.find(st, e.getAsJsonObject().get("addressId").getAsString());
            orders.add(o);
        }

        // the cart, or only the ticked lines (isselect "2", checkout)
        s.on("/appMgr/cart/queryCarts", r -> {
            User u = r.user();
            List<Line> mine = lines(cart, u);
            if ("2".equals(r.p("isselect"))) mine.removeIf(l -> l.isselect != 2);
            return cartData(st, mine, r.p("cityCode"));
        });
        // skus [{amount, productCode, productType}]; adds to an existing line
        s.on("/appMgr/cart/insertCart", r -> {
            User u = r.user();
            for (JsonElement e : JsonParser.parseString(r.need("skus")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String code = o.get("productCode").getAsString();
                if (product(st, code) == null) throw new StubServer.Refused("商品不存在");
                Line l = line(cart, u, null, code);
                if (l == null) {
                    l = new Line();
                    l.id = String.valueOf(st.nextId());
                    l.productCode = code;
                    l.userId = u.userId;
                    cart.add(l);
                }
                l.amount = Math.min(99, l.amount + Math.max(1, o.has("amount") ? o.get("amount").getAsInt() : 1));
            }
            return cartData(st, lines(cart, u), r.p("cityCode"));
        });
        // ticked count and total
        s.on("/appMgr/cart/countCart", r -> {
            JsonObject d = cartData(st, lines(cart, r.user()), r.p("cityCode"));
            JsonObject c = new JsonObject();
            c.add("selectNum", d.get("selectNum"));
            c.addProperty("totalMoney", d.get("totalMoney").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
            c.addProperty("favorablePrice", "0.00");
            c.addProperty("priceShow", d.get("priceShow").getAsString());
            return c;
        });
        // tick a line (id), a group (productType of the group, 1 = goods) or the whole cart (neither)
        s.on("/appMgr/cart/chooseCart", r -> {
            User u = r.user();
            int sel = r.i("isselect", 1) == 2 ? 2 : 1, type = r.i("productType", 0);
            for (Line l : lines(cart, u)) {
                boolean valid = reason(st, l, r.p("cityCode")) == null;
                if (r.has("id") ? l.id.equals(r.p("id")) : type == 0 || (type == 1) == valid) l.isselect = sel;
            }
            return cartData(st, lines(cart, u), r.p("cityCode"));
        });
        // the amount of a line (by id, or by productCode, created when missing)
        s.on("/appMgr/cart/updateCartAmount", r -> {
            User u = r.user();
            int amount = r.i("amount", 0);
            if (amount < 1 || amount > 99) throw new StubServer.Refused("数量须在1到99之间");
            Line l = line(cart, u, r.p("id"), r.p("productCode"));
            if (l == null) {
                if (product(st, r.need("productCode")) == null) throw new StubServer.Refused("商品不存在");
                l = new Line();
                l.id = String.valueOf(st.nextId());
                l.productCode = r.p("productCode");
                l.userId = u.userId;
                cart.add(l);
            }
            l.amount = amount;
            return cartData(st, lines(cart, u), r.p("cityCode"));
        });
        // ids as a JSON array or a comma list
        s.on("/appMgr/cart/delCarts", r -> {
            User u = r.user();
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("ids").replaceAll("[\\[\\]\"\\s]", "").split(",")));
            cart.removeIf(l -> l.userId == u.userId && ids.contains(l.id));
            return cartData(st, lines(cart, u), r.p("cityCode"));
        });
        // prices [{productCode, amount}] for the city as a ticked temporary cart
        s.on("/appMgr/FAProduct/queryProductByCity", r -> {
            r.user();
            List<Line> tmp = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.need("productList")).getAsJsonArray()) {
                Line l = new Line();
                l.productCode = e.getAsJsonObject().get("productCode").getAsString();
                l.amount = e.getAsJsonObject().has("amount") ? e.getAsJsonObject().get("amount").getAsInt() : 1;
                l.id = l.productCode;
                tmp.add(l);
            }
            return cartData(st, tmp, r.p("cityCode"));
        });
        // balance row shown and usable when the user has money; coupon and card rows usable when one of the user's usable
        // coupons / cards fits the city and one of the products (productList: product codes)
        s.on("/appMgr/pay/payConfigOfInside", r -> {
            User u = r.user();
            String city = BrowseEndpoints.cityName(st, Objects.toString(r.p("city"), ""));
            Set<String> names = new HashSet<>();
            if (r.has("productList"))
                for (JsonElement e : JsonParser.parseString(r.p("productList")).getAsJsonArray())
                    if (product(st, e.getAsString()) != null) names.add(product(st, e.getAsString()).get("name").getAsString());
            boolean ticket = false, card = false;
            for (WalletEndpoints.Ticket t : st.<WalletEndpoints.Ticket>list("tickets"))
                ticket |= t.userId == u.userId && t.status == 1 && t.useableStatus == 1 && fits(t.city, t.productRanage, city, names);
            for (WalletEndpoints.Card c : st.<WalletEndpoints.Card>list("cards")) card |= usable(c, u, city, names);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("account", status(u.balance.signum() > 0 ? 1 : 0, u.balance.setScale(2, RoundingMode.HALF_UP).toPlainString()));
            data.put("ticket", status(ticket ? 1 : 0, "0.00"));
            data.put("card", status(card ? 1 : 0, "0.00"));
            return data;
        });
        // the goods order; cartInsertOrder also removes the ordered lines from the cart
        s.on("/appMgr/order/cartInsertOrder", r -> submit(st, r, cart, orders, true));
        s.on("/appMgr/order/cartInsertOrderImmediately", r -> submit(st, r, cart, orders, false));

        // the user's goods and service orders, newest first (by createTime, then the later stored); orderStatus "" / "0" = all
        s.on("/appMgr/detail/queryOrderList", r -> {
            User u = r.user();
            String want = r.has("orderStatus") && !"0".equals(r.p("orderStatus")) ? r.p("orderStatus") : null;
            List<Object> all = new ArrayList<>(orders);
            Collections.reverse(all);
            all.sort(Comparator.comparing((Object o) -> o instanceof Order ? ((Order) o).createTime : ((BookingEndpoints.Order) o).createTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : all) {
                Map<String, Object> m = row(st, o, u, false);
                if (m != null && (want == null || want.equals(m.get("orderStatus")))) out.add(m);
            }
            return r.page(out);
        });
        // the order's detail
        s.on("/appMgr/detail/orderDetail", r -> {
            Map<String, Object> info = row(st, any(orders, r.need("id")), r.user(), true);
            if (info == null) throw new StubServer.Refused("订单不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("receiverAddress", info.remove("receiverAddress"));
            data.put("itemVo", StubServer.m("items", info.remove("items"), "interviews", info.remove("interviews")));
            data.put("payInfo", info.remove("payInfo"));
            data.put("buttons", info.remove("buttons"));
            data.put("orderInfo", info);
            return data;
        });
        // the parcels of a paid or finished order (one parcel with every tracking step)
        s.on("/appMgr/order/logistics", r -> {
            Order o = order(orders, r.user(), r.need("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            if ("2".equals(o.status) || "9".equals(o.status)) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("packageNum", "1");
                p.put("logiticsCompany", "同城配送");
                p.put("logiticsNumber", "SF" + o.orderNum);
                StringBuilder names = new StringBuilder();
                for (Map<String, Object> it : o.items) names.append(names.length() > 0 ? "，" : "").append(it.get("productName"));
                p.put("products", names.toString());
                p.put("logisticsState", 1);
                p.put("logisticsStateString", "9".equals(o.status) ? "已签收" : "待发货");
                p.put("logiticsInfo", o.steps);
                out.add(p);
            }
            return out;
        });
    }

    // ---- cart

    static List<Line> lines(List<Line> cart, User u) {
        List<Line> out = new ArrayList<>();
        for (Line l : cart) if (l.userId == u.userId) out.add(l);
        return out;
    }

    static Line line(List<Line> cart, User u, String id, String code) {
        for (Line l : cart)
            if (l.userId == u.userId && (id != null && !id.isEmpty() ? l.id.equals(id) : l.productCode.equals(code))) return l;
        return null;
    }

    /** The price charged: the activity price while the item's activity runs (starting 1), as the goods detail shows it. */
    static BigDecimal price(JsonObject p) {
        JsonObject a = p.has("activity") ? p.getAsJsonObject("activity") : null;
        return new BigDecimal((a != null && BrowseEndpoints.starting(a) == 1 ? a : p).get("price").getAsString());
    }

    /** Why the line can't be bought in the city, or null when it can. */
    static String reason(Store st, Line l, String city) {
        JsonObject p = product(st, l.productCode);
        if (p == null || p.get("status").getAsInt() != 1) return "商品已下架";
        JsonArray cities = p.getAsJsonArray("cities");
        if (city != null && cities != null && !cities.toString().contains("\"" + city + "\"")) return "该城市暂不配送";
        if (p.has("stock") && p.get("stock").getAsInt() < l.amount) return "库存不足";
        return null;
    }

    /** MFaProductData: valid lines in group productType 1, the rest in group 0; totals over ticked valid lines. */
    static JsonObject cartData(Store st, List<Line> lines, String city) {
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int selectNum = 0, cartNum = 0;
        boolean all = true;
        for (Line l : lines) {
            JsonObject p = product(st, l.productCode);
            String why = reason(st, l, city);
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("productCode", l.productCode);
            o.addProperty("name", p == null ? "" : p.get("name").getAsString());
            o.addProperty("image", p == null ? "" : p.get("productImg").getAsString());
            o.addProperty("price", p == null ? 0 : price(p).doubleValue());
            o.addProperty("amount", l.amount);
            o.addProperty("isselect", l.isselect);
            o.addProperty("productType", why == null ? 1 : 0);
            o.addProperty("valid", why == null);
            if (why != null) o.addProperty("unvalidReason", why);
            if (p != null && p.has("spec")) o.add("spec", p.get("spec"));
            // a running flash sale (MSeckillBaseData, as the flash-sale list sends it): the row shows its countdown beside the activity price
            JsonObject a = p != null && p.has("activity") ? p.getAsJsonObject("activity") : null;
            if (a != null && BrowseEndpoints.starting(a) == 1)
                o.add("productActivityDetails", StubServer.GSON.toJsonTree(StubServer.m("isActivityProduct", 1, "activityPrice", a.get("price").getAsString(),
                        "activityTimeCountdown", BrowseEndpoints.countdown(a), "activityTimeTip", "距离结束")));
            cartNum += l.amount;
            if (why == null) {
                valid.add(o);
                all &= l.isselect == 2;
                if (l.isselect == 2) {
                    selectNum += l.amount;
                    total = total.add(price(p).multiply(BigDecimal.valueOf(l.amount)));
                }
            } else invalid.add(o);
        }
        JsonArray groups = new JsonArray();
        if (valid.size() > 0) groups.add(group("商品", 1, all, valid));
        if (invalid.size() > 0) groups.add(group("失效商品", 0, false, invalid));
        BigDecimal deliver = selectNum > 0 ? DELIVER : BigDecimal.ZERO;
        JsonObject d = new JsonObject();
        d.addProperty("priceShow", total.doubleValue());
        d.addProperty("favorablePrice", 0);
        d.addProperty("deliver", deliver.doubleValue());
        d.addProperty("totalMoney", total.add(deliver).doubleValue());
        d.addProperty("isSelectAll", valid.size() > 0 && all);
        d.addProperty("selectNum", selectNum);
        d.addProperty("cartNum", cartNum);
        d.add("categroy", groups);
        return d;
    }

    static JsonObject group(String title, int type, boolean select, JsonArray sorts) {
        JsonObject g = new JsonObject();
        g.addProperty("title", title);
        g.addProperty("productType", type);
        g.addProperty("groupSelect", select);
        g.add("sorts", sorts);
        return g;
    }

    /** A coupon or card of cities (names such as "北京、上海", blank for all) for products ("全部服务" or a product name) fits the order. */
    static boolean fits(String cardCity, String range, String city, Set<String> products) {
        return (cardCity == null || cardCity.isEmpty() || Arrays.stream(cardCity.split("、")).anyMatch(city::startsWith)) && (range.startsWith("全部") || products.contains(range));
    }

    /** A card of u with money left that fits the order's city and products. */
    static boolean usable(WalletEndpoints.Card c, User u, String city, Set<String> products) {
        return c.userId == u.userId && c.status == 1 && c.useableStatus == 1 && c.money > 0 && fits(c.city, c.productRanage, city, products);
    }

    static Map<String, Object> status(int able, String amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isShow", 1);
        m.put("isAble", able);
        m.put("amount", amount);
        return m;
    }

    // ---- orders

    /** Prices the list again ("-17" when a price changed or a product can't be bought), takes off the coupon ticketNmu, then pays from the cards
     *  cardNumList and the balance when isAccount is "1". */
    static Object submit(Store st, StubServer.Req r, List<Line> cart, List<Object> orders, boolean fromCart) {
        User u = r.user();
        String addressId = r.need("addressId");
        AccountEndpoints.Address addr = null;
        for (AccountEndpoints.Address a : st.<AccountEndpoints.Address>list("addresses")) if (a.userId == u.userId && a.id.equals(addressId)) addr = a;
        if (addr == null) throw new StubServer.Refused("请选择收货地址");
        JsonArray list = JsonParser.parseString(r.need("productList")).getAsJsonArray();
        if (list.size() == 0) throw new StubServer.Refused("请选择商品");
        Order o = new Order();
        Set<String> names = new HashSet<>();
        for (JsonElement e : list) {
            JsonObject it = e.getAsJsonObject();
            Line l = new Line();
            l.productCode = it.get("productCode").getAsString();
            l.amount = it.get("quantity").getAsInt();
            JsonObject p = product(st, l.productCode);
            if (reason(st, l, addr.cityCode) != null || price(p).compareTo(it.get("nowPrice").getAsBigDecimal()) != 0)
                throw new StubServer.Refused("-17", "商品信息有变动，请重新确认");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("productCode", l.productCode);
            item.put("productName", p.get("name").getAsString());
            names.add(p.get("name").getAsString());
            item.put("productImg", p.get("productImg").getAsString());
            item.put("nowPrice", price(p));
            item.put("spec", p.has("spec") && p.getAsJsonArray("spec").size() > 0 ? p.getAsJsonArray("spec").get(0).getAsJsonObject().get("typeSpecValue").getAsString() : "");
            item.put("quantity", l.amount);
            item.put("quantityTitle", String.valueOf(l.amount));
            item.put("cityCode", addr.cityCode);
            o.items.add(item);
            o.total = o.total.add(price(p).multiply(BigDecimal.valueOf(l.amount)));
        }
        o.deliver = DELIVER;
        o.id = String.valueOf(st.nextId());
        o.total = discount(st, r, u, o.id, BrowseEndpoints.cityName(st, addr.cityCode), names, o.total.add(o.deliver), o.cards);
        for (BigDecimal take : o.cards.values()) {
            o.paid = o.paid.add(take);
            o.paidInfo.add(nv("家政卡支付", take.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        }
        o.orderNum = "G" + o.id;
        o.userId = u.userId;
        o.address = addr;
        o.cityCode = addr.cityCode;
        o.remark = r.p("remark");
        o.createTime = Store.now();
        o.steps.add(0, nv(o.createTime, "订单已提交"));
        BigDecimal fromBalance = "1".equals(r.p("isAccount")) ? u.balance.min(o.total.subtract(o.paid)) : BigDecimal.ZERO;
        if (fromBalance.signum() > 0) {
            u.balance = u.balance.subtract(fromBalance);
            WalletEndpoints.add(st, u, "订单支付", 2, fromBalance);
            o.paid = o.paid.add(fromBalance);
            Map<String, Object> pi = new LinkedHashMap<>();
            pi.put("name", "余额支付");
            pi.put("value", fromBalance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.paidInfo.add(pi);
        }
        if (o.paid.compareTo(o.total) >= 0) {
            o.status = "2";
            o.steps.add(0, nv(Store.now(), "订单已支付，等待仓库发货"));
        }
        orders.add(o);
        if (fromCart) {
            Set<String> codes = new HashSet<>();
            for (Map<String, Object> it : o.items) codes.add((String) it.get("productCode"));
            cart.removeIf(l -> l.userId == u.userId && l.isselect == 2 && codes.contains(l.productCode));
        }
        String account = String.valueOf(st.nextId());
        AfterPurchaseEndpoints.open(st, account, o.id, o.total.subtract(o.paid));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.id);
        data.put("accountId", account);
        data.put("isFinish", "2".equals(o.status) ? 2 : 1);
        data.put("otherMoney", o.total.subtract(o.paid).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("innerMoney", o.paid.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return data;
    }

    /**
     * The coupon picked on a confirm page (ticketNmu, its numb) takes its money off total and is used up on order orderId; the cards
     * picked there (cardNumList, their numbs joined by ",") pay what is left in that order, each up to its money (a card spent to 0
     * is no longer usable, status 2), put into cards by numb. Returns the total less the coupon.
     */
    static BigDecimal discount(Store st, StubServer.Req r, User u, String orderId, String city, Set<String> names, BigDecimal total, Map<String, BigDecimal> cards) {
        for (WalletEndpoints.Ticket t : st.<WalletEndpoints.Ticket>list("tickets"))
            if (t.userId == u.userId && t.status == 1 && r.has("ticketNmu") && r.p("ticketNmu").equals(t.numb) && total.doubleValue() >= t.fullMoney
                    && fits(t.city, t.productRanage, city, names)) {
                total = total.subtract(BigDecimal.valueOf(t.money).min(total));
                t.status = 2;
                t.orderId = orderId;
            }
        BigDecimal paid = BigDecimal.ZERO;
        for (String numb : Objects.toString(r.p("cardNumList"), "").split(","))
            for (WalletEndpoints.Card c : st.<WalletEndpoints.Card>list("cards"))
                if (c.numb.equals(numb) && usable(c, u, city, names) && paid.compareTo(total) < 0) {
                    BigDecimal take = BigDecimal.valueOf(c.money).min(total.subtract(paid));
                    c.money = BigDecimal.valueOf(c.money).subtract(take).doubleValue();
                    if (c.money == 0) c.status = 2;
                    c.expenses.add(0, WalletEndpoints.expense(orderId, String.join("、", names), take));
                    paid = paid.add(take);
                    cards.merge(c.numb, take, BigDecimal::add);
                }
        return total;
    }

    static Order order(List<Object> orders, User u, String id) {
        for (Object o : orders) if (o instanceof Order && ((Order) o).userId == u.userId && ((Order) o).id.equals(id)) return (Order) o;
        throw new StubServer.Refused("订单不存在");
    }

    static long created(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    // ---- either kind of order in the shared list: a goods Order or a service BookingEndpoints.Order

    /** The goods or service order with this id, or null. */
    static Object any(List<Object> orders, String id) {
        for (Object o : orders) if (id.equals(id(o))) return o;
        return null;
    }

    static String id(Object o) {
        return o instanceof Order ? ((Order) o).id : o instanceof BookingEndpoints.Order ? ((BookingEndpoints.Order) o).orderId : o instanceof SolutionEndpoints.SolOrder ? ((SolutionEndpoints.SolOrder) o).id : null;
    }

    static long userId(Object o) { return o instanceof Order ? ((Order) o).userId : ((BookingEndpoints.Order) o).userId; }

    static String status(Object o) { return o instanceof Order ? ((Order) o).status : String.valueOf(((BookingEndpoints.Order) o).status); }

    static void status(Object o, String status) {
        if (o instanceof Order) ((Order) o).status = status;
        else ((BookingEndpoints.Order) o).status = Integer.parseInt(status);
    }

    static String orderNum(Object o) { return o instanceof Order ? ((Order) o).orderNum : "S" + ((BookingEndpoints.Order) o).orderId; }

    static BigDecimal total(Object o) { return o instanceof Order ? ((Order) o).total : ((BookingEndpoints.Order) o).money; }

    /** Paid from the cards and the balance; a service order is paid in full once past unpaid ("1", its cards and balance part), and nothing once cancelled ("10", given back). */
    static BigDecimal paid(Object o) {
        if (o instanceof Order) return ((Order) o).paid;
        return "10".equals(status(o)) ? BigDecimal.ZERO : "1".equals(status(o)) ? ((BookingEndpoints.Order) o).paid : total(o);
    }

    /** What each card (by numb) paid on the order. */
    static Map<String, BigDecimal> cards(Object o) { return o instanceof Order ? ((Order) o).cards : ((BookingEndpoints.Order) o).cards; }

    static List<Map<String, Object>> paidInfo(Object o) {
        if (o instanceof Order) return ((Order) o).paidInfo;
        List<Map<String, Object>> l = new ArrayList<>();
        // remark: when it was paid, on ordering (PaymentDetailsAdapter's 使用时间); the cards' parts, then the rest
        if (paid(o).signum() > 0) for (BigDecimal take : cards(o).values())
            l.add(StubServer.m("name", "家政卡支付", "value", take.setScale(2, RoundingMode.HALF_UP).toPlainString(), "remark", ((BookingEndpoints.Order) o).createTime));
        if (AfterPurchaseEndpoints.fromBalance(o).signum() > 0) l.add(StubServer.m("name", "余额支付", "value", AfterPurchaseEndpoints.fromBalance(o).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "remark", ((BookingEndpoints.Order) o).createTime));
        return l;
    }

    /**
     * A goods order (cateType 3) or a BookingEndpoints service order (its cateType, 1 single / 2 continuous) of u as an order list row
     * (MOrderItemData), or with detail the fields of MOrderDetailInfo plus receiverAddress, items, interviews, payInfo and buttons;
     * null for another user's or none. returnData: whether it can still be rated with stars, and its staff.
     */
    static Map<String, Object> row(Store st, Object any, User u, boolean detail) {
        if (any == null || userId(any) != u.userId) return null;
        Order g = any instanceof Order ? (Order) any : null;
        BookingEndpoints.Order e = any instanceof BookingEndpoints.Order ? (BookingEndpoints.Order) any : null;
        String status = status(any);
        BigDecimal total = total(any), paid = paid(any);
        List<Map<String, Object>> persons = AfterPurchaseEndpoints.persons(st, any);
        List<Map<String, Object>> items = g != null ? g.items : new ArrayList<>();
        if (e != null) {
            Map<String, Object> it = new LinkedHashMap<>();
            it.put("productCode", e.productCode);
            it.put("categoryCode", e.categoryCode);
            it.put("productName", e.productName);
            JsonObject p = product(st, e.productCode);
            it.put("productImg", p == null ? "" : p.get("productImg").getAsString());
            // the unit price and its unit, as the single-service detail shows them (¥50.00/小时)
            it.put("nowPrice", p == null ? e.money : price(p));
            // the hours booked, the single-service detail's quantity row (服务时长 2小时); an order priced by its staff alone shows them (服务人数 2人)
            boolean byStaff = BookingEndpoints.booked(e) <= 0;
            it.put("dictName", byStaff ? "人" : p == null ? "" : p.get("minUnit").getAsString());
            it.put("quantityTitle", byStaff ? "服务人数" : "服务时长");
            it.put("homeForests", BookingEndpoints.units(e));
            it.put("quantity", 1);
            it.put("cityCode", e.city);
            items.add(it);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g != null ? g.id : e.orderId);
        m.put("orderStatus", status);
        m.put("orderStatusName", "1".equals(status) ? "待付款" : "2".equals(status) ? (g != null ? "待发货" : "待服务") : "9".equals(status) ? "已完成" : "已取消");
        m.put("cateType", g != null ? 3 : e.cateType);
        m.put("typeName", g != null ? "商品订单" : e.cateType == 2 ? "连续服务" : "单次服务");
        m.put("totalPay", total);
        m.put("information", "合计：¥" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("buttons", buttons(status, g != null ? 3 : e.cateType, !persons.isEmpty(), detail));
        m.put("returnData", StubServer.m("isStar", !AfterPurchaseEndpoints.rated(st, id(any)), "personList", persons));
        if (!detail) {
            m.put("productName", items.get(0).get("productName"));
            int n = 0;
            List<Map<String, Object>> serve = new ArrayList<>();
            for (Map<String, Object> it : items) {
                n += ((Number) it.get("quantity")).intValue();
                serve.add(Collections.singletonMap("productImg", it.get("productImg")));
            }
            m.put("productNum", "共" + n + "件");
            m.put("productCount", items.size());
            m.put("startTime", g != null ? g.createTime : e.startTime);
            m.put("serveList", serve);
            return m;
        }
        String created = g != null ? g.createTime : e.createTime;
        m.put("orderNum", g != null ? g.orderNum : "S" + e.orderId);
        m.put("orderCountDown", "1".equals(status) ? String.valueOf(Math.max(0, 30 - (System.currentTimeMillis() - created(created)) / 60000)) : "0");
        m.put("payWrite", "需付款");
        m.put("displayText", "2".equals(status) ? (g != null ? "支付成功，等待发货" : "支付成功，等待服务") : "");
        m.put("creatTime", created);
        m.put("serviceHours", e == null ? null : e.startTime);
        m.put("categoryName", e == null ? null : BookingEndpoints.categoryName(st, e.categoryCode));
        // the housekeeper in charge of the service (seed service.json, continuous services)
        JsonObject svc = e == null ? null : st.obj("service").getAsJsonObject(e.productCode);
        JsonObject keeper = svc == null ? null : svc.getAsJsonObject("housekeeper");
        m.put("rechargeName", keeper == null ? null : keeper.get("name").getAsString());
        m.put("rechargeMoblie", keeper == null ? null : keeper.get("mobile").getAsString());
        m.put("remark", g != null ? g.remark : e.fields.get("remark"));
        AccountEndpoints.Address a = g != null ? g.address : AccountEndpoints.Address.find(st, e.addressId);
        Map<String, Object> addr = new LinkedHashMap<>();
        if (a != null) {
            addr.put("contactName", a.contactName);
            addr.put("contactPhone", a.contactPhone);
            addr.put("addressDetail", a.line());
        }
        m.put("receiverAddress", addr);
        m.put("items", items);
        m.put("interviews", persons);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("paid", paid);
        pay.put("unpaid", total.subtract(paid));
        pay.put("deliverPay", g != null ? g.deliver : BigDecimal.ZERO);
        pay.put("totalPay", total);
        pay.put("paidInfo", paidInfo(any));
        pay.put("totalPayName", "订单总额");
        pay.put("paidName", "已付金额");
        pay.put("unpaidName", "待付金额");
        // what was paid on the order (salaries are paid apart, through pay accounts of their own)
        pay.put("remainingBalanceName", "剩余金额");
        pay.put("remainingBalance", paid.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("payInfo", pay);
        return m;
    }

    /**
     * The keys that fit the order's state: 5 cancel and 1 pay while unpaid (8 for a continuous service, cateType 2, which pays on
     * its salary with 8 once paid); 2 logistics, 3 confirm receipt (list) and 11 after-sale once a goods order is paid; delete
     * (list 4, detail screens 14) once finished or cancelled; once finished 9 evaluate (a continuous service rates its staff) and,
     * with staff, 22 comment on them; a continuous service still without staff offers its detail screen 16 (invite staff to an
     * interview, SelectServicePersonActivity).
     */
    static List<Map<String, Object>> buttons(String status, int cateType, boolean staff, boolean detail) {
        List<Map<String, Object>> b = new ArrayList<>();
        if ("1".equals(status)) {
            b.add(button(5, "取消订单"));
            b.add(cateType == 2 ? button(8, "去支付") : button(1, "立即支付"));
        } else if ("2".equals(status) && cateType == 2) {
            b.add(button(8, "继续支付"));
        } else if ("2".equals(status) && cateType == 3) {
            b.add(button(2, "查看物流"));
            if (!detail) b.add(button(3, "确认收货"));
            b.add(button(11, "申请售后"));
        } else if ("9".equals(status) || "10".equals(status)) {
            b.add(button(detail ? 14 : 4, "删除订单"));
            if ("9".equals(status) && (cateType != 2 || staff)) b.add(button(9, "评价"));
            if ("9".equals(status) && staff) b.add(button(22, "评论"));
        }
        if (detail && cateType == 2 && !staff && ("1".equals(status) || "2".equals(status))) b.add(button(16, "邀请面试"));
        return b;
    }

    static Map<String, Object> button(int key, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("name", name);
        return m;
    }
}
