// Backend stand-in's state, in memory: accounts, one points ledger, settings, games, bids, results,
// notifications and the sign-in codes (OTP) its sign-in stand-in sends.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

public final class State {
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final Map<String, String> settings = new LinkedHashMap<>();
    public final List<Game> games = new ArrayList<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<Map<String, Object>> notifications = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    /** Orders of the payment gateway stand-in (a billing service): unpaid until a test calls markPaid. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Random random = new Random();

    public static final class Account {
        public String mobile, name, password, pin, token, referralCode, referredBy;
        /** Anything else a screen stores for the user (email, UPI ids, bank details ...). */
        public final Map<String, String> profile = new HashMap<>();
    }

    public static final class Order {
        public String id, mobile, gateway;
        public long amount;
        public boolean paid, credited;
    }

    /** The gateway stand-in's own call, for tests: the customer has paid the order. */
    public void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    public static final class Entry {
        public String mobile, note;
        public long amount, time;
    }

    public static final class Game {
        public int id;
        public String name, kind;
        public long openTime, closeTime;
        public String result;

        public boolean isOpen() {
            long now = System.currentTimeMillis();
            return now >= openTime && now < closeTime;
        }
    }

    public static final class Bid {
        public int id, gameId;
        public String mobile, type, digit, status = "pending";
        public long points, time, win;
    }

    State() {
        Properties p = new Properties();
        try (InputStream in = State.class.getResourceAsStream("seed.properties")) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        for (String key : p.stringPropertyNames()) {
            String v = p.getProperty(key);
            if (key.startsWith("game.")) {
                // game.<id>=<name>|<kind>|<opens, minutes from now>|<closes, minutes from now>
                String[] f = v.split("\\|");
                Game g = new Game();
                g.id = Integer.parseInt(key.substring(5));
                g.name = f[0];
                g.kind = f[1];
                g.openTime = now + Long.parseLong(f[2]) * 60_000;
                g.closeTime = now + Long.parseLong(f[3]) * 60_000;
                games.add(g);
            } else if (key.startsWith("notice.")) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("title", v.split("\\|")[0]);
                n.put("message", v.split("\\|")[1]);
                notifications.add(n);
            } else {
                settings.put(key, v);
            }
        }
        games.sort((a, b) -> a.id - b.id);
        declareResults();
    }

    public static Map<String, Object> reply(String code, String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The rate rows of the bid types, as the app shows them (cost-earning): cost_amount points win rate.<type>. */
    public List<Object> rates(String... types) {
        List<Object> rows = new ArrayList<>();
        for (String t : types) {
            rows.add(map("id", String.valueOf(rows.size() + 1), "name", t, "cost_amount", settings.get("cost_amount"), "earning_amount", settings.get("rate." + t)));
        }
        return rows;
    }

    public static Map<String, Object> ok(String message) {
        return reply("100", "success", message);
    }

    public static Map<String, Object> fail(String message) {
        return reply("101", "error", message);
    }

    /** The reply to a missing, unknown or signed-out token. */
    public static Map<String, Object> expired() {
        return reply("505", "error", "Session expired, please sign in again");
    }

    public Account account(String mobile) {
        return accounts.get(mobile);
    }

    public Account register(String mobile, String name, String referredBy) {
        Account a = new Account();
        a.mobile = mobile;
        a.name = name;
        a.referralCode = "JV" + mobile.substring(Math.max(0, mobile.length() - 6));
        if (referredBy != null && !referredBy.isEmpty()) {
            for (Account other : accounts.values()) {
                if (referredBy.equalsIgnoreCase(other.referralCode)) a.referredBy = other.mobile;
            }
        }
        accounts.put(mobile, a);
        credit(mobile, Long.parseLong(settings.getOrDefault("signup_bonus", "0")), "Sign-up bonus");
        if (a.referredBy != null) credit(a.referredBy, Long.parseLong(settings.getOrDefault("referral_bonus", "0")), "Referral bonus " + mobile);
        return a;
    }

    public Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) return a;
        }
        return null;
    }

    /** Signs the account in: a new token replaces the old one. */
    public String signIn(Account a) {
        a.token = UUID.randomUUID().toString();
        return a.token;
    }

    /** The sign-in stand-in: makes a code for the number and logs it. */
    public String sendOtp(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, code);
        System.out.println("[backend] OTP for " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the number (the sign-in stand-in's own call, for tests). */
    public String otp(String mobile) {
        return otps.get(mobile);
    }

    public boolean checkOtp(String mobile, String code) {
        return code != null && code.equals(otps.get(mobile));
    }

    public long balance(String mobile) {
        long sum = 0;
        for (Entry e : ledger) {
            if (e.mobile.equals(mobile)) sum += e.amount;
        }
        return sum;
    }

    public void credit(String mobile, long amount, String note) {
        if (amount == 0) return;
        Entry e = new Entry();
        e.mobile = mobile;
        e.amount = amount;
        e.note = note;
        e.time = System.currentTimeMillis();
        ledger.add(e);
    }

    /** Takes the points if the balance covers them. */
    public boolean debit(String mobile, long amount, String note) {
        if (amount <= 0 || balance(mobile) < amount) return false;
        credit(mobile, -amount, note);
        return true;
    }

    public List<Entry> entries(String mobile) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : ledger) {
            if (e.mobile.equals(mobile)) list.add(e);
        }
        return list;
    }

    public Game game(int id) {
        for (Game g : games) {
            if (g.id == id) return g;
        }
        return null;
    }

    /**
     * Declares a result for every closed game, settles its bids (a winning bid gets its points times its
     * type's rate, earning per cost_amount) and opens the game again for the next day. A Gali / Desawar
     * result is two digits, a Starline one a panna and its digit.
     */
    public void declareResults() {
        long now = System.currentTimeMillis();
        for (Game g : games) {
            if (g.closeTime > now) continue;
            g.result = g.kind.equals("starline") ? panna() : String.format("%02d", random.nextInt(100));
            for (Bid b : bids) {
                if (b.gameId != g.id || !b.status.equals("pending")) continue;
                boolean won = "left_digit".equals(b.type) || b.digit.length() == 3 ? g.result.startsWith(b.digit) : g.result.endsWith(b.digit);
                b.status = won ? "win" : "loss";
                if (won) {
                    b.win = b.points * Long.parseLong(settings.get("rate." + b.type)) / Long.parseLong(settings.get("cost_amount"));
                    credit(b.mobile, b.win, "Win " + g.name);
                }
            }
            g.openTime += 86_400_000L;
            g.closeTime += 86_400_000L;
        }
    }

    /** A Starline result, e.g. "128-1": three digits in rising order (0 counts as 10), then their sum mod 10. */
    private String panna() {
        int[] d = random.ints(3, 1, 11).sorted().toArray();
        return "" + d[0] % 10 + d[1] % 10 + d[2] % 10 + "-" + (d[0] + d[1] + d[2]) % 10;
    }
}
