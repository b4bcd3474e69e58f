package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalvira.app.activityclass.DishawarappActivity;

import app.ui.HistoryFragment;
import app.ui.NumberGridFragment;
import app.ui.PanelFragment;

/**
 * Three fixed bid pages: the jodi grid (f0), Andar/Bahar (f1) and typed jodi bids (f2).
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
                return NumberGridFragment.newInstance();
            case 1:
                return PanelFragment.newInstance();
            case 2:
                return HistoryFragment.newInstance();
            // Out-of-range positions fall back to the grid page. getItemCount keeps positions
            // within 0–2.
            default:
                return NumberGridFragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
