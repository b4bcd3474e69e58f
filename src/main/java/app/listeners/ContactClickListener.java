package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.ContactInfoActivity;

public final class ContactClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactInfoActivity activity;

    public ContactClickListener(ContactInfoActivity contactInfoActivity, int i) {
        this.mode = i;
        this.activity = contactInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        ContactInfoActivity contactInfoActivity;
        Intent intent;
        switch (this.mode) {
            case 0:
                contactInfoActivity = this.activity;
                // Strips "+" and spaces, so "+91 12345 67890" becomes "911234567890"; other
                // characters such as hyphens stay.
                String replace = contactInfoActivity.whatsappNumber.replace("+", "").replace(" ", "").trim();
                try {
                    intent = new Intent("android.intent.action.VIEW");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://wa.me/");
                    stringBuilder.append(replace);
                    intent.setData(Uri.parse(stringBuilder.toString()));
                    contactInfoActivity.startActivity(intent);
                    // break leaves the switch and the method ends; the code does not fall through
                    // into the Telegram path.
                    break;
                } catch (Exception e) {
                    // Catches any exception from startActivity, for example
                    // ActivityNotFoundException when no app can open the link.
                    Toast.makeText(contactInfoActivity, "WhatsApp not available", 0).show();
                    return;
                }
            default:
                contactInfoActivity = this.activity;
                String str = contactInfoActivity.telegramLink;
                if (str == null || str.trim().isEmpty()) {
                    // A null or whitespace-only link stops here with a toast, before any intent is
                    // built.
                    Toast.makeText(contactInfoActivity, "Telegram link not available", 0).show();
                    return;
                }
                str = contactInfoActivity.telegramLink;
                if (str == null || str.trim().isEmpty()) {
                    Toast.makeText(contactInfoActivity, "Link not available", 0).show();
                    return;
                }
                str = str.trim();
                if (!str.startsWith("http")) {
                    StringBuilder linkBuilder = new StringBuilder();
                    linkBuilder.append("https://");
                    linkBuilder.append(str);
                    str = linkBuilder.toString();
                }
                try {
                    contactInfoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    return;
                } catch (Exception e2) {
                    // Covers the case where no installed app handles the VIEW intent for this URI.
                    Toast.makeText(contactInfoActivity, "Unable to open link", 0).show();
                    return;
                }
        }
    }
}
