/*
 * Stand-in for the app's backend (wallet, cards, coupons, membership): account detail and income/expense records,
 * recharge, bank cards, housekeeping cards on sale, bought, bound and spent, coupons, VIP city level, prices, info and
 * order.
 * Seed: resources/seed/wallet.json (with the seed users' bank cards and paid card purchases). State: store.list("bankCards") (Bank),
 * store.list("moneyRecords") (Money; add() for other endpoint classes that move a balance), store.list("cards") (Card, bound
 * housekeeping cards), store.list("tickets") (Ticket, bound coupons), store.list("giftPurchases") (Purchase: bought
 * cards, listed in the purchase log once paid). A recharge, a card purchase and a VIP order each open a pay account
 * with no order and its amount (AfterPurchaseEndpoints.open) and stay unpaid: the billing channels never complete here, and nothing on
 * this side marks them paid.
 */
package com.galvenix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;

public class WalletEndpoints implements StubServer.Endpoints {

    /** A bank card (BankList.BankBean); bankCard is the masked number shown in lists. */
    public static class Bank {
        public long id, bankSupportId;
        public int isDefault;
        public String icon, cardName, bankCard, bankNumber, bankBranch, bankName, bankCity;
        public transient long userId;
    }

    /** An income (type 1) or expense (type 2) record (MoneyInfoList.MoneyInfo). */
    public static class Money {
        public String name, createTime, money;
        public int type;
        public transient long userId;
    }

    /** A bound housekeeping card (MCardData); money is what is left, status 1 usable, 2 not. */
    public static class Card {
        public String id, numb, name, cardValue, bindTime, endTime, city, productRanage, rule = "2";
        public double money;
        public int status = 1, useableStatus = 1;
        public transient long userId;
        public transient List<Map<String, String>> expenses = new ArrayList<>();
    }

    /** A bound coupon (MTicketData); status 1 usable, 2 not (orderId: the order it was used on). */
    public static class Ticket {
        public String id, numb, name, availableConditions, rule, ruleName, endTime, city, productRanage;
        public double money, fullMoney;
        public int status = 1, useableStatus = 1;
        public transient long userId;
        public transient String orderId;
    }

    /** One bought housekeeping card (GiftLog.GiftLogBean); status 200 not bound, 203 bound. */
    public static class Purchase {
        public long id;
        public String cardNum, buyTime, clientPhone, remark, categoryRange;
        public BigDecimal cardVoucherMoney;
        public transient String accountId, cardPass, giftId;
        public transient long userId;
        public transient int status = 200;
        public transient boolean paid;
    }

