/*
 * Opens support contact for the help screen as a VIEW intent. Kind 0 opens a WhatsApp chat link
 * built from the stored number, and any other kind opens the stored Telegram link. An empty value
 * or a failed launch shows a short toast instead.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.HelpSupportActivity;

public final class HelpSupportClickListener implements View.OnClickListener {
    // 0 opens WhatsApp, anything else opens Telegram
    public final int kind;
    public final HelpSupportActivity activity;

    public HelpSupportClickListener(HelpSupportActivity helpSupportActivity, int i) {
        kind = i;
        activity = helpSupportActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HelpSupportActivity helpSupportActivity = activity;
                if (helpSupportActivity.whatsappNumber.isEmpty()) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(helpSupportActivity, "WhatsApp number not available", 0).show();
                    return;
                }
                try {
                    // Non-digits are stripped for the wa.me path, so "+1 (555) 010-9999" becomes
                    // "15550109999".
                    Uri uri = Uri.parse("https://wa.me/" + helpSupportActivity.whatsappNumber.replaceAll("[^0-9]", ""));
                    helpSupportActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (Exception e) {
                    Toast.makeText(helpSupportActivity, "WhatsApp is not installed", 0).show();
                    return;
                }
            default:
                HelpSupportActivity helpSupportActivity2 = activity;
                if (helpSupportActivity2.telegramLink.isEmpty()) {
                    Toast.makeText(helpSupportActivity2, "Telegram link not available", 0).show();
                    return;
                }
                try {
                    // The link is used exactly as stored, with no rewriting.
                    Uri uri = Uri.parse(helpSupportActivity2.telegramLink);
                    helpSupportActivity2.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (Exception e) {
                    Toast.makeText(helpSupportActivity2, "Could not open Telegram link", 0).show();
                    return;
                }
        }
    }
}
