/*
 * Handles three click actions on ReferralActivity, chosen by kind. Kind 0 copies the referral code
 * to the clipboard, and kind 1 opens WhatsApp with a share message. Any other kind shows a toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.ReferralActivity;

import util.StringUtils;

public final class ReferralClickListener implements android.view.View.OnClickListener {

    /**
     * 0 copies, 1 shares, and any other value only shows a toast.
     */
    public final int kind;
    public final ReferralActivity activity;

    public ReferralClickListener(ReferralActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReferralActivity referralActivity = this.activity;
        switch (kind) {
            // The code goes onto the system clipboard as plain text labelled "Referral Code",
            // followed by a confirmation toast.
            case 0:
                ((ClipboardManager) referralActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Referral Code", referralActivity.referralCode));
                Toast.makeText(referralActivity, "Referral code copied", 0).show();
                break;
            case 1:
                String customMessage = referralActivity.customShareMessage;
                // The built message is used only when customShareMessage is null or empty. It is
                // made from appName, referralCode, downloadLink and commissionPercent, with the
                // builder and the commission text passed to StringUtils.appendAndBuild.
                String whatsappMessage = (customMessage == null || customMessage.isEmpty())
                    ? StringUtils.appendAndBuild(new StringBuilder("Apne dosto ko ").append(referralActivity.appName)
                    .append(" app share karo.\n\nReferral Code: ").append(referralActivity.referralCode)
                    .append("\nDownload App: ").append(referralActivity.downloadLink).append("\n\nEarn "),
                    referralActivity.commissionPercent, "% on every deposit + Lifetime earning!")
                    : referralActivity.customShareMessage;

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.encode escapes spaces, newlines and "&", so the whole message stays a single
                // text query parameter of the WhatsApp share link opened by the view intent.
                intent.setData(Uri.parse("https://wa.me/?text=" + Uri.encode(whatsappMessage)));
                referralActivity.startActivity(intent);
                break;
            default:
                Toast.makeText(referralActivity, "Referral Status Clicked", 0).show();
                break;
        }
    }
}