    /** A card's spending record (MCardExpendse): money it paid on order orderId for name (the order's products). */
    public static Map<String, String> expense(String orderId, String name, BigDecimal money) {
        Map<String, String> e = new LinkedHashMap<>();
        e.put("orderId", orderId);
        e.put("name", name);
        e.put("amonut", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        e.put("costTime", Store.now());
        e.put("payStatus", "已支付");
        return e;
    }

    /** Adds a balance record for u (type 1 income, 2 expense). */
    public static void add(Store st, User u, String name, int type, BigDecimal money) {
        Money m = new Money();
        m.userId = u.userId;
        m.name = name;
        m.type = type;
        m.money = money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        m.createTime = Store.now();
        st.list("moneyRecords").add(0, m);
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        JsonObject seed = st.obj("wallet");
        List<Bank> banks = st.list("bankCards");
        List<Money> records = st.list("moneyRecords");
        List<Card> cards = st.list("cards");
        List<Ticket> tickets = st.list("tickets");
        List<Purchase> purchases = st.list("giftPurchases");
        for (JsonElement e : seed.getAsJsonArray("moneyRecords")) {
            User u = st.seedUser(e);
            if (u == null) continue;
            Money m = StubServer.GSON.fromJson(e, Money.class);
            m.userId = u.userId;
            records.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("bankCards")) {
            Bank b = StubServer.GSON.fromJson(e, Bank.class);
            b.id = st.nextId();
            b.userId = st.seedUser(e).userId;
            banks.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("giftPurchases")) {
            JsonObject g = e.getAsJsonObject();
            Purchase p = StubServer.GSON.fromJson(e, Purchase.class);
            p.id = st.nextId();
            p.userId = st.seedUser(e).userId;
            p.giftId = g.get("giftId").getAsString();
            p.cardPass = g.get("cardPass").getAsString();
            p.status = g.get("status").getAsInt();
            p.paid = true;
            purchases.add(p);
        }
        st.labels.put("Card", u -> new String[]{"家政卡", String.valueOf(count(cards, u, 1))});
        st.labels.put("coupon", u -> new String[]{"代金券", String.valueOf(count(tickets, u, 1))});

        // balance and counts
        s.on("/appMgr/account/detail", r -> {
            User u = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("balance", u.balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            d.put("custId", String.valueOf(u.userId));
            d.put("bankCardCount", mine(banks, u).size());
            d.put("myProfit", "0.00");
            d.put("giftCardCount", count(cards, u, 1));
            d.put("voucherCount", count(tickets, u, 1));
            return d;
        });
        // income/expense records, newest first
        s.on("/appMgr/account/queryInExp", r -> r.page(mine(records, r.user())));
        // a recharge opens an unpaid pay account
        s.on("/appMgr/account/recharge", r -> {
            r.user();
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money"));
            } catch (NumberFormatException e) {
                throw new StubServer.Refused("充值金额不正确");
            }
            if (money.signum() <= 0) throw new StubServer.Refused("充值金额不正确");
            long id = st.nextId();
            AfterPurchaseEndpoints.open(st, String.valueOf(id), "", money);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountId", id);
            d.put("payMoney", money);
            return d;
        });

        // bank cards
        s.on("/appMgr/bankcard/typeList", r -> seed.getAsJsonArray("bankTypes"));
        s.on("/appMgr/bankcard/queryBankcard", r -> mine(banks, r.user()));
        s.on("/appMgr/bankcard/insertBankcard", r -> {
            User u = r.user();
            Bank b = new Bank();
            b.id = st.nextId();
            b.userId = u.userId;
            b.isDefault = mine(banks, u).isEmpty() ? 1 : 0;
            fill(b, r, seed);
            banks.add(b);
            return true;
        });
        s.on("/appMgr/bankcard/editCard", r -> {
            fill(bank(banks, r.user(), r.need("id")), r, seed);
            return true;
        });
        s.on("/appMgr/bankcard/toDefCard", r -> {
            User u = r.user();
            Bank b = bank(banks, u, r.need("bankCardId"));
            for (Bank x : mine(banks, u)) x.isDefault = x == b ? 1 : 0;
            return true;
        });
        s.on("/appMgr/bankcard/deleteBankcard", r -> {
            User u = r.user();
            Bank b = bank(banks, u, r.need("bankCardId"));
            banks.remove(b);
            List<Bank> left = mine(banks, u);
            if (b.isDefault == 1 && !left.isEmpty()) left.get(0).isDefault = 1;
            return true;
        });

        // the cards on sale in the city (a card's optional "cities")
        s.on("/appMgr/card/queryCard", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement g : seed.getAsJsonArray("giftCards")) if (BrowseEndpoints.servedIn(g.getAsJsonObject(), r.p("cityCode"))) out.add(g);
            return Collections.singletonMap("cards", out);
        });
        // buy `amount` cards; a card over 1000 or a total of 10000 needs the buyer's name and ID card number
        s.on("/appMgr/card/buyGiftCard", r -> {
            User u = r.user();
            JsonObject g = Store.find(seed.getAsJsonArray("giftCards"), "id", r.need("id"));
            if (g == null) throw new StubServer.Refused("家政卡不存在");
            int amount = r.i("amount", 0);
            if (amount < 1) throw new StubServer.Refused("购买数量不正确");
            BigDecimal money = g.get("money").getAsBigDecimal(), total = money.multiply(BigDecimal.valueOf(amount));
            if ((money.intValue() > 1000 || total.intValue() >= 10000) && (!r.has("name") || !r.has("idCardNum")))
                throw new StubServer.Refused("请先进行身份认证");
            String acc = String.valueOf(st.nextId());
            AfterPurchaseEndpoints.open(st, acc, "", total);
            for (int i = 0; i < amount; i++) {
                Purchase p = new Purchase();
                p.id = st.nextId();
                p.userId = u.userId;
                p.accountId = acc;
                p.giftId = g.get("id").getAsString();
                p.cardNum = "86" + p.id;
                p.cardPass = String.format("%06d", (p.id * 7919) % 1000000);
                p.buyTime = Store.now();
                p.categoryRange = g.get("categoryRange").getAsString();
                p.cardVoucherMoney = money;
                purchases.add(p);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalMoney", total);
            d.put("amount", amount);
            d.put("accountId", Long.parseLong(acc));
            return d;
        });
        // the paid purchases, type 203 bound / 200 not bound
        s.on("/appMgr/card/queryGiftcard", r -> {
            User u = r.user();
            List<Purchase> out = new ArrayList<>();
            for (Purchase p : purchases) if (p.userId == u.userId && p.paid && p.status == r.i("type", 200)) out.add(p);
            return r.page(out);
        });
        // a remark on a bought card
        s.on("/appMgr/card/updateRemark", r -> {
            User u = r.user();
            for (Purchase p : purchases)
                if (p.userId == u.userId && String.valueOf(p.id).equals(r.need("id"))) {
                    p.remark = r.need("remark");
                    return true;
                }
            throw new StubServer.Refused("记录不存在");
        });
        // bind a card by number and password (a seed card or a paid, unbound purchase)
        s.on("/appMgr/card/updateGiftcard", r -> {
            User u = r.user();
            String num = r.need("cardNum"), pass = r.need("cardPass");
            for (Card c : cards) if (num.equals(c.numb)) throw new StubServer.Refused("-11", "该卡已绑定");
            Card c = new Card();
            JsonObject code = Store.find(seed.getAsJsonArray("cardCodes"), "cardNum", num);
            if (code != null && pass.equals(code.get("cardPass").getAsString())) {
                c.name = code.get("name").getAsString();
                c.cardValue = code.get("cardValue").getAsString();
                c.money = code.get("money").getAsDouble();
                c.city = code.get("city").getAsString();
                c.productRanage = code.get("productRanage").getAsString();
                c.endTime = code.get("endTime").getAsString();
                for (JsonElement e : code.getAsJsonArray("expenses")) c.expenses.add(StubServer.GSON.fromJson(e, Map.class));
            } else {
                Purchase p = null;
                for (Purchase x : purchases) if (x.paid && x.status == 200 && num.equals(x.cardNum) && pass.equals(x.cardPass)) p = x;
                if (p == null) throw new StubServer.Refused("-11", "卡号或密码错误");
                p.status = 203;
                p.clientPhone = u.mobile;
                c.name = "管家卡";
                c.cardValue = p.cardVoucherMoney.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                c.money = p.cardVoucherMoney.doubleValue();
                c.productRanage = p.categoryRange;
                c.city = "";
                c.endTime = "";
            }
            c.id = String.valueOf(st.nextId());
            c.userId = u.userId;
            c.numb = num;
            c.bindTime = Store.now();
            cards.add(c);
            return true;
        });
        // bind a coupon by its code, once per user
        s.on("/appMgr/card/updateVocher", r -> {
            User u = r.user();
            String num = r.need("cardNum");
            JsonObject v = Store.find(seed.getAsJsonArray("vouchers"), "numb", num);
            if (v == null) throw new StubServer.Refused("-11", "券码不存在");
            for (Ticket t : mine(tickets, u)) if (num.equals(t.numb)) throw new StubServer.Refused("-11", "该券已绑定");
            Ticket t = StubServer.GSON.fromJson(v, Ticket.class);
            t.id = String.valueOf(st.nextId());
            t.userId = u.userId;
            tickets.add(t);
            return true;
        });
        // what a card has paid for
        s.on("/appMgr/card/queryCostcard", r -> {
            for (Card c : mine(cards, r.user())) if (c.id.equals(r.need("id"))) return r.page(c.expenses);
            throw new StubServer.Refused("家政卡不存在");
        });
        // the user's cards / coupons by status (1 usable, 2 not) and their counts; picked for an order (productList) only
        // those that fit it
        s.on("/appMgr/card/getCardByProductCodes", r -> Collections.singletonMap("list", r.page(byStatus(fitting(st, cards, r), r.user(), r.i("status", 1)))));
        s.on("/appMgr/ticket/getTicketsByProductCodes", r -> Collections.singletonMap("list", r.page(byStatus(fitting(st, tickets, r), r.user(), r.i("status", 1)))));
        s.on("/appMgr/card/getUseableCardCounts", r -> counts(fitting(st, cards, r), r.user()));
        s.on("/appMgr/ticket/getUseableTicketCounts", r -> counts(fitting(st, tickets, r), r.user()));

        // the VIP level of a city, its prices and its description
        s.on("/appMgr/cityHierarchy/queryLevevByCityCode", r ->
                Collections.singletonMap("level", Store.find(seed.getAsJsonArray("cityLevels"), "cityCode", r.need("cityCode"))));
        s.on("/appMgr/vip/vipPriceList", r -> level(seed.getAsJsonObject("vipPrices"), r.need("levels")));
        s.on("/appMgr/vip/queryVipInfo", r -> level(seed.getAsJsonObject("vipInfo"), r.need("levels")));
        // a VIP order opens an unpaid pay account
        s.on("/appMgr/user/becomeMember", r -> {
            r.user();
            String id = r.need("vipLevel");
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("vipPrices").entrySet()) {
                JsonObject v = Store.find(e.getValue().getAsJsonObject().getAsJsonArray("vipList"), "id", id);
                if (v == null) continue;
                long acc = st.nextId();
                BigDecimal money = v.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(Math.max(1, r.i("number", 1))));
                AfterPurchaseEndpoints.open(st, String.valueOf(acc), "", money);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("accountId", acc);
                d.put("payMoney", money);
                return d;
            }
            throw new StubServer.Refused("会员套餐不存在");
        });
    }

    private static JsonElement level(JsonObject byLevel, String levels) {
        if (!byLevel.has(levels)) throw new StubServer.Refused("该城市暂无会员服务");
        return byLevel.get(levels);
    }

    private static void fill(Bank b, StubServer.Req r, JsonObject seed) {
        String num = r.need("bankCard").replaceAll("\\s", "");
        if (!num.matches("\\d{12,19}")) throw new StubServer.Refused("银行卡号不正确");
        JsonObject t = Store.find(seed.getAsJsonArray("bankTypes"), "id", r.need("bankSupportId"));
        if (t == null) throw new StubServer.Refused("请选择银行");
        b.bankSupportId = t.get("id").getAsLong();
        b.bankName = t.get("bankName").getAsString();
        b.icon = t.get("icon").getAsString();
        b.cardName = r.need("cardName");
        b.bankNumber = num;
        b.bankCard = "**** **** **** " + num.substring(num.length() - 4);
        b.bankBranch = r.need("bankBranch");
        b.bankCity = r.need("bankCity");
    }

    private static Bank bank(List<Bank> banks, User u, String id) {
        for (Bank b : banks) if (b.userId == u.userId && String.valueOf(b.id).equals(id)) return b;
        throw new StubServer.Refused("银行卡不存在");
    }

    /** The items of u (items with a public transient userId field). */
    private static <T> List<T> mine(List<T> all, User u) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (owner(t) == u.userId) out.add(t);
        return out;
    }

    private static long owner(Object o) {
        if (o instanceof Bank) return ((Bank) o).userId;
        if (o instanceof Money) return ((Money) o).userId;
        if (o instanceof Card) return ((Card) o).userId;
        return ((Ticket) o).userId;
    }

    /** With productList (an order's product codes, JSON) the cards / coupons that fit its products and, when cityCode names a
     *  city, that city (as the order takes them, GoodsOrderEndpoints.fits); all without it. */
    private static <T> List<T> fitting(Store st, List<T> all, StubServer.Req r) {
        if (!r.has("productList")) return all;
        Set<String> names = new HashSet<>();
        for (JsonElement e : com.google.gson.JsonParser.parseString(r.p("productList")).getAsJsonArray()) {
            JsonObject p = BrowseEndpoints.product(st, e.getAsString());
            if (p != null) names.add(p.get("name").getAsString());
        }
        String city = BrowseEndpoints.cityName(st, Objects.toString(r.p("cityCode"), ""));
        List<T> out = new ArrayList<>();
        for (T t : all) {
            boolean card = t instanceof Card;
            if (GoodsOrderEndpoints.fits(city.isEmpty() ? "" : card ? ((Card) t).city : ((Ticket) t).city, card ? ((Card) t).productRanage : ((Ticket) t).productRanage, city, names)) out.add(t);
        }
        return out;
    }

    private static int status(Object o) { return o instanceof Card ? ((Card) o).status : ((Ticket) o).status; }

    private static <T> List<T> byStatus(List<T> all, User u, int status) {
        List<T> out = new ArrayList<>();
        for (T t : mine(all, u)) if (status(t) == status) out.add(t);
        return out;
    }

    private static int count(List<?> all, User u, int status) { return byStatus(all, u, status).size(); }

    /** MTicketCount: the two tab labels. */
    private static Map<String, String> counts(List<?> all, User u) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("usable", "可使用(" + count(all, u, 1) + ")");
        d.put("disabled", "已失效(" + count(all, u, 2) + ")");
        return d;
    }
}
