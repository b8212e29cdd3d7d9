/*
 * Stand-in for the app's backend, area F (after the purchase, jobs.md F): cancel / delete / confirm an order (O9-O13),
 * pay accounts and the third-party pay paths (P1, P3-P5, P7-P9), payment details (O19), salary settlement (O18),
 * evaluations and comments with photos (M1-M4), after-sale (O7, O14, O15).
 * Orders are area D's AreaD.Order in store.list("orders") (its O6 list / O8 detail show them; area E's service orders
 * in the same list are not handled here); cancelling sets status
 * "10" (the app's cancelled tab), confirming sets "9", deleting removes the order. State of its own:
 * store.map("orderComments") orderId -> stored comments (Comment), store.list("afterSales") (AfterSale),
 * store.map("payAccounts") accountId -> orderId. Billing channels (Alipay, WeChat, UMF) only get an order string /
 * prepay data here: nothing is ever paid through them, so loadPayFee lists no fee until some other path pays.
 */
package com.galvenix.stub.server;

import java.math.BigDecimal;
import java.util.*;

public class AreaF implements StubServer.Area {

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
    }

    @Override
    public void register(StubServer s) {
        Store st = s.store;
        List<Object> orders = st.list("orders");
        Map<String, List<Comment>> comments = st.map("orderComments");
        List<AfterSale> afterSales = st.list("afterSales");
        Map<String, String> accounts = st.map("payAccounts");

        // O13: cancel an unpaid order with the chosen reason
        s.on("/appMgr/order/cancelOrderXin", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("id"));
            if (!"1".equals(o.status)) throw new StubServer.Refused("订单当前状态不能取消");
            o.status = "10";
            o.remark = r.need("cancelText");
            return true;
        });
        // O9: what the cancel screen shows; a paid amount needs a bank card for the refund
        s.on("/appMgr/order/loadOrderPayInfo", r -> {
            AreaD.Order o = byId(orders, r.need("id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderInfo", Arrays.asList(nv("订单编号", o.orderNum), nv("订单金额", o.total.toPlainString())));
            d.put("payInfo", o.paidInfo);
            d.put("cardExist", o.paid.signum() > 0);
            d.put("remark", o.paid.signum() > 0 ? "已付金额 " + o.paid.toPlainString() + " 元退回所选银行卡" : "");
            return d;
        });
        // O10: cancel with a reason (and the refund card when something was paid)
        s.on("/appMgr/order/cancelOrder", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("orderId"));
            if ("10".equals(o.status) || "9".equals(o.status)) throw new StubServer.Refused("订单当前状态不能取消");
            if (o.paid.signum() > 0 && !r.has("bankId")) throw new StubServer.Refused("请选择银行卡");
            o.status = "10";
            o.remark = r.need("reason");
            return true;
        });
        // O11: delete a finished or cancelled order
        s.on("/appMgr/order/delOrder", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("id"));
            if ("1".equals(o.status) || "2".equals(o.status)) throw new StubServer.Refused("订单未完成，不能删除");
            orders.remove(o);
            return true;
        });
        // O12: confirm receipt
        s.on("/appMgr/order/confirm", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("id"));
            if (!"2".equals(o.status)) throw new StubServer.Refused("订单当前状态不能确认");
            o.status = "9";
            return true;
        });

        // P1: the pay account of the order's unpaid amount
        s.on("/appMgr/pay/loadOrCreateAccount", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("orderId"));
            BigDecimal left = o.total.subtract(o.paid);
            if (left.signum() <= 0) throw new StubServer.Refused("订单已支付");
            String id = "A" + o.id;
            accounts.put(id, o.id);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountId", id);
            d.put("money", left.toPlainString());
            d.put("payMoney", left.toPlainString());
            return d;
        });
        // P3: give up a part payment
        s.on("/appMgr/order/cancelPartOrder", r -> {
            r.user();
            if (accounts.remove(r.need("accountId")) == null) throw new StubServer.Refused("支付单不存在");
            return true;
        });
        // P5: the third-party channels offered (isShow 1 shown); WeChat through UMF (weChat), not native. Recharge, card
        // and VIP pay name their business (payBusinessCode) with a blank accountId; part pay names its pay account.
        s.on("/appMgr/pay/threePayConfig", r -> {
            if (!r.has("payBusinessCode")) account(accounts, r.need("accountId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("alipay", show(1));
            d.put("weChat", show(1));
            d.put("weChatNative", show(2));
            return d;
        });
        // P4: WeChat prepay data (source 20250007 native, 20250036 UMF); the payment itself never completes here
        s.on("/appMgr/pay/appLinkageWechatPay", r -> {
            String acc = r.need("accountPayId");
            AreaD.Order o = byId(orders, account(accounts, acc));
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
                p.put("amount", o.total.subtract(o.paid).toPlainString());
                p.put("merId", "1000");
                p.put("merCustId", String.valueOf(o.userId));
                p.put("payTradeNo", no);
            }
            p.put("sign", Integer.toHexString((acc + no).hashCode()));
            return Collections.singletonMap("linkage", Collections.singletonMap("data", p));
        });
        // P7: a fee to pay (recharges and card purchases of area H pass no order)
        s.on("/appMgr/order/payFee", r -> {
            r.user();
            String id = "F" + st.nextId();
            accounts.put(id, r.has("orderId") ? r.p("orderId") : "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("payFeeId", id);
            d.put("payMoney", r.has("otherMoney") ? r.p("otherMoney") : "0");
            d.put("callBack", st.host + "/appMgr/pay/notify");
            return d;
        });
        // P8: the signed Alipay order string of a pay account / fee
        s.on("/appMgr/order/alipay", r -> {
            r.user();
            String acc = r.need("orderId");
            String orderId = account(accounts, acc);
            AreaD.Order o = orderId.isEmpty() ? null : byId(orders, orderId);
            String amount = o == null ? "0.01" : o.total.subtract(o.paid).toPlainString();
            String biz = "{\"out_trade_no\":\"" + acc + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"order\"}";
            return "app_id=2000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&sign="
                    + Integer.toHexString(biz.hashCode());
        });
        // P9: what an account has been paid; empty payFees while nothing is paid
        s.on("/appMgr/order/loadPayFee", r -> {
            r.user();
            String orderId = account(accounts, r.need("accountId"));
            AreaD.Order o = orderId.isEmpty() ? null : byId(orders, orderId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type", 1);
            d.put("accountAmount", o == null ? BigDecimal.ZERO : o.paid);
            d.put("chargeCode", o == null ? "" : o.orderNum);
            List<Map<String, Object>> fees = new ArrayList<>();
            if (o != null) for (Map<String, Object> p : o.paidInfo) fees.add(nv(String.valueOf(p.get("name")), p.get("value")));
            d.put("payFees", fees);
            return d;
        });
        // O19: paid / unpaid / total and the payments made
        s.on("/appMgr/detail/paymentAmountDetails", r -> {
            AreaD.Order o = byId(orders, r.need("orderId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("paid", o.paid);
            d.put("unpaid", o.total.subtract(o.paid));
            d.put("deliverPay", o.deliver);
            d.put("totalPay", o.total);
            d.put("paidName", "已付金额");
            d.put("unpaidName", "待付金额");
            d.put("totalPayName", "订单总额");
            d.put("paidInfo", o.paidInfo);
            return d;
        });
        // O18: salary settlements (goods orders have none)
        s.on("/appMgr/detail/settlementSalary", r -> {
            AreaD.Order o = byId(orders, r.need("orderId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderMoney", o.total.toPlainString());
            d.put("empSalary", new ArrayList<>());
            return d;
        });

        // M1: an evaluation (isFisrt 2, stars star0..2) or a comment, with up to 9 pictures
        s.on("/appMgr/orderComment/insertComment", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("ordId"));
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
            comments.computeIfAbsent(o.id, k -> new ArrayList<>()).add(c);
            return Collections.singletonMap("list", Collections.singletonList(c));
        });
        // M3: a comment on one staff member from the comment page (starLevel "1".."5", anonymity)
        s.on("/appMgr/orderComment/addComment", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("ordId"));
            Comment c = comment(r, 2, r.p("ordContent"));
            c.starLevel = (double) r.i("starLevel", 0);
            if (c.starLevel < 1 || c.starLevel > 5) throw new StubServer.Refused("请评分");
            comments.computeIfAbsent(o.id, k -> new ArrayList<>()).add(c);
            return true;
        });
        // M2: the order's comments (for reId when given), newest first
        s.on("/appMgr/orderComment/queryOrderPerson", r -> {
            AreaD.Order o = mine(orders, r.user(), r.need("ordId"));
            List<Comment> all = new ArrayList<>();
            for (Comment c : comments.getOrDefault(o.id, Collections.emptyList()))
                if (!r.has("reId") || r.p("reId").equals(c.reId) || c.reId == null) all.add(0, c);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appraise", r.page(all));
            d.put("personList", persons(st, o.id));
            d.put("after", false);
            d.put("before", false);
            d.put("isStar", all.stream().noneMatch(c -> c.isFisrt == 2));
            d.put("ableAppraise", true);
            return d;
        });
        // M4: the staff of the order that can be commented on (store.map("orderPersons"), filled by the service areas)
        s.on("/appMgr/orderComment/getPersonalByOrder", r ->
                Collections.singletonMap("personals", persons(st, r.need("orderId"))));

        // O14: apply for after-sale with up to 4 pictures
        s.on("/appMgr/order/afterSaleOrder", r -> {
            User u = r.user();
            AreaD.Order o = mine(orders, u, r.need("orderId"));
            for (AfterSale a : afterSales) if (a.orderId.equals(o.id)) throw new StubServer.Refused("该订单已申请售后");
            AfterSale a = new AfterSale();
            a.aslesId = String.valueOf(st.nextId());
            a.orderId = o.id;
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
        // O7: the orders with an after-sale application, newest first (MOrderItemData with aslesId)
        s.on("/appMgr/order/queryAfterSales", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = afterSales.size() - 1; i >= 0; i--) {
                AfterSale a = afterSales.get(i);
                AreaD.Order o = a.userId == u.userId ? find(orders, a.orderId) : null;
                if (o == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("aslesId", a.aslesId);
                m.put("cateType", 3);
                m.put("orderStatusName", "0".equals(a.auditFlag) ? "售后审核中" : "售后已处理");
                m.put("productName", o.items.isEmpty() ? "" : o.items.get(0).get("productName"));
                m.put("startTime", a.createTime);
                m.put("totalPay", o.total.toPlainString());
                out.add(m);
            }
            return r.page(out);
        });
        // O15: one after-sale application
        s.on("/appMgr/order/loadAfter", r -> {
            String id = r.need("aslesId");
            for (AfterSale a : afterSales) {
                if (!a.aslesId.equals(id)) continue;
                AreaD.Order o = find(orders, a.orderId);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("orderCode", o == null ? a.orderId : o.orderNum);
                d.put("afterSalesKind", a.reason);
                d.put("auditFlag", a.auditFlag);
                if (o != null && o.paid.signum() > 0) {
                    Map<String, Object> pay = new LinkedHashMap<>();
                    pay.put("remark", o.paidInfo);
                    pay.put("value", o.paid.toPlainString());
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

    @SuppressWarnings("unchecked")
    static List<Object> persons(Store st, String orderId) {
        Map<String, List<Object>> m = st.map("orderPersons");
        return m.getOrDefault(orderId, new ArrayList<>());
    }

    static String account(Map<String, String> accounts, String id) {
        String orderId = accounts.get(id);
        if (orderId == null) throw new StubServer.Refused("支付单不存在");
        return orderId;
    }

    /** The goods order (AreaD.Order; the list also holds area E's service orders) with this id, or null. */
    static AreaD.Order find(List<Object> orders, String id) {
        for (Object o : orders) if (o instanceof AreaD.Order && ((AreaD.Order) o).id.equals(id)) return (AreaD.Order) o;
        return null;
    }

    static AreaD.Order mine(List<Object> orders, User u, String id) {
        AreaD.Order o = find(orders, id);
        if (o == null || o.userId != u.userId) throw new StubServer.Refused("订单不存在");
        return o;
    }

    static AreaD.Order byId(List<Object> orders, String id) {
        AreaD.Order o = find(orders, id);
        if (o == null) throw new StubServer.Refused("订单不存在");
        return o;
    }
}
