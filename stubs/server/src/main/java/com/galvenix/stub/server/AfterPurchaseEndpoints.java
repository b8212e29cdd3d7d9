/*
 * Stand-in for the app's backend (after the purchase): cancel / delete / confirm an order, pay accounts and the
 * third-party pay paths, payment details, salary settlement, evaluations and comments with photos, after-sale.
 * Orders are the goods GoodsOrderEndpoints.Order and the service BookingEndpoints.Order in store.list("orders") (GoodsOrderEndpoints' list /
 * detail show them, GoodsOrderEndpoints.status / total / paid read either kind); cancelling sets status "10" (the app's cancelled
 * tab) and gives back what was paid on the order (to the cards what they paid, the rest to the balance) and its coupon, confirming
 * sets "9", deleting removes the order.
 * State of its own: store.map("orderComments") orderId -> stored comments (Comment), store.list("afterSales")
 * (AfterSale), store.map("orderSalaries") orderId -> the salaries paid on it (MOrderDetailSalaryItem), store.map("payAccounts")
 * accountId -> orderId ("" for a recharge, card purchase, membership or salary, whose amount is in store.map("payAccountMoney");
 * open() opens both). Billing channels (Alipay, WeChat, UMF) only get an
 * order string / prepay data here: nothing is ever paid through them, so loadPayFee lists no fee until some other path pays.
 */
package com.galvenix.stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;

import static com.galvenix.stub.server.BrowseEndpoints.str;

public class AfterPurchaseEndpoints implements StubServer.Endpoints {

    /** One evaluation or comment (CommentBean.AppraiseBean); isFisrt 1 comment, 2 with stars. */
    public static class Comment {
        public String createTime, ordContent, replyStr = "", reId;
        public int isFisrt;
        public Double starLevel;
        public List<String> imgs = new ArrayList<>();
        public transient Map<String, String> stars = new LinkedHashMap<>();
    }

    /** An after-sale application; auditFlag "0" waiting. */
    public static class AfterSale {
        public String aslesId, orderId, reason, remark, bankId, personnelStatus, auditFlag = "0", createTime;
        public long userId;
        public List<String> imgs = new ArrayList<>();

        /** The state as the after-sale list and detail show it. */
        String auditName() { return "0".equals(auditFlag) ? "售后审核中" : "售后已处理"; }
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<Object> orders = st.list("orders");
        Map<String, List<Comment>> comments = st.map("orderComments");
        List<AfterSale> afterSales = st.list("afterSales");
        Map<String, String> accounts = st.map("payAccounts");
        Map<String, List<Map<String, Object>>> salaries = st.map("orderSalaries");

