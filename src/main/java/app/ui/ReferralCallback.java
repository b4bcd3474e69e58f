package app.ui;

import androidx.fragment.app.Fragment;

/** The referral reply of a fragment; ActionClickListener 8 opens the referral screen from it. */
public final class ReferralCallback {
    public final Fragment fragment;

    public ReferralCallback(Fragment fragment) {
        this.fragment = fragment;
    }
}
