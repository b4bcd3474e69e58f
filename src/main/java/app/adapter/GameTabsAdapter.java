package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalvira.app.activityclass.DishawarappActivity;

/**
 * Three fixed pages: live, upcoming and results.
 */
public final class GameTabsAdapter extends FragmentStateAdapter {

    public GameTabsAdapter(@NonNull DishawarappActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return LiveFragment.newInstance();
            case 1:
                return UpcomingFragment.newInstance();
            case 2:
                return ResultsFragment.newInstance();
            // Out-of-range positions fall back to the live page. getItemCount keeps positions
            // within 0–2.
            default:
                return LiveFragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