        // cancel an unpaid order with the chosen reason
        s.on("/appMgr/order/cancelOrderXin", r -> {
            User u = r.user();
            Object o = mine(orders, u, r.need("id"));
            if (!"1".equals(GoodsOrderEndpoints.status(o))) throw new StubServer.Refused("订单当前状态不能取消");
            cancel(st, u, o, r.need("cancelText"));
            return true;
        });
        // what the cancel screen shows; a paid amount goes back to the balance (what cards paid, to the cards)
        s.on("/appMgr/order/loadOrderPayInfo", r -> {
            Object o = byId(orders, r.need("id"));
            BigDecimal paid = fromBalance(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderInfo", Arrays.asList(nv("订单编号", GoodsOrderEndpoints.orderNum(o)), nv("订单金额", GoodsOrderEndpoints.total(o).toPlainString())));
            d.put("payInfo", GoodsOrderEndpoints.paidInfo(o));
            d.put("cardExist", false);
            d.put("remark", paid.signum() > 0 ? "已付金额 " + paid.toPlainString() + " 元退回账户余额" : "");
            return d;
        });
        // cancel with a reason
        s.on("/appMgr/order/cancelOrder", r -> {
            User u = r.user();
            Object o = mine(orders, u, r.need("orderId"));
            if ("10".equals(GoodsOrderEndpoints.status(o)) || "9".equals(GoodsOrderEndpoints.status(o))) throw new StubServer.Refused("订单当前状态不能取消");
            cancel(st, u, o, r.need("reason"));
            return true;
        });
        // delete a finished or cancelled order
        s.on("/appMgr/order/delOrder", r -> {
            Object o = mine(orders, r.user(), r.need("id"));
            if ("1".equals(GoodsOrderEndpoints.status(o)) || "2".equals(GoodsOrderEndpoints.status(o))) throw new StubServer.Refused("订单未完成，不能删除");
            orders.remove(o);
            return true;
        });
        // confirm receipt
        s.on("/appMgr/order/confirm", r -> {
            Object o = mine(orders, r.user(), r.need("id"));
            if (!"2".equals(GoodsOrderEndpoints.status(o))) throw new StubServer.Refused("订单当前状态不能确认");
            GoodsOrderEndpoints.status(o, "9");
            if (o instanceof GoodsOrderEndpoints.Order) ((GoodsOrderEndpoints.Order) o).steps.add(0, nv(Store.now(), "已确认收货"));
            return true;
        });

        // the pay account of the order's unpaid amount; a continuous service with nothing left to pay has none (no data:
        // the app then opens the salary page)
        s.on("/appMgr/pay/loadOrCreateAccount", r -> {
            Object o = mine(orders, r.user(), r.need("orderId"));
            BigDecimal left = GoodsOrderEndpoints.total(o).subtract(GoodsOrderEndpoints.paid(o));
            if (left.signum() <= 0 && o instanceof BookingEndpoints.Order && ((BookingEndpoints.Order) o).cateType == 2) return null;
            if (left.signum() <= 0) throw new StubServer.Refused("订单已支付");
            String id = "A" + GoodsOrderEndpoints.id(o);
            accounts.put(id, GoodsOrderEndpoints.id(o));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountId", id);
            d.put("money", left.toPlainString());
            d.put("payMoney", left.toPlainString());
            return d;
        });
        // give up a part payment
        s.on("/appMgr/order/cancelPartOrder", r -> {
            r.user();
            String id = r.need("accountId");
            if (accounts.remove(id) == null) throw new StubServer.Refused("支付单不存在");
            for (List<Map<String, Object>> l : salaries.values()) l.removeIf(g -> id.equals(g.get("accountId")));
            return true;
        });
        // the third-party channels offered (isShow 1 shown); WeChat through UMF (weChat), not native. Recharge, card
        // and VIP pay name their business (payBusinessCode) with a blank accountId; part pay names its pay account.
        s.on("/appMgr/pay/threePayConfig", r -> {
            if (!r.has("payBusinessCode")) account(accounts, r.need("accountId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("alipay", show(1));
            d.put("weChat", show(1));
            d.put("weChatNative", show(2));
            return d;
        });
        // WeChat prepay data (source 20250007 native, 20250036 UMF) for what the pay account is due; the payment itself
        // never completes here
        s.on("/appMgr/pay/appLinkageWechatPay", r -> {
            String acc = r.need("accountPayId");
            BigDecimal due = due(st, acc);
            Map<String, Object> p = new LinkedHashMap<>();
            String no = "T" + st.nextId();
            if ("20250007".equals(r.p("source"))) {
                p.put("appid", "wxstub");
                p.put("partnerid", "1000");
                p.put("prepayid", no);
                p.put("package1", "Sign=WXPay");
                p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            } else {
                p.put("amount", due.toPlainString());
                p.put("merId", "1000");
                p.put("merCustId", acc);
                p.put("payTradeNo", no);
            }
            p.put("sign", Integer.toHexString((acc + no).hashCode()));
            return Collections.singletonMap("linkage", Collections.singletonMap("data", p));
        });
        // a fee on a pay account (orderId: the account of a recharge, card purchase or membership), for what it is due
        s.on("/appMgr/order/payFee", r -> {
            r.user();
            String acc = r.need("orderId");
            String id = "F" + st.nextId();
            open(st, id, account(accounts, acc), due(st, acc));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("payFeeId", id);
            d.put("payMoney", due(st, id).toPlainString());
            d.put("callBack", st.host + "/appMgr/pay/notify");
            return d;
        });
        // the signed Alipay order string of a pay account / fee
        s.on("/appMgr/order/alipay", r -> {
            r.user();
            String acc = r.need("orderId");
            String biz = "{\"out_trade_no\":\"" + acc + "\",\"total_amount\":\"" + due(st, acc).toPlainString() + "\",\"subject\":\"order\"}";
            return "app_id=2000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&sign="
                    + Integer.toHexString(biz.hashCode());
        });
        // what an account has been paid; empty payFees while nothing is paid
        s.on("/appMgr/order/loadPayFee", r -> {
            r.user();
            Object o = GoodsOrderEndpoints.any(orders, account(accounts, r.need("accountId")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type", o == null ? 1 : 2);
            d.put("accountAmount", o == null ? BigDecimal.ZERO : GoodsOrderEndpoints.paid(o));
            d.put("chargeCode", o == null ? "" : GoodsOrderEndpoints.orderNum(o));
            List<Map<String, Object>> fees = new ArrayList<>();
            if (o != null) for (Map<String, Object> p : GoodsOrderEndpoints.paidInfo(o)) fees.add(nv(String.valueOf(p.get("name")), p.get("value")));
            d.put("payFees", fees);
            return d;
        });
        // paid / unpaid / total and the payments made
        s.on("/appMgr/detail/paymentAmountDetails", r -> {
            Object o = byId(orders, r.need("orderId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("paid", GoodsOrderEndpoints.paid(o));
            d.put("unpaid", GoodsOrderEndpoints.total(o).subtract(GoodsOrderEndpoints.paid(o)));
            d.put("deliverPay", o instanceof GoodsOrderEndpoints.Order ? ((GoodsOrderEndpoints.Order) o).deliver : BigDecimal.ZERO);
            d.put("totalPay", GoodsOrderEndpoints.total(o));
            d.put("paidName", "已付金额");
            d.put("unpaidName", "待付金额");
            d.put("totalPayName", "订单总额");
            d.put("paidInfo", GoodsOrderEndpoints.paidInfo(o));
            return d;
        });
        // the salaries paid on the order (delayedServerSettlement), newest first, each a group of its own
        s.on("/appMgr/detail/settlementSalary", r -> {
            Object o = byId(orders, r.need("orderId"));
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Map<String, Object> it : salaries.getOrDefault(GoodsOrderEndpoints.id(o), Collections.emptyList()))
                paid.add(0, StubServer.m("time", it.get("reportedTime"), "sumMoney", it.get("serviceLabourFee"), "value", Collections.singletonList(it)));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderMoney", GoodsOrderEndpoints.total(o).toPlainString());
            d.put("empSalary", paid);
            return d;
        });
        // a salary paid on a continuous service (ContinuePaySalaryFragment): accountAmount the salary, uiComputingMoney what is
        // paid, from the balance when isAccount is "1" and the rest through a pay account of its own; stored as the order's
        // settlement, for the days it covers after the last one (a month per month of a prestore level, else its share of the month)
        s.on("/appMgr/order/delayedServerSettlement", r -> {
            User u = r.user();
            BookingEndpoints.Order e = service(mine(orders, u, r.need("orderId")));
            BigDecimal salary = new BigDecimal(r.need("accountAmount")), due = new BigDecimal(r.need("uiComputingMoney"));
            if (salary.signum() <= 0) throw new StubServer.Refused("输入金额不能为0");
            BigDecimal used = "1".equals(r.p("isAccount")) ? u.balance.min(due) : BigDecimal.ZERO;
            u.balance = u.balance.subtract(used);
            if (used.signum() > 0) WalletEndpoints.add(st, u, "工资支付", 2, used);
            String acc = String.valueOf(st.nextId()), pre = Objects.toString(r.p("prestoreId"), "");
            boolean done = used.compareTo(due) >= 0;
            open(st, acc, "", due.subtract(used));
            List<Map<String, Object>> mine = salaries.computeIfAbsent(e.orderId, k -> new ArrayList<>());
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(mine.isEmpty() ? Objects.toString(e.startTime, Store.now())
                        : (String) mine.get(mine.size() - 1).get("workEndTime")));
            } catch (java.text.ParseException x) {
                // from today
            }
            if (!mine.isEmpty()) c.add(Calendar.DAY_OF_MONTH, 1);
            String start = String.format("%tF", c);
            c.add(Calendar.DAY_OF_MONTH, (pre.startsWith(e.orderId + "-") ? 30 * months(pre)
                    : salary.multiply(BigDecimal.valueOf(30)).divide(e.money, 0, BigDecimal.ROUND_HALF_UP).intValue()) - 1);
            List<Map<String, Object>> staff = persons(st, e);
            mine.add(StubServer.m("servicePersonName", staff.isEmpty() ? e.productName : staff.get(0).get("personName"),
                    "state", done ? "已支付" : "待支付", "workStartTime", start, "workEndTime", String.format("%tF", c),
                    "reportedTime", Store.now(), "createTime", Store.now(), "serviceLabourFee", salary.toPlainString(), "accountId", acc));
            return StubServer.m("accountId", acc, "isFinish", done ? 2 : 1, "otherMoney", due.subtract(used).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                    "innerMoney", used.toPlainString());
        });
        // the salary levels of a service order (ContinuePaySalaryFragment): its amount for 1, 3 and 6 months, or the amount typed in;
        // 3 and 6 months are prestore levels (id "<order>-<months>") when the product's service seed has a prestorePoint off a month
        s.on("/apidisp/to/dispatcher#398349407047223", r -> {
            BookingEndpoints.Order e = service(mine(orders, r.user(), r.need("id")));
            BigDecimal point = point(st, e);
            List<Map<String, Object>> levels = new ArrayList<>();
            if (r.d("inputMoney", 0) > 0) levels.add(StubServer.m("id", "", "payString", "自定义金额", "realMoney", r.d("inputMoney", 0), "money", 0, "balance", 0));
            else for (int n : new int[]{1, 3, 6}) {
                BigDecimal real = e.money.multiply(BigDecimal.valueOf(n)), off = n > 1 ? point.multiply(BigDecimal.valueOf(n)) : BigDecimal.ZERO;
                levels.add(StubServer.m("id", off.signum() > 0 ? e.orderId + "-" + n : "", "payString", n + "个月", "realMoney", real,
                        "money", off.signum() > 0 ? real.subtract(off) : 0, "balance", off));
            }
            r.top("cityCode", e.city);
            r.top("flag", 0);
            r.top("informationMoney", 0);
            r.top("productCode", e.productCode);
            return levels;
        });
        // the discounts of a prestore level (id "<order>-<months>"): the product's prestorePoint off each month
        s.on("/apidisp/to/dispatcher#698611623382839", r -> {
            String id = r.need("id");
            BookingEndpoints.Order e = service(byId(orders, id.replaceAll("-\\d+$", "")));
            return Collections.singletonList(StubServer.m("count", months(id), "point", point(st, e).intValue()));
        });

        // an evaluation (isFisrt 2, stars star0..2) or a comment, with up to 9 pictures
        s.on("/appMgr/orderComment/insertComment", r -> {
            String id = GoodsOrderEndpoints.id(mine(orders, r.user(), r.need("ordId")));
            Comment c = comment(r, r.i("isFisrt", 1), r.p("ordContent"));
            if (c.isFisrt == 2) {
                double sum = 0;
                for (int i = 0; i < 3; i++) {
                    int v = r.i("star" + i, 0);
                    if (v < 1 || v > 5) throw new StubServer.Refused("请评分");
                    c.stars.put("star" + i, String.valueOf(v));
                    sum += v;
                }
                c.starLevel = sum / 3;
            }
            comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
            return Collections.singletonMap("list", Collections.singletonList(c));
        });
        // a comment on one staff member from the comment page (starLevel "1".."5", anonymity)
        s.on("/appMgr/orderComment/addComment", r -> {
            String id = GoodsOrderEndpoints.id(mine(orders, r.user(), r.need("ordId")));
            Comment c = comment(r, 2, r.p("ordContent"));
            c.starLevel = (double) r.i("starLevel", 0);
            if (c.starLevel < 1 || c.starLevel > 5) throw new StubServer.Refused("请评分");
            comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
            return true;
        });
        // the order's comments (for reId when given), newest first
        s.on("/appMgr/orderComment/queryOrderPerson", r -> {
            String ordId = r.need("ordId"); // a goods or service order, or a plan (the plan detail's 评论)
            Object o = GoodsOrderEndpoints.any(orders, ordId) != null ? mine(orders, r.user(), ordId) : SolutionEndpoints.mine(st.list("solutionOrders"), r.user(), ordId);
            List<Comment> all = new ArrayList<>();
            for (Comment c : comments.getOrDefault(GoodsOrderEndpoints.id(o), Collections.emptyList()))
                if (!r.has("reId") || r.p("reId").equals(c.reId) || c.reId == null) all.add(0, c);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appraise", r.page(all));
            d.put("personList", persons(st, o));
            d.put("after", false);
            d.put("before", false);
            d.put("isStar", !rated(st, GoodsOrderEndpoints.id(o)));
            d.put("ableAppraise", true);
            return d;
        });
        // the staff of the order that can be commented on
        s.on("/appMgr/orderComment/getPersonalByOrder", r ->
                Collections.singletonMap("personals", persons(st, GoodsOrderEndpoints.any(orders, r.need("orderId")))));

        // apply for after-sale with up to 4 pictures
        s.on("/appMgr/order/afterSaleOrder", r -> {
            User u = r.user();
            String id = GoodsOrderEndpoints.id(mine(orders, u, r.need("orderId")));
            for (AfterSale a : afterSales) if (a.orderId.equals(id)) throw new StubServer.Refused("该订单已申请售后");
            AfterSale a = new AfterSale();
            a.aslesId = String.valueOf(st.nextId());
            a.orderId = id;
            a.userId = u.userId;
            a.reason = r.need("reason");
            a.remark = r.p("afterSalesRemark");
            a.bankId = r.p("bankId");
            a.personnelStatus = r.p("personnelStatus");
            a.createTime = Store.now();
            for (int i = 0; i < 4; i++) if (r.files.containsKey("_file" + i)) a.imgs.add(r.saveFile(r.files.get("_file" + i), "jpg"));
            afterSales.add(a);
            return true;
        });
        // the orders with an after-sale application, newest first (MOrderItemData with aslesId)
        s.on("/appMgr/order/queryAfterSales", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = afterSales.size() - 1; i >= 0; i--) {
                AfterSale a = afterSales.get(i);
                Map<String, Object> o = a.userId == u.userId ? GoodsOrderEndpoints.row(st, GoodsOrderEndpoints.any(orders, a.orderId), u, false) : null;
                if (o == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.get("id"));
                m.put("aslesId", a.aslesId);
                m.put("cateType", o.get("cateType"));
                m.put("orderStatusName", a.auditName());
                m.put("productName", o.get("productName"));
                m.put("startTime", a.createTime);
                m.put("totalPay", o.get("totalPay").toString());
                out.add(m);
            }
            return r.page(out);
        });
        // one after-sale application
        s.on("/appMgr/order/loadAfter", r -> {
            String id = r.need("aslesId");
            for (AfterSale a : afterSales) {
                if (!a.aslesId.equals(id)) continue;
                Object o = GoodsOrderEndpoints.any(orders, a.orderId);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("orderCode", o == null ? a.orderId : GoodsOrderEndpoints.orderNum(o));
                d.put("afterSalesKind", a.reason);
                d.put("auditFlag", a.auditName());
                for (WalletEndpoints.Bank b : st.<WalletEndpoints.Bank>list("bankCards")) {
                    if (b.userId != a.userId || !String.valueOf(b.id).equals(a.bankId)) continue;
                    d.put("bankCard", b.bankCard);
                    d.put("bankName", b.bankName);
                    d.put("bankUserName", b.cardName);
                    d.put("bankIcon", b.icon);
                }
                if (o != null && GoodsOrderEndpoints.paid(o).signum() > 0) {
                    Map<String, Object> pay = new LinkedHashMap<>();
                    pay.put("remark", GoodsOrderEndpoints.paidInfo(o));
                    pay.put("value", GoodsOrderEndpoints.paid(o).toPlainString());
                    d.put("payInfo", pay);
                }
                return d;
            }
            throw new StubServer.Refused("售后单不存在");
        });
    }

    static Map<String, Object> nv(String name, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("value", value);
        return m;
    }

    static Map<String, Object> show(int isShow) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isShow", isShow);
        m.put("isAble", isShow == 1 ? 1 : 0);
        return m;
    }

