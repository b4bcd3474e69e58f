/*
 * Builds the dashboard's first page from its layout and from stored preferences. The section tabs
 * rebuild the game list and scroll to a header, and the marquee and up to three banners come from
 * stored strings. The rows listener wires the history and support rows from stored links.
 * onViewCreated registers that listener and runs it once at once; onDestroyView removes it along
 * with the banner timer and the list adapter. The banner timer fires every 3 s through
 * GeboResponseTask 19.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jalvira.app.shareprefclass.AppPrefs;
import com.google.android.material.tabs.TabLayout;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataDesawarList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import app.adapter.GameListAdapter;
import app.adapter.LabelCount;
import app.dispatch.GeboResponseTask;
import app.transport.ItemClickListener;
import app.transport2.VideoOpenTask;

/**
 * Dashboard page 0: the marquee and banners that the welcome and sign-in screens stored, the
 * result-history and support rows, and the Gali / Desawar list in its LIVE / UPCOMING / RESULTS sections.
 */
public class HomeFragment extends Fragment {
    /**
     * Static, so it holds the list of the view created most recently.
     */
    public static RecyclerView itemsRecycler;
    /**
     * The games that setupItemGrid hands to each new GameListAdapter; this fragment itself never
     * adds to it.
     */
    public final List<DataDesawarList.Data.GaliDesawarGame> items = new ArrayList<>();
    /** The banner shown next by the auto-scroll. */
    public int selectedTab;
    public ViewPager bannerPager;
    public View historyRow;
    public View supportRow;
    public TabLayout sectionTabs;
    /**
     * Bound to the main looper, so the banner runnable touches views on the UI thread;
     * onDestroyView clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Wires the result-history and support rows to the stored links, again when the dashboard's details reply stores them. */
    final SharedPreferences.OnSharedPreferenceChangeListener rows = (prefs, key) ->
            new VideoOpenTask(this, prefs.getString("result_url", null), prefs.getString("whtappNumber", null), 11).run();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        itemsRecycler = view.findViewById(R.id.itemsRecycler);
        // A grid of one span behaves as a vertical list, and setupItemGrid casts to
        // GridLayoutManager for its scroll call.
        itemsRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        bannerPager = view.findViewById(R.id.bannerPager);
        historyRow = view.findViewById(R.id.historyRow);
        supportRow = view.findViewById(R.id.supportRow);
        sectionTabs = view.findViewById(R.id.sectionTabs);
        sectionTabs.addTab(sectionTabs.newTab().setText(R.string.section_live));
        sectionTabs.addTab(sectionTabs.newTab().setText(R.string.section_upcoming));
        sectionTabs.addTab(sectionTabs.newTab().setText(R.string.section_results));
        // The listener is added after the three tabs, so adding them does not fire it; selecting
        // and reselecting both rebuild, so tapping the current tab scrolls back to its header.
        sectionTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setupItemGrid(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setupItemGrid(tab.getPosition());
            }
        });
        // The first view opens on section 0, LIVE, before any tap.
        setupItemGrid(0);
        SharedPreferences prefs = AppPrefs.prefs(requireContext());
        TextView marquee = view.findViewById(R.id.marqueeText);
        marquee.setText(prefs.getString("marTxt", ""));
        // A TextView scrolls its marquee only while selected.
        marquee.setSelected(true);
        // Only non-empty banners are kept, in key order: if posterImages2 is empty, the pager
        // shows images 1 and 3 and counts 2.
        showBanners(Stream.of("posterImages1", "posterImages2", "posterImages3").map(k -> prefs.getString(k, ""))
                .filter(b -> !b.isEmpty()).toArray(String[]::new));
        prefs.registerOnSharedPreferenceChangeListener(rows);
        // A direct call with a null key wires the rows from values already stored, before any
        // change arrives.
        rows.onSharedPreferenceChanged(prefs, null);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending banner runnable; without this it would keep reposting itself every 3
        // s.
        handler.removeCallbacksAndMessages(null);
        AppPrefs.prefs(requireContext()).unregisterOnSharedPreferenceChangeListener(rows);
        // Recycles the game rows, which stops their timers.
        ((RecyclerView) requireView().findViewById(R.id.itemsRecycler)).setAdapter(null);
        super.onDestroyView();
    }

    /** Marks the section tab without moving the list. */
    public void updateTabSelection(int tab) {
        TabLayout.Tab t = sectionTabs.getTabAt(tab);
        // getTabAt gives null for an index out of range; selecting a tab that is already selected
        // would fire onTabReselected and rebuild the list.
        if (t != null && !t.isSelected()) {
            t.select();
        }
    }

    /** Shows the games and scrolls to the header of the given section. */
    public void setupItemGrid(int section) {
        // Each call makes a new adapter from items, so the list is rebuilt on every tab tap.
        GameListAdapter adapter = new GameListAdapter(requireContext(), items, new ItemClickListener(this, 0));
        itemsRecycler.setAdapter(adapter);
        for (int i = 0, seen = 0; i < adapter.items.size(); i++) {
            // seen++ compares before it counts, so section 0 matches the first LabelCount header;
            // for headers at 0, 3 and 5, section 1 scrolls to 3. If there are fewer headers than
            // the section number, nothing scrolls.
            if (adapter.items.get(i) instanceof LabelCount && seen++ == section) {
                ((GridLayoutManager) itemsRecycler.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    void showBanners(String[] banners) {
        // With no view or no banners, no pager adapter is set and no timer starts.
        if (getView() == null || banners.length == 0) {
            return;
        }
        bannerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so the check is
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each stored string is loaded by Glide as the page image.
                Glide.with(image).load(banners[position]).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The first run comes 3 s after setup; each run reposts itself for 3 s later until
        // onDestroyView clears the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new GeboResponseTask(19, HomeFragment.this, banners).run();
                handler.postDelayed(this, 3000);
            }
        }, 3000);
    }
}
