package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataStarlineGameList;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StarlineAdapter;
import clicks.StarlineClickListener;

/**
 * Dashboard page 1: the Starline rates and games that GameListCallback2 stores here.
 */
public class StarlineSection extends Fragment {
    /**
     * Static fields filled from outside and read whenever the page builds its list.
     */
    public static String starlineChart;
    public static List<DataStarlineGameList.Data.Rate> starlineRates = new ArrayList<>();
    public static List<DataStarlineGameList.Data.StarlineGame> starlineGames = new ArrayList<>();
    public static TextView firstRateText, secondRateText, thirdRateText, fourthRateText;
    public static RecyclerView recyclerView;

    /** Shows the stored games; before the page exists they wait for its onViewCreated. */
    public static void confRecycler(Context context) {
        // Null before the page's view exists and after onDestroyView; the stored games then show
        // when onViewCreated calls this.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each call makes a new adapter over the current starlineGames list, with taps going to a
        // StarlineClickListener on the given context.
        recyclerView.setAdapter(new StarlineAdapter(context, starlineGames, new StarlineClickListener(context)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_starline, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        firstRateText = view.findViewById(R.id.starlineRate1);
        secondRateText = view.findViewById(R.id.starlineRate2);
        thirdRateText = view.findViewById(R.id.starlineRate3);
        fourthRateText = view.findViewById(R.id.starlineRate4);
        recyclerView = view.findViewById(R.id.starlineRecycler);
        confRecycler(requireContext());
    }

    @Override
    public void onDestroyView() {
        // Cleared so the static fields hold no views of a destroyed page; confRecycler then
        // returns at its null check.
        firstRateText = secondRateText = thirdRateText = fourthRateText = null;
        recyclerView = null;
        super.onDestroyView();
    }
}
