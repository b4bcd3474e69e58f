package com.jalvira.app.activityclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.network.ApiClient;
import retrofit2.Callback;

/**
 * The Gali/Desawar result chart of the month: a column per game, a row per day (ApiCallback mode 0
 * builds the table).
 */
public class ChartActivity extends AppCompatActivity {
    public TableLayout container;
    public final String[] colors = {"#FFF3E0", "#E3F2FD", "#E8F5E9", "#FCE4EC"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        container = findViewById(R.id.container);
        ApiClient.getApi().galiDesawarChart(AppPrefs.getToken(this)).enqueue((Callback) new ApiCallback(this, 0));
    }

    public static View headerCell(Context context, String text, String colorHex) {
        return valueCell(context, text, colorHex);
    }

    public static View dayCell(Context context, String day) {
        return valueCell(context, day, "#EEEEEE");
    }

    public static View valueCell(Context context, String text, String colorHex) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setPadding(16, 8, 16, 8);
        cell.setBackgroundColor(Color.parseColor(colorHex));
        return cell;
    }
}