    static Comment comment(StubServer.Req r, int isFisrt, String content) {
        if (content == null || content.trim().isEmpty()) throw new StubServer.Refused("请输入评价内容");
        Comment c = new Comment();
        c.isFisrt = isFisrt;
        c.ordContent = content.trim();
        c.reId = r.has("reId") ? r.p("reId") : null;
        c.createTime = Store.now();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) if (f.getKey().matches("_?file\\d*")) c.imgs.add(r.saveFile(f.getValue(), "jpg"));
        return c;
    }

    /** Cancels the order with the reason and gives back to each card what it paid on it, to the balance the rest that was paid. */
    static void cancel(Store st, User u, Object o, String reason) {
        BigDecimal back = fromBalance(o);
        for (Map.Entry<String, BigDecimal> e : GoodsOrderEndpoints.cards(o).entrySet())
            for (WalletEndpoints.Card c : st.<WalletEndpoints.Card>list("cards")) if (c.numb.equals(e.getKey())) {
                c.money = BigDecimal.valueOf(c.money).add(e.getValue()).doubleValue();
                c.status = 1;
                for (Map<String, String> x : c.expenses) if (GoodsOrderEndpoints.id(o).equals(x.get("orderId"))) x.put("payStatus", "已退款");
            }
        for (WalletEndpoints.Ticket t : st.<WalletEndpoints.Ticket>list("tickets")) if (GoodsOrderEndpoints.id(o).equals(t.orderId)) t.status = 1;
        if (back.signum() > 0) {
            u.balance = u.balance.add(back);
            WalletEndpoints.add(st, u, "订单取消退款", 1, back);
        }
        GoodsOrderEndpoints.status(o, "10");
        if (o instanceof GoodsOrderEndpoints.Order) ((GoodsOrderEndpoints.Order) o).remark = reason;
    }

