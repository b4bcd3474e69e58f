// Backend stand-in: the endpoints of the sign-in jobs (see Backend.java): OTP sign-up and sign-in,
// password sign-in, verify user, security PIN, new password, profile, app info, WhatsApp number.
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class AuthEndpoints {
    static void register(Backend b) {
        State s = b.state;
        Map<String, String> referrals = new HashMap<>();
        b.route("send_otp.php", r -> {
            String mobile = r.param("mobile", "");
            String code = r.param("referral_code", "");
            if (!mobile.matches("[0-9]{10}")) return State.fail("Enter a valid 10 digit mobile number");
            if (!code.isEmpty() && s.account(mobile) == null
                    && s.accounts.values().stream().noneMatch(a -> code.equalsIgnoreCase(a.referralCode))) {
                return State.fail("Invalid referral code");
            }
            referrals.put(mobile, code);
            s.sendOtp(mobile);
            return State.ok("OTP sent to " + mobile);
        });
        b.route("resend_otp.php", r -> {
            String mobile = r.param("mobile", "");
            if (s.account(mobile) == null && s.otp(mobile) == null) return State.fail("Mobile number not registered");
            s.sendOtp(mobile);
            return State.ok("OTP sent again to " + mobile);
        });
        b.route("verify_otp.php", r -> {
            String mobile = r.param("mobile", "");
            if (!s.checkOtp(mobile, r.param("otp"))) return State.fail("Invalid OTP");
            State.Account a = s.account(mobile);
            if (a == null) a = s.register(mobile, "", referrals.get(mobile));
            s.signIn(a);
            return signedIn(a, "Signed in");
        });
        b.route("sign_in.php", r -> passwordSignIn(s, r));
        b.route("verify_user.php", r -> passwordSignIn(s, r));
        b.route("security_pin.php", r -> {
            State.Account a = r.account();
            String pin = r.param("pin", "");
            if (a == null) return State.expired();
            if (!pin.matches("[0-9]{4}")) return State.fail("Enter the 4 digit PIN");
            if (a.pin == null) {
                a.pin = pin;
                return signedIn(a, "Security PIN set");
            }
            return pin.equals(a.pin) ? signedIn(a, "PIN verified") : State.fail("Wrong PIN");
        });
        b.route("new_password.php", r -> {
            State.Account a = r.account();
            String password = r.param("password", "");
            if (a == null) return State.expired();
            if (password.length() < 4) return State.fail("The password needs at least 4 characters");
            a.password = password;
            return signedIn(a, "Password changed");
        });
        b.route("update_profile.php", r -> {
            State.Account a = r.account();
            String name = r.param("username", "").trim();
            if (a == null) return State.expired();
            if (name.isEmpty()) return State.fail("Enter your name");
            a.name = name;
            return State.ok("Profile updated");
        });
        b.route("app_info.php", r -> appDetails(s));
        b.route("whatsappget.php", r -> {
            Map<String, Object> m = State.ok("WhatsApp number");
            m.put("whatsapp_no", s.settings.get("whatsapp_no"));
            m.put("telegram_link", s.settings.get("telegram_link"));
            return m;
        });
    }

    private static Object passwordSignIn(State s, Backend.Req r) {
        State.Account a = s.account(r.param("mobile", ""));
        if (a == null || a.password == null || !a.password.equals(r.param("password"))) {
            return State.fail("Wrong mobile number or password");
        }
        s.signIn(a);
        return signedIn(a, "Signed in");
    }

    /** A success reply carrying the account's token. */
    private static Map<String, Object> signedIn(State.Account a, String message) {
        Map<String, Object> m = State.ok(message);
        m.put("data", Map.of("token", a.token));
        return m;
    }

    /** The app details: marquee, contact details and banners, from the settings. */
    static Map<String, Object> appDetails(State s) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("mobile_no_1", s.settings.get("mobile_no_1"));
        contact.put("telegram_channel_link", s.settings.get("telegram_link"));
        contact.put("whatsapp_no", s.settings.get("whatsapp_no"));
        contact.put("email_1", s.settings.get("email"));
        Map<String, Object> banners = new LinkedHashMap<>();
        for (int i = 1; i <= 3; i++) banners.put("banner_img_" + i, s.settings.get("banner_img_" + i));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner_marquee", s.settings.get("banner_marquee"));
        data.put("contact_details", contact);
        data.put("banner_image", banners);
        Map<String, Object> m = State.ok("App details");
        m.put("data", data);
        return m;
    }
}
