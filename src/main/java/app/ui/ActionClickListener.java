/*
 * Opens the value of a home-page row either as a link or as a WhatsApp chat, and shows a toast
 * when the row has no value.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * The home page's two rows: 0 opens the result-history page, 1 opens a WhatsApp chat with support.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final String value;
    public final int kind;

    public ActionClickListener(HomeFragment fragment, String value, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A null or empty value stops here, before any intent is built.
        if (value == null || value.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "Not available", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = kind == 0 ? value : "https://wa.me/" + value.replaceAll("[^0-9]", "");
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
