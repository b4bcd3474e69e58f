/*
 * Lists won bets between two dates. The Intent's history type picks the Gali/Desawar or the
 * Starline request. The range starts at the last seven days, and the date pickers change its ends.
 * One ApiCallback type 4 runs the initial load, the search button and the pull-down. Each loader
 * shows the spinner, formats both dates for the server and sends the reply to OtpSendCallback type
 * 15.
 */
package com.jalvira.app.activityclass;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataWin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callbacks.OtpSendCallback;
import app.listeners.ApiCallback;
import app.listeners.WonDateSetListener;
import app.network.ApiClient;
import retrofit2.Callback;

/**
 * Won history between two dates: type 500 the Gali/Desawar wins, 600 the Starline wins.
 */
public class WonHistoryActivity extends AppCompatActivity {
    /**
     * Falls back to 500 when the Intent has no type.
     */
    public int historyType;
    /**
     * Both calendars start at the current moment; onCreate then moves the start back.
     */
    public Calendar fromCalendar = Calendar.getInstance(), toCalendar = Calendar.getInstance();
    /**
     * Both are public, so WonDateSetListener can replace them after a pick.
     */
    public Date startDate, endDate;
    public TextView fromDateText, toDateText;
    public View noDataView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts empty rather than null.
     */
    public List<DataWin.Data> winList = new ArrayList<>();
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * The yyyy-MM-dd form sent to the server. It is static, so every instance shares the one
     * formatter.
     */
    static final SimpleDateFormat SERVER_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_won_history);
        historyType = getIntent().getIntExtra(getString(R.string.history_type_key), 500);
        fromDateText = findViewById(R.id.fromDateText);
        toDateText = findViewById(R.id.toDateText);
        noDataView = findViewById(R.id.noDataView);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        // Moves the start back seven days, so the first search covers the last week up to now.
        fromCalendar.add(Calendar.DAY_OF_MONTH, -7);
        startDate = fromCalendar.getTime();
        endDate = toCalendar.getTime();
        fromDateText.setText(displayDateFormat.format(startDate));
        toDateText.setText(displayDateFormat.format(endDate));
        // WonDateSetListener type 1 sets the start and type 0 sets the end; each picker opens on
        // its calendar's current date.
        fromDateText.setOnClickListener(v -> new DatePickerDialog(this, new WonDateSetListener(this, 1),
                fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH)).show());
        toDateText.setOnClickListener(v -> new DatePickerDialog(this, new WonDateSetListener(this, 0),
                toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH)).show());
        // One refresher serves the pull-down, the search button and the first load, so all three
        // send the same request.
        ApiCallback refresher = new ApiCallback(this, 4);
        swipeRefresh.setOnRefreshListener(refresher);
        findViewById(R.id.searchButton).setOnClickListener(v -> refresher.onRefresh());
        // Called directly so that the list loads without waiting for a gesture.
        refresher.onRefresh();
    }

    /**
     * Fetches the Gali/Desawar wins. Both loaders take the activity as a parameter and share the
     * same callback type, 15 with false.
     */
    public void loadWinsOrBids(WonHistoryActivity activity, Date from, Date to) {
        activity.swipeRefresh.setRefreshing(true);
        // Each Date goes out as yyyy-MM-dd; the time of day is dropped.
        ApiClient.getApi().galiDesawarWinHistory(AppPrefs.getToken(activity), SERVER_DATE.format(from), SERVER_DATE.format(to))
                .enqueue((Callback) new OtpSendCallback(activity, activity, 15, false));
    }

    /**
     * Same as the loader above, but it sends the Starline win request.
     */
    public void loadStarLineHistory(WonHistoryActivity activity, Date from, Date to) {
        activity.swipeRefresh.setRefreshing(true);
        ApiClient.getApi().starlineWinHistory(AppPrefs.getToken(activity), SERVER_DATE.format(from), SERVER_DATE.format(to))
                .enqueue((Callback) new OtpSendCallback(activity, activity, 15, false));
    }
}