    /** What was paid on the order other than by cards (what a cancel gives back to the balance). */
    static BigDecimal fromBalance(Object o) {
        return GoodsOrderEndpoints.paid(o).subtract(GoodsOrderEndpoints.cards(o).values().stream().reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    /** True once the order has an evaluation with stars (isFisrt 2). */
    static boolean rated(Store st, String orderId) {
        return st.<String, List<Comment>>map("orderComments").getOrDefault(orderId, Collections.emptyList()).stream().anyMatch(c -> c.isFisrt == 2);
    }

    /**
     * The staff of a service order (its personIds) or a plan (SolutionEndpoints.staff) as the comment page (MCommentData), CommentServiceActivity
     * (personId, personName, interviewTypeName) and the order's returnData / interviews (MOrderItemVoData) read them.
     */
    static List<Map<String, Object>> persons(Store st, Object order) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> ids = order instanceof BookingEndpoints.Order ? ((BookingEndpoints.Order) order).personIds
                : order instanceof SolutionEndpoints.SolOrder ? SolutionEndpoints.staff((SolutionEndpoints.SolOrder) order) : Collections.<String>emptyList();
        for (String id : ids) {
            JsonObject w = BookingEndpoints.staff(st, id);
            out.add(StubServer.m("personId", w.get("id").getAsLong(), "personnelId", id, "personName", str(w, "name"), "personnelName", str(w, "name"),
                    "personnelImg", str(w, "headPic"), "originalAddress", str(w, "headPic"), "originName", str(w, "origin"), "personAge", str(w, "age"),
                    "workingLife", str(w, "workingLife"), "personScore", BookingEndpoints.stars(w), "interviewTypeName", "上户", "interviewType", 2,
                    "orderId", GoodsOrderEndpoints.id(order), "isShowImg", 1));
        }
        return out;
    }

    /** Opens a pay account for the order ("" for none) and what it is due when it has no order. */
    static void open(Store st, String accountId, String orderId, BigDecimal money) {
        st.<String, String>map("payAccounts").put(accountId, orderId);
        st.<String, BigDecimal>map("payAccountMoney").put(accountId, money);
    }

    /** What a pay account or fee is due: its order's unpaid amount, or with no order the amount it was opened with. */
    static BigDecimal due(Store st, String accountId) {
        Object o = GoodsOrderEndpoints.any(st.list("orders"), account(st.map("payAccounts"), accountId));
        BigDecimal money = st.<String, BigDecimal>map("payAccountMoney").get(accountId);
        if (o == null && money == null) throw new StubServer.Refused("订单不存在");
        return o == null ? money : GoodsOrderEndpoints.total(o).subtract(GoodsOrderEndpoints.paid(o));
    }

    static String account(Map<String, String> accounts, String id) {
        String orderId = accounts.get(id);
        if (orderId == null) throw new StubServer.Refused("支付单不存在");
        return orderId;
    }

    static Object mine(List<Object> orders, User u, String id) {
        Object o = GoodsOrderEndpoints.any(orders, id);
        if (o == null || GoodsOrderEndpoints.userId(o) != u.userId) throw new StubServer.Refused("订单不存在");
        return o;
    }

    static BookingEndpoints.Order service(Object o) {
        if (!(o instanceof BookingEndpoints.Order)) throw new StubServer.Refused("订单不存在");
        return (BookingEndpoints.Order) o;
    }

    /** What a month of a prestore level takes off the product's salary (its service seed's prestorePoint, 0 without). */
    static BigDecimal point(Store st, BookingEndpoints.Order e) {
        JsonObject svc = st.obj("service").getAsJsonObject(e.productCode);
        return svc == null || !svc.has("prestorePoint") ? BigDecimal.ZERO : svc.get("prestorePoint").getAsBigDecimal();
    }

    static int months(String levelId) {
        return Integer.parseInt(levelId.substring(levelId.lastIndexOf('-') + 1));
    }

    static Object byId(List<Object> orders, String id) {
        Object o = GoodsOrderEndpoints.any(orders, id);
        if (o == null) throw new StubServer.Refused("订单不存在");
        return o;
    }
}
