// Backend stand-in: the endpoints of the Gebo side's jobs (see Backend.java): info, daily bonus, add fund
// (a paid order of the gateway stand-in), withdraw, wallet balance, transactions, profile, leaderboard.
package backend;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.State.map;

final class GeboEndpoints {
    static void register(Backend b) {
        State s = b.state;
        b.route("get_gebo_info.php", r -> map("status", "success", "info_text", s.settings.get("gebo_info")));
        b.route("getBonusStatus.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            return map("status", "success", "bonus", dailyBonus(s), "claimed", claimedToday(s, a) ? 1 : 0);
        });
        b.route("claimBonus.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            if (claimedToday(s, a)) return State.fail("Bonus already claimed today");
            s.credit(a.mobile, dailyBonus(s), "Daily bonus");
            Map<String, Object> m = State.ok("₹" + dailyBonus(s) + " bonus added");
            m.put("bonus", dailyBonus(s));
            m.put("balance", s.balance(a.mobile));
            return m;
        });
        b.route("addFund.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            State.Order o = s.orders.get(r.param("order_id", ""));
            if (o == null || !o.mobile.equals(a.mobile)) return State.fail("Order not found");
            if (!o.paid) return State.fail("Payment not received");
            if (o.credited) return State.fail("Payment already added");
            o.credited = true;
            s.credit(a.mobile, o.amount, "Gebo deposit " + o.id);
            return State.ok("₹" + o.amount + " added to your wallet");
        });
        b.route("gebo_withdraw_request.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            long amount = r.number("amount");
            long min = Long.parseLong(s.settings.get("min_withdraw")), max = Long.parseLong(s.settings.get("max_withdraw"));
            if (amount < min || amount > max) return State.fail("Withdraw amount must be between " + min + " and " + max);
            String method = r.param("method", "");
            if (method.equals("bank")) {
                for (String f : new String[]{"bank_name", "holder_name", "account_no", "ifsc"}) {
                    if (r.param(f, "").trim().isEmpty()) return State.fail("Enter complete bank details");
                }
            } else if (List.of("paytm", "gpay", "phonepe").contains(method)) {
                if (!r.param("upi_mobile", "").trim().matches("\\d{10}")) return State.fail("Enter a valid mobile number");
            } else {
                return State.fail("Select withdraw method");
            }
            if (!s.debit(a.mobile, amount, "Withdraw " + method)) return State.fail("Insufficient balance");
            return State.ok("Withdraw request of ₹" + amount + " submitted");
        });
        b.route("gebo_wallet_balance.php", r -> {
            State.Account a = r.account();
            return a == null ? map("success", false) : map("success", true, "winning", String.valueOf(s.balance(a.mobile)));
        });
        b.route("gebo_transaction_history.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy"), time = new SimpleDateFormat("hh:mm a");
            List<Object> rows = new ArrayList<>();
            for (State.Entry e : s.entries(a.mobile)) {
                String note = e.note.toLowerCase();
                String type = e.amount < 0 ? (note.contains("withdraw") ? "WITHDRAW" : "LOSS")
                        : isWin(e) ? "WIN" : note.contains("bonus") ? "BONUS" : "DEPOSIT";
                rows.add(0, map("type", type, "amount", String.valueOf(Math.abs(e.amount)), "remark", e.note,
                        "date", date.format(new Date(e.time)), "time", time.format(new Date(e.time))));
            }
            Map<String, Object> m = State.ok("Transactions");
            m.put("data", rows);
            return m;
        });
        b.route("gebo_leaderboard.php", r -> {
            String type = r.param("type", "all");
            long from = type.equals("all") ? 0 : LocalDate.now().minusDays(type.equals("weekly") ? 6 : 0)
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            Map<String, Long> wins = new HashMap<>();
            for (State.Entry e : s.ledger) {
                if (e.time >= from && e.amount > 0 && isWin(e)) wins.merge(e.mobile, e.amount, Long::sum);
            }
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(wins.entrySet());
            ranked.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : ranked) {
                rows.add(map("rank", String.valueOf(rows.size() + 1), "username", s.account(e.getKey()).name,
                        "total_win", String.valueOf(e.getValue()), "profile", ""));
            }
            Map<String, Object> m = State.ok(type + " leaderboard");
            m.put("data", rows);
            return m;
        });
    }

    private static long dailyBonus(State s) {
        return Long.parseLong(s.settings.getOrDefault("daily_bonus", "0"));
    }

    /** Whether the account has today's daily bonus in the ledger. */
    private static boolean claimedToday(State s, State.Account a) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (State.Entry e : s.entries(a.mobile)) {
            if (e.time >= today && e.note.equals("Daily bonus")) return true;
        }
        return false;
    }

    /** A win credited by a game ("Win Gali", "Picture game win #12"). */
    private static boolean isWin(State.Entry e) {
        return e.note.toLowerCase().matches("(.*\\W)?win(\\W.*)?");
    }
}
