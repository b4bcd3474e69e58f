// Backend stand-in: the endpoints of the picture game (see Backend.java).
// One table runs round after round. A round lasts picture_round_seconds (setting,
// default 65); betting closes picture_close_seconds (default 5) before its end. When a round has
// ended the stand-in decides its card: the card with the least total stake (ties drawn at random);
// bets on it win stake x picture_rate (default 10), credited to the ledger.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PictureEndpoints {
    static final int CARDS = 12, SHEET = 24;

    static final class Round {
        int tableNo;
        long start;
        int winningCard; // 1-based, 0 while the round runs
        final Map<String, long[]> stakes = new HashMap<>(); // mobile -> stake per card (index 1..12)
    }

    private final State state;
    private final Map<Integer, Round> rounds = new HashMap<>();
    private final List<Integer> results = new ArrayList<>();
    private Round current;

    private PictureEndpoints(State state) {
        this.state = state;
    }

    static void register(Backend b) {
        PictureEndpoints p = new PictureEndpoints(b.state);
        b.route("getCurrentRound.php", req -> req.account() == null ? State.expired() : p.roundReply());
        b.route("getRoundDetails.php", req -> p.roundReply());
        b.route("getRecentResults.php", req -> p.recentResults());
        b.route("placeBet.php", p::placeBet);
        b.route("getBetStatus.php", p::betStatus);
    }

    private int setting(String key, int fallback) {
        return Integer.parseInt(state.settings.getOrDefault(key, String.valueOf(fallback)));
    }

    private long end(Round r) {
        return r.start + setting("picture_round_seconds", 65) * 1000L;
    }

    /** The running round; ended rounds are settled first and a new one starts (on a whole second). */
    private Round current() {
        long now = System.currentTimeMillis();
        if (current != null && now >= end(current)) {
            settle(current);
            current = null;
        }
        if (current == null) {
            current = new Round();
            current.tableNo = 1001 + rounds.size();
            current.start = now - now % 1000;
            rounds.put(current.tableNo, current);
        }
        return current;
    }

    private void settle(Round r) {
        long[] totals = new long[CARDS + 1];
        for (long[] s : r.stakes.values()) {
            for (int c = 1; c <= CARDS; c++) totals[c] += s[c];
        }
        List<Integer> least = new ArrayList<>();
        for (int c = 1; c <= CARDS; c++) {
            if (least.isEmpty() || totals[c] < totals[least.get(0)]) least.clear();
            if (least.isEmpty() || totals[c] == totals[least.get(0)]) least.add(c);
        }
        r.winningCard = least.get(state.random.nextInt(least.size()));
        results.add(r.winningCard);
        long rate = setting("picture_rate", 10);
        for (Map.Entry<String, long[]> e : r.stakes.entrySet()) {
            state.credit(e.getKey(), e.getValue()[r.winningCard] * rate, "Picture game win #" + r.tableNo);
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private Map<String, Object> roundReply() {
        Round r = current();
        Map<String, Object> m = State.ok("Current round");
        m.put("table_no", String.valueOf(r.tableNo));
        m.put("round_duration", String.valueOf(setting("picture_round_seconds", 65)));
        m.put("betting_close_at", String.valueOf(setting("picture_close_seconds", 5)));
        m.put("round_start_time", time(r.start));
        m.put("server_time", time(System.currentTimeMillis()));
        return m;
    }

    /** The results of the scratch sheet in use (24 per sheet), oldest first. */
    private Map<String, Object> recentResults() {
        current();
        int position = results.size() % SHEET;
        List<Map<String, String>> data = new ArrayList<>();
        for (int card : results.subList(results.size() - position, results.size())) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("winning_card", String.valueOf(card));
            data.add(row);
        }
        Map<String, Object> m = State.ok("Recent results");
        m.put("scratch_position", String.valueOf(position));
        m.put("data", data);
        return m;
    }

    private Object placeBet(Backend.Req req) {
        State.Account a = req.account();
        if (a == null) return State.expired();
        Round r = current();
        long amount;
        int card;
        try {
            amount = Long.parseLong(req.param("amount", "0"));
            card = Integer.parseInt(req.param("card_id", "0"));
        } catch (NumberFormatException e) {
            return State.fail("Invalid bet");
        }
        if (!String.valueOf(r.tableNo).equals(req.param("table_no"))
                || System.currentTimeMillis() >= end(r) - setting("picture_close_seconds", 5) * 1000L) {
            return State.fail("Betting closed");
        }
        if (card < 1 || card > CARDS || amount <= 0) return State.fail("Invalid bet");
        if (!state.debit(a.mobile, amount, "Picture game bet #" + r.tableNo)) return State.fail("Low Balance");
        r.stakes.computeIfAbsent(a.mobile, k -> new long[CARDS + 1])[card] += amount;
        Map<String, Object> m = State.ok("Bet placed");
        m.put("table_no", String.valueOf(r.tableNo));
        m.put("available_points", String.valueOf(state.balance(a.mobile)));
        return m;
    }

    private Object betStatus(Backend.Req req) {
        State.Account a = req.account();
        if (a == null) return State.expired();
        current();
        Round r = rounds.get(Integer.valueOf(req.param("table_no", "0").replaceAll("\\D", "0")));
        if (r == null) return State.fail("No such round");
        if (r.winningCard == 0) return State.fail("Result pending");
        long[] s = r.stakes.getOrDefault(a.mobile, new long[CARDS + 1]);
        long total = 0;
        for (long v : s) total += v;
        long win = s[r.winningCard] * setting("picture_rate", 10);
        Map<String, Object> m = State.ok(win > 0 ? "You won" : "Result declared");
        m.put("result", win > 0 ? "win" : "lose");
        m.put("win_amount", String.valueOf(win));
        m.put("winning_card", String.valueOf(r.winningCard));
        m.put("table_no", String.valueOf(r.tableNo));
        m.put("total_bid", String.valueOf(total));
        m.put("available_points", String.valueOf(state.balance(a.mobile)));
        return m;
    }
}
