package strategies;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab titles of the app's pagers; kind 18 names the three bid pages of the Gali/Desawar game screen.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabTitleStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // kind is not read. Every pager gets these titles, and any position past 1 is CROSSING.
        tab.setText(position == 0 ? "JODI" : position == 1 ? "ANDAR BAHAR" : "CROSSING");
    }
}
