// Backend stand-in: the endpoints of the start's jobs (see Backend.java): launcher flag, app version,
// app details, profile status, referral info, contact rules, account links and the pages behind them.
package backend;

import java.util.List;
import java.util.Map;

import static backend.State.map;

final class StartEndpoints {
    static void register(Backend b) {
        State s = b.state;
        // The launcher's remote flag (the app reads it from a paste URL; tests serve it from here).
        b.route("launch_flag.php", r -> map("key", Boolean.parseBoolean(s.settings.get("remote_flag"))));
        b.route("app_version.php", r -> map("latest_version", s.settings.get("latest_version"),
                "force_update", Boolean.parseBoolean(s.settings.get("force_update")), "update_url", s.settings.get("update_url")));
        // The welcome screen's app details: those of app_info.php, for a signed-in user only.
        b.route("app_details.php", r -> r.account() == null ? State.expired() : AuthEndpoints.appDetails(s));
        b.route("profile_status.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            Map<String, Object> m = State.ok("Profile");
            String balance = String.valueOf(s.balance(a.mobile));
            m.put("data", map("username", a.name, "available_points", balance, "gebo_balance", balance));
            return m;
        });
        b.route("referral_info.php", r -> {
            State.Account a = r.account();
            if (a == null) return State.expired();
            long earned = 0;
            for (State.Entry e : s.entries(a.mobile)) {
                if (e.note != null && e.note.startsWith("Referral")) earned += e.amount;
            }
            int referred = 0;
            for (State.Account other : s.accounts.values()) {
                if (a.mobile.equals(other.referredBy)) referred++;
            }
            String link = s.settings.get("app_link") + "?ref=" + a.referralCode;
            Map<String, Object> m = State.ok("Referral info");
            m.put("data", map("referral_code", a.referralCode, "referral_url", link,
                    "share_text", s.settings.get("share_message") + "\nReferral Code: " + a.referralCode + "\n" + link,
                    "commission_percent", s.settings.get("bonus_percent"), "total_earned", String.valueOf(earned),
                    "username", a.name, "total_referrals", String.valueOf(referred)));
            return m;
        });
        b.route("contact_rules.php", r -> {
            List<Object> rates = s.rates(s.settings.keySet().stream().filter(k -> k.startsWith("rate.")).map(k -> k.substring(5)).toArray(String[]::new));
            return map("status", true, "data", map("minimum_deposit", s.settings.get("min_deposit"),
                    "minimum_withdraw", s.settings.get("min_withdraw"), "maximum_withdraw", s.settings.get("max_withdraw"),
                    "withdraw_open_time", s.settings.get("withdraw_open_time"), "withdraw_close_time", s.settings.get("withdraw_close_time"),
                    "commission_percent", s.settings.get("bonus_percent"), "telegram_link", s.settings.get("telegram_link"), "game_rates", rates));
        });
        // The pages behind the links: the app's download page and the deposit and withdraw guides.
        b.route("app", r -> "<html><body>Download version " + s.settings.get("latest_version") + "</body></html>");
        b.route("app/how-to-deposit", r -> "<html><body>Add Coins: ₹" + s.settings.get("min_deposit") + " to ₹"
                + s.settings.get("max_deposit") + ", paid through the payment page.</body></html>");
        b.route("app/how-to-withdraw", r -> "<html><body>Withdraw: ₹" + s.settings.get("min_withdraw") + " to ₹" + s.settings.get("max_withdraw")
                + ", from " + s.settings.get("withdraw_open_time") + " to " + s.settings.get("withdraw_close_time") + ".</body></html>");
        b.route("account_urls.php", r -> {
            String site = s.settings.get("app_link");
            Map<String, Object> m = State.ok("Account URLs");
            m.put("data", map("how_to_play_url", s.settings.get("youtube_url"),
                    "how_to_deposit_url", s.settings.getOrDefault("how_to_deposit_url", site + "/how-to-deposit"),
                    "how_to_withdraw_url", s.settings.getOrDefault("how_to_withdraw_url", site + "/how-to-withdraw")));
            return m;
        });
    }
}
