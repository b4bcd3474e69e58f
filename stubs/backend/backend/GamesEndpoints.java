// Backend stand-in: the endpoints of the Gali / Desawar and Starline games (see Backend.java): the
// result chart (and the chart pages the game lists link to), the game rates, placing bids (debited
// from the ledger), bid history and won history.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.map;

final class GamesEndpoints {
    static void register(Backend b) {
        State s = b.state;
        b.route("gali_desawar_chart.php", r -> {
            if (r.account() == null) return State.expired();
            s.declareResults();
            List<Object> games = new ArrayList<>();
            Map<String, Object> today = new LinkedHashMap<>();
            for (State.Game g : s.games) {
                if (g.kind.equals("starline")) continue;
                games.add(map("name", g.name));
                today.put(g.name, g.result == null ? "XX" : g.result);
            }
            Map<String, Object> m = State.ok("Chart");
            m.put("data", map("games", games, "chart", map(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), today)));
            return m;
        });
        b.route("chart", r -> chartPage(s, false));
        b.route("starline-chart", r -> chartPage(s, true));
        b.route("gali_desawar_rates.php", r -> {
            if (r.account() == null) return State.expired();
            Map<String, Object> m = State.ok("Game rates");
            m.put("data", s.rates("jodi_digit", "left_digit", "right_digit"));
            return m;
        });
        b.route("gali_desawar_place_bid.php", r -> placeBids(s, r, false));
        b.route("starline_place_bid.php", r -> placeBids(s, r, true));
        b.route("gali_desawar_bid_history.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            s.declareResults();
            List<Object> rows = new ArrayList<>();
            for (State.Bid bid : s.bids) {
                State.Game g = s.game(bid.gameId);
                if (!bid.mobile.equals(a.mobile) || g.kind.equals("starline")) continue;
                boolean jodi = bid.type.equals("jodi_digit"), left = bid.type.equals("left_digit");
                rows.add(map("id", String.valueOf(bid.id), "game_id", String.valueOf(g.id), "game_name", g.name,
                        "left_digit", jodi ? bid.digit.substring(0, 1) : left ? bid.digit : "",
                        "right_digit", jodi ? bid.digit.substring(1) : left ? "" : bid.digit,
                        "game_type", bid.type, "bid_points", String.valueOf(bid.points), "win_points", String.valueOf(bid.win),
                        "result_status", bid.status.toUpperCase(), "won", bid.status.equals("win") ? "1" : "0",
                        "bidded_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bid.time))));
            }
            Map<String, Object> m = State.ok(rows.isEmpty() ? "No bids yet" : "Bid history");
            m.put("code", 100);
            m.put("data", rows);
            return m;
        });
        b.route("gali_desawar_win_history.php", r -> wins(s, r, false));
        b.route("starline_win_history.php", r -> wins(s, r, true));
    }

    /** Checks every bid, then takes their total from the balance in one go. */
    private static Object placeBids(State s, Backend.Req r, boolean starline) {
        State.Account a = r.account();
        if (a == null) return State.expired();
        State.Game g = s.game(Integer.parseInt(r.param("game_id", "0")));
        if (g == null || g.kind.equals("starline") != starline) return State.fail("No such game");
        if (!g.isOpen()) return State.fail(g.name + " is closed for bids");
        JsonArray list = new Gson().fromJson(r.param("bids", "[]"), JsonArray.class);
        if (list.isEmpty()) return State.fail("No bids");
        long total = 0;
        List<State.Bid> bids = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            State.Bid bid = new State.Bid();
            bid.type = text(o, "game_type");
            bid.digit = starline ? (bid.type.equals("single_digit") ? text(o, "digit") : text(o, "panna"))
                    : text(o, "left_digit") + text(o, "right_digit");
            long points;
            try {
                points = Long.parseLong(text(o, "bid_points"));
            } catch (NumberFormatException ex) {
                return State.fail("Enter the points of every bid");
            }
            long min = Long.parseLong(s.settings.get("min_bid")), max = Long.parseLong(s.settings.get("max_bid"));
            if (points < min || points > max) return State.fail("Bids must be between " + min + " and " + max + " points");
            int digits = bid.type.equals("jodi_digit") ? 2 : bid.type.equals("single_digit") || bid.type.equals("left_digit") || bid.type.equals("right_digit") ? 1 : 3;
            if (!bid.digit.matches("[0-9]{" + digits + "}")) return State.fail("Invalid digit " + bid.digit);
            bid.points = points;
            total += points;
            bids.add(bid);
        }
        if (!s.debit(a.mobile, total, "Bid " + g.name)) return State.fail("Insufficient balance");
        for (State.Bid bid : bids) {
            bid.id = s.bids.size() + 1;
            bid.gameId = g.id;
            bid.mobile = a.mobile;
            bid.time = System.currentTimeMillis();
            s.bids.add(bid);
        }
        Map<String, Object> m = State.ok("Bid placed successfully");
        m.put("available_points", String.valueOf(s.balance(a.mobile)));
        return m;
    }

    /** The won bids of the account between from_date and to_date (yyyy-MM-dd, both included). */
    private static Object wins(State s, Backend.Req r, boolean starline) {
        State.Account a = r.account();
        if (a == null) return State.expired();
        s.declareResults();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long from, to;
        try {
            from = day.parse(r.param("from_date", "2000-01-01")).getTime();
            to = day.parse(r.param("to_date", "2100-01-01")).getTime() + 86_400_000L;
        } catch (ParseException e) {
            return State.fail("Invalid date");
        }
        List<Object> rows = new ArrayList<>();
        for (State.Bid bid : s.bids) {
            State.Game g = s.game(bid.gameId);
            if (!bid.mobile.equals(a.mobile) || !bid.status.equals("win") || g.kind.equals("starline") != starline
                    || bid.time < from || bid.time >= to) continue;
            rows.add(map("game_name", g.name, "game_type", bid.type, "digit", bid.digit, "bid_points", String.valueOf(bid.points),
                    "win_points", String.valueOf(bid.win), "won_at", day.format(new Date(bid.time))));
        }
        Map<String, Object> m = rows.isEmpty() ? State.fail("No wins in these dates") : State.ok("Won history");
        m.put("data", rows);
        return m;
    }

    /** A chart page: each game of the list with its last result. */
    private static String chartPage(State s, boolean starline) {
        s.declareResults();
        StringBuilder html = new StringBuilder("<html><body><table>");
        for (State.Game g : s.games) {
            if (g.kind.equals("starline") == starline) html.append("<tr><td>" + g.name + "</td><td>" + (g.result == null ? "**" : g.result) + "</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
