// Backend stand-in: the endpoints of the main wallet's jobs (see Backend.java): add coins through the
// payment gateway stand-in (also used by the Gebo add-fund screen), withdraw, statement, transfer, UPI id.
package backend;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.map;

final class WalletEndpoints {
    static void register(Backend b) {
        State s = b.state;
        b.route("payment_switch.php", r -> map("status", true, "active_gateway", s.settings.getOrDefault("active_gateway", "pay0"),
                "pay0_api_key", "", "ekqr_api_key", "", "payupi_api_key", "", "imb_api_key", ""));
        b.route("get_deposit_bonus.php", r -> map("status", true, "bonus_percent", s.settings.get("bonus_percent")));
        b.route("ApiController/deposit_bonus_offer", r -> {
            String pct = s.settings.get("bonus_percent"), amount = r.param("amount", "0");
            return map("status", true, "hindi_text", "₹" + amount + " जोड़ने पर " + pct + "% बोनस",
                    "english_text", "Get " + pct + "% bonus on adding ₹" + amount);
        });
        b.route("video_settings.php", r -> map("status", true, "youtube_url", s.settings.get("youtube_url")));
        // The gateway: an order, its payment page on 127.0.0.1, and its status (credited once, when paid).
        for (String path : new String[]{"create_pay0_payment", "create_imb_payment", "createPayIndiaOrder", "create_payment"}) {
            b.route("ApiController/" + path, r -> createOrder(b, r, path));
        }
        b.route("pay.php", r -> "<html><body>Pay order " + r.param("order_id") + "</body></html>");
        b.route("ApiController/check_order_status", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            State.Order o = s.orders.get(r.param("order_id", ""));
            if (o == null || !o.mobile.equals(a.mobile)) return State.fail("Order not found");
            if (!o.paid) return State.reply("101", "pending", "Payment not received");
            String message = "Payment already added";
            if (!o.credited) {
                o.credited = true;
                s.credit(a.mobile, o.amount, "Deposit " + o.id);
                s.credit(a.mobile, o.amount * Long.parseLong(s.settings.getOrDefault("bonus_percent", "0")) / 100, "Deposit bonus " + o.id);
                message = "Payment successful, ₹" + o.amount + " added";
            }
            return points(State.ok(message), s, a);
        });
        b.route("withdraw_settings.php", r -> map("status", "success", "minextractcoins", s.settings.get("min_withdraw"),
                "maxextractcoins", s.settings.get("max_withdraw"), "withdraw_open_time", s.settings.get("withdraw_open_time") + ":00",
                "withdraw_close_time", s.settings.get("withdraw_close_time") + ":59"));
        b.route("withdraw_details.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            Map<String, Object> m = State.ok("Details");
            m.put("data", new LinkedHashMap<>(a.profile));
            return m;
        });
        b.route("withdraw_request.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            LocalTime now = LocalTime.now();
            if (now.isBefore(LocalTime.parse(s.settings.get("withdraw_open_time"))) || now.isAfter(LocalTime.parse(s.settings.get("withdraw_close_time")).withSecond(59))) {
                return State.fail("Withdraw time is not active");
            }
            long amount = r.number("amount");
            long min = Long.parseLong(s.settings.get("min_withdraw")), max = Long.parseLong(s.settings.get("max_withdraw"));
            if (amount < min || amount > max) return State.fail("Withdraw amount must be between " + min + " and " + max);
            String method = r.param("method", "");
            if (method.equals("bank_name")) {
                for (String f : new String[]{"bank_name", "account_no", "ifsc"}) {
                    if (r.param(f, "").isEmpty()) return State.fail("Enter complete bank details");
                }
                a.profile.put("bank_name", r.param("bank_name"));
                a.profile.put("bank_account_no", r.param("account_no"));
                a.profile.put("ifsc_code", r.param("ifsc"));
            } else if (method.equals("upi")) {
                if (r.param("upi_id", "").isEmpty()) return State.fail("Enter UPI ID");
                a.profile.put("upi_id", r.param("upi_id"));
            } else if (!method.equals("qr") || r.param("qr_url", "").isEmpty()) {
                return State.fail("Select withdraw method");
            }
            if (!s.debit(a.mobile, amount, "Withdraw " + method)) return State.fail("Insufficient balance");
            return points(State.ok("Withdraw request submitted"), s, a);
        });
        b.route("upload_qr.php", r -> {
            byte[] image = r.files.get("image");
            if (image == null || image.length == 0) return map("status", "error", "message", "No image received");
            String path = "uploads/qr_" + System.nanoTime() + ".jpg";
            b.route(path, q -> image);
            return map("status", "success", "message", "QR uploaded", "url", b.url() + path);
        });
        b.route("wallet_statement.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Object> rows = new ArrayList<>();
            long balance = 0;
            for (State.Entry e : s.entries(a.mobile)) {
                balance += e.amount;
                rows.add(map("trans_msg", e.note, "trans_type", e.amount >= 0 ? "credit" : "debit", "points", String.valueOf(Math.abs(e.amount)),
                        "balance_after", String.valueOf(balance), "created_at", f.format(new Date(e.time))));
            }
            Map<String, Object> m = State.ok(rows.isEmpty() ? "No transactions yet" : "Statement");
            m.put("data", map("available_points", String.valueOf(balance), "statement", rows,
                    "withdraw_open_time", s.settings.get("withdraw_open_time"), "withdraw_close_time", s.settings.get("withdraw_close_time")));
            return m;
        });
        b.route("verify_transfer.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            State.Account to = s.account(r.param("mobile", ""));
            if (to == null) return State.fail("No user with this mobile number");
            if (to == a) return State.fail("You cannot transfer to yourself");
            Map<String, Object> m = State.ok("User verified");
            m.put("data", map("name", to.name));
            return m;
        });
        b.route("transmit_coins.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            State.Account to = s.account(r.param("receiver", ""));
            long coins = r.number("coins");
            if (to == null || to == a) return State.fail("No user with this mobile number");
            if (coins <= 0) return State.fail("Enter valid points");
            if (!s.debit(a.mobile, coins, "Transfer to " + to.mobile)) return State.fail("Insufficient balance");
            s.credit(to.mobile, coins, "Transfer from " + a.mobile);
            return points(State.ok("₹" + coins + " sent to " + to.name), s, a);
        });
        b.route("update_upi.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            if (r.param("upi_id", "").trim().isEmpty()) return State.fail("Enter UPI ID");
            a.profile.put("upi_id", r.param("upi_id").trim());
            return State.ok("UPI ID updated");
        });
    }

    private static Object createOrder(Backend b, Backend.Req r, String path) {
        State s = b.state;
        State.Account a = r.account();
        if (a == null) return State.expired();
        long amount = r.number("amount");
        long min = Long.parseLong(s.settings.get("min_deposit")), max = Long.parseLong(s.settings.get("max_deposit"));
        if (amount < min) return State.fail("Minimum deposit is ₹" + min);
        if (amount > max) return State.fail("Maximum deposit is ₹" + max);
        State.Order o = new State.Order();
        o.id = "ORD" + (1000 + s.orders.size());
        o.mobile = a.mobile;
        o.gateway = path;
        o.amount = amount;
        s.orders.put(o.id, o);
        Map<String, Object> m = State.ok("Order created");
        m.put("data", path.equals("create_payment") ? map("txn_id", o.id, "payee_vpa", "merchant@upi", "payee_name", "Merchant", "note", "Add coins " + o.id)
                : map("order_id", o.id, "payment_url", b.url() + "api/pay.php?order_id=" + o.id));
        return m;
    }

    private static Map<String, Object> points(Map<String, Object> m, State s, State.Account a) {
        m.put("available_points", String.valueOf(s.balance(a.mobile)));
        return m;
    }
}
