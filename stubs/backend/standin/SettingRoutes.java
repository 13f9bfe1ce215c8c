/*
 * Stand-in for the server's account billing and settings side: balances and bills, package
 * products and each user's package, recharge products, Alipay orders and recharge records,
 * feedback and traffic statistics. All kept in memory per user and changed as requests come.
 * An order is paid only when the payment for it is on record, and no payment is unless a test
 * records one: its status query then marks it paid and raises the balance; an order without one
 * is reported cancelled, as the payer cancelled it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingRoutes {

    static final class Account {
        double balance, monthBill;
        int packageType, productId, newType, newProductId;
        final Map<String, Map<String, Object>> historyBills = new LinkedHashMap<>();
        final List<Map<String, Object>> records = new ArrayList<>();
        final Map<String, JsonObject> traffic = new LinkedHashMap<>();
    }

    static final class Order {
        int id, userId, rechargedUserId, status;
        double money, paidMoney;
    }

    static final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    static final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    static final List<JsonObject> feedbacks = new ArrayList<>();
    /** The ids of the orders whose payment came in. */
    static final Set<Integer> payments = ConcurrentHashMap.newKeySet();
    static int nextOrderId = 7001;

    static Account account(int userId) {
        return accounts.computeIfAbsent(userId, k -> new Account());
    }

    /** The server's bookkeeping: money paid in at the counter, for a start or a test. */
    public static void credit(int userId, double money) {
        account(userId).balance += money;
    }

    /** The payment service's notice that an order was paid, for a test alone. */
    public static void recordPayment(int orderId) {
        payments.add(orderId);
    }

    /** The feedback posts received, as the client sent them. */
    public static List<JsonObject> feedbacks() {
        return feedbacks;
    }

    static Map<String, Object> product1(int id, String name, float rent, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("Name", name);
        m.put("Period", 30);
        m.put("Rent", rent);
        m.put("Text", count);
        m.put("Audio", count);
        m.put("Call", count / 10);
        m.put("Img", count / 2);
        m.put("TextRate", 0.1f);
        m.put("ImgRate", 0.5f);
        m.put("AudioRate", 0.2f);
        m.put("CallRate", 1f);
        m.put("status", 1);
        return m;
    }

    static Map<String, Object> product2(int id, String name, float rent, float inside) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("Name", name);
        m.put("Period", 30);
        m.put("Rent", rent);
        m.put("InsideMoney", inside);
        m.put("InsideTextRate", 0.05f);
        m.put("InsideImgRate", 0.2f);
        m.put("InsideAudioRate", 0.1f);
        m.put("Call", 10);
        m.put("TextRate", 0.1f);
        m.put("ImgRate", 0.5f);
        m.put("AudioRate", 0.2f);
        m.put("CallRate", 1f);
        m.put("status", 1);
        return m;
    }

    static final List<Map<String, Object>> PRODUCTS1 = new ArrayList<>();
    static final List<Map<String, Object>> PRODUCTS2 = new ArrayList<>();
    static final List<Map<String, Object>> RECHARGE = new ArrayList<>();

    static {
        PRODUCTS1.add(product1(1, "Basic", 20f, 100));
        PRODUCTS1.add(product1(2, "Plus", 50f, 500));
        PRODUCTS2.add(product2(11, "Flex", 30f, 25f));
        for (int[] p : new int[][] {{1, 50}, {2, 100}, {3, 200}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", p[0]);
            m.put("Money", p[1]);
            m.put("PaidMoney", p[1]);
            RECHARGE.add(m);
        }
    }

    static Map<String, Object> product(int type, int id) {
        for (Map<String, Object> m : type == 1 ? PRODUCTS1 : PRODUCTS2) {
            if (((Integer) m.get("Id")) == id) return m;
        }
        return null;
    }

    static Map<String, Object> userPackage(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> p = product(a.packageType, a.productId);
        m.put("PackageType", a.packageType);
        m.put("PackageProductId", a.productId);
        Map<String, Object> rest = new LinkedHashMap<>();
        if (a.packageType == 1) {
            m.put("PackageProduct1Data", p);
            rest.put("TextRest", p.get("Text"));
            rest.put("AudioRest", p.get("Audio"));
            rest.put("ImgRest", p.get("Img"));
            rest.put("CallRest", p.get("Call"));
            m.put("PackageRest1Data", rest);
        } else {
            m.put("PackageProduct2Data", p);
            rest.put("InsideMoneyRest", p.get("InsideMoney"));
            rest.put("OutsizeMoneyRest", 0f);
            rest.put("CallRest", p.get("Call"));
            m.put("PackageRest2Data", rest);
        }
        Map<String, Object> next = a.newType == 0 ? null : product(a.newType, a.newProductId);
        m.put("NewPackageFlag", next == null ? 0 : 1);
        m.put("NewPackageName", next == null ? null : next.get("Name"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        end.set(Calendar.DAY_OF_MONTH, 1);
        m.put("ExpireTime", end.getTimeInMillis() / 1000);
        return m;
    }

    static Map<String, Object> bill(int userId, int year, int month, Account a, double total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", 0);
        m.put("UserId", userId);
        m.put("TotalMoney", total);
        m.put("Rent", total);
        m.put("year", year);
        m.put("month", month);
        return m;
    }

    static Map<String, Object> usageSum(int userId, String month) {
        Map<String, Object> sum = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : account(userId).traffic.entrySet()) {
            if (!e.getKey().equals(month) && !e.getKey().startsWith(month + "-")) continue;
            for (Map.Entry<String, JsonElement> f : e.getValue().entrySet()) {
                if (f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber()) {
                    Number n = (Number) sum.getOrDefault(f.getKey(), 0L);
                    sum.put(f.getKey(), n.longValue() + f.getValue().getAsLong());
                }
            }
        }
        sum.put("Time", month);
        return sum;
    }

    static void install(Backend b) {
        b.route("Bill/GetBillAndBalance/(\\d+)", (m, body, ex) -> {
            int uid = Integer.parseInt(m.group(1));
            if (!b.users.containsKey(uid)) return new Backend.Reply(2, null);
            Account a = account(uid);
            Calendar now = Calendar.getInstance();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Bill", a.monthBill);
            r.put("Balance", a.balance);
            r.put("MonthBill", bill(uid, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, a, a.monthBill));
            return r;
        });
        b.route("Bill/GetHistoryBill/(\\d+)/(\\d+)/(\\d+)", (m, body, ex) -> {
            Map<String, Object> h = account(Integer.parseInt(m.group(1))).historyBills.get(m.group(2) + "-" + m.group(3));
            return h == null ? new Backend.Reply(1, null) : h;
        });
        b.route("PackageProduct/GetPackageProduct1List", (m, body, ex) -> PRODUCTS1);
        b.route("PackageProduct/GetPackageProduct2List", (m, body, ex) -> PRODUCTS2);
        b.route("PackageProduct/GetPackageProduct(\\d)/(\\d+)", (m, body, ex) -> {
            Map<String, Object> p = product(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            return p == null ? new Backend.Reply(1, null) : p;
        });
        b.route("Package/GetUserPackage/(\\d+)", (m, body, ex) -> {
            Account a = account(Integer.parseInt(m.group(1)));
            return a.packageType == 0 ? new Backend.Reply(1, null) : userPackage(a);
        });
        b.route("Package/ModifyPackage/(\\d+)/(\\d+)/(\\d+)", (m, body, ex) -> {
            int uid = Integer.parseInt(m.group(1));
            int type = Integer.parseInt(m.group(2));
            int id = Integer.parseInt(m.group(3));
            Map<String, Object> p = product(type, id);
            if (p == null) return new Backend.Reply(1, null);
            Account a = account(uid);
            double rent = ((Number) p.get("Rent")).doubleValue();
            if (a.balance < rent) return new Backend.Reply(11, null);
            a.balance -= rent;
            a.monthBill += rent;
            if (a.packageType == 0) {
                a.packageType = type;
                a.productId = id;
                b.publish("C/A/" + uid + "/0", Backend.notice(0x15, new byte[] {0, 1}), 1);
            } else {
                a.newType = type;
                a.newProductId = id;
            }
            return null;
        });
        b.route("Recharge/GetRechargeProductList", (m, body, ex) -> RECHARGE);
        b.route("Recharge/Recharge/(\\d+)/(\\d+)/(\\d+)/(\\d+)", (m, body, ex) -> {
            Map<String, Object> p = null;
            for (Map<String, Object> r : RECHARGE) if (r.get("Id").equals(Integer.parseInt(m.group(3)))) p = r;
            if (p == null || !b.users.containsKey(Integer.parseInt(m.group(2)))) return new Backend.Reply(2, null);
            if (!"0".equals(m.group(4))) return new Backend.Reply(1, null);
            Order o = new Order();
            o.id = nextOrderId++;
            o.userId = Integer.parseInt(m.group(1));
            o.rechargedUserId = Integer.parseInt(m.group(2));
            o.money = ((Number) p.get("Money")).doubleValue();
            o.paidMoney = ((Number) p.get("PaidMoney")).doubleValue();
            orders.put(o.id, o);
            String biz = "{\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + o.paidMoney
                    + "\",\"subject\":\"recharge\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            return "app_id=2016000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        });
        b.route("Order/GetOrderStatus/(\\d+)/(\\d+)", (m, body, ex) -> {
            Order o = orders.get(Integer.parseInt(m.group(2)));
            if (o == null) return new Backend.Reply(2, null);
            if (o.status == 0 && payments.contains(o.id)) {
                o.status = 1;
                account(o.rechargedUserId).balance += o.money;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Id", o.id);
                r.put("RechargeTime", System.currentTimeMillis());
                r.put("RechargeMoney", o.money);
                r.put("RechargePaidMoney", o.paidMoney);
                r.put("RechargeChannel", 0);
                account(o.rechargedUserId).records.add(r);
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("Status", o.status == 0 ? 3 : o.status);
            return s;
        });
        b.route("Order/CancelOrder/(\\d+)/(\\d+)", (m, body, ex) -> {
            Order o = orders.get(Integer.parseInt(m.group(2)));
            if (o == null) return new Backend.Reply(2, null);
            if (o.status == 0) o.status = 3;
            return null;
        });
        b.route("Recharge/GetRechargeRecordList/(\\d+)/(\\d+)/(\\d+)", (m, body, ex) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (Map<String, Object> r : account(Integer.parseInt(m.group(1))).records) {
                c.setTimeInMillis((Long) r.get("RechargeTime"));
                if (c.get(Calendar.YEAR) == Integer.parseInt(m.group(2))
                        && c.get(Calendar.MONTH) + 1 == Integer.parseInt(m.group(3))) out.add(r);
            }
            return out;
        });
        b.route("Feedback/AddFeedback", (m, body, ex) -> {
            feedbacks.add(new JsonParser().parse(body).getAsJsonObject());
            return null;
        });
        b.route("TrafficSat/AddTrafficSat/(\\d+)", (m, body, ex) -> {
            Account a = account(Integer.parseInt(m.group(1)));
            JsonArray list = new JsonParser().parse(body).getAsJsonArray();
            for (JsonElement e : list) a.traffic.put(e.getAsJsonObject().get("Time").getAsString(), e.getAsJsonObject());
            return null;
        });
        b.route("TrafficSat/GetTrafficSatList/(\\d+)/([\\d-]+)", (m, body, ex) ->
                usageSum(Integer.parseInt(m.group(1)), m.group(2)));
    }
}
