// Backend stand-in: the endpoints of the dashboard's jobs (see Backend.java): user status, the Gali /
// Desawar and Starline lists (open and close times from State's games), the share settings with the
// home page's links and banners (a placeholder image it serves), the notice and the notifications.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.State.map;

final class DashboardEndpoints {
    static void register(Backend b) {
        State s = b.state;
        byte[] banner = placeholder();
        for (int i = 1; s.settings.containsKey("banner_img_" + i); i++) {
            b.route(s.settings.get("banner_img_" + i).substring(b.url().length()), r -> banner);
        }
        b.route("user_status.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            Map<String, Object> m = State.ok("Active");
            m.put("data", map("username", a.name, "available_points", String.valueOf(s.balance(a.mobile))));
            return m;
        });
        b.route("gali_desawar_list.php", r -> {
            if (r.account() == null) return State.expired();
            s.declareResults();
            Map<String, Object> m = State.ok("Games");
            m.put("data", map("gali_disawar_chart", b.url() + "chart", "galidesawarRates", s.rates("jodi_digit", "left_digit", "right_digit"),
                    "galiDesawarGame", games(s, "gali", "desawar"),
                    "minoffersumAmount", s.settings.get("min_bid"), "maxoffersumAmount", s.settings.get("max_bid")));
            return m;
        });
        b.route("starline_list.php", r -> {
            if (r.account() == null) return State.expired();
            s.declareResults();
            Map<String, Object> m = State.ok("Starline games");
            m.put("data", map("starlineChart", b.url() + "starline-chart", "starlineRates",
                    s.rates("single_digit", "single_panna", "double_panna", "triple_panna"), "starlineGame", games(s, "starline")));
            return m;
        });
        b.route("dashboard_details.php", r -> {
            List<Object> banners = new ArrayList<>();
            for (int i = 1; s.settings.containsKey("banner_img_" + i); i++) banners.add(s.settings.get("banner_img_" + i));
            Map<String, Object> m = State.ok("Share settings");
            m.put("app_link", s.settings.get("app_link"));
            m.put("share_message", s.settings.get("share_message"));
            m.put("result_url", b.url() + "chart");
            m.put("whatsapp_no", s.settings.get("whatsapp_no"));
            m.put("banners", banners);
            return m;
        });
        b.route("notice.php", r -> map("notice", s.settings.getOrDefault("notice", "")));
        b.route("notification.php", r -> new ArrayList<>(s.notifications));
    }

    /** A small plain placeholder image (PNG). */
    private static byte[] placeholder() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The games of the kinds: open ones play, with the seconds left until they close. */
    private static List<Object> games(State s, String... kinds) {
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a");
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (State.Game g : s.games) {
            if (!List.of(kinds).contains(g.kind)) continue;
            list.add(map("id", String.valueOf(g.id), "name", g.name, "play", g.isOpen(),
                    "result", g.result == null ? "**" : g.result, "old_result", "", "game_icon", "",
                    "open_time", time.format(new Date(g.openTime)), "close_time", time.format(new Date(g.closeTime)),
                    "remaining_seconds", g.isOpen() ? (g.closeTime - now) / 1000 : 0));
        }
        return list;
    }
}
