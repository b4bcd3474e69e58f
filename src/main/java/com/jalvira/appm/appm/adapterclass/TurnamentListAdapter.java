package com.jalvira.appm.appm.adapterclass;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvira.app.activityclass.ChartActivity;
import com.jalvira.app.activityclass.PlayingActivity;
import com.jalvira.app.responseclass.DataGameList;

/**
 * Row actions of the tournament game list: a tap goes to the list's listener, the primary button
 * opens the play screen, the secondary one the result chart.
 */
public final class TurnamentListAdapter {
    public interface OnItemClickListener {
        void onItemClick(DataGameList.Data data);
    }

    public static final class ViewHolder {
        /**
         * Hands the row's data to the list's listener; context and view are not read.
         */
        public static void onItemClick(Context context, OnItemClickListener listener, DataGameList.Data data, View view) {
            listener.onItemClick(data);
        }

        /**
         * context should be an Activity, since this Intent has no FLAG_ACTIVITY_NEW_TASK. The
         * row's data is not put in the Intent.
         */
        public static void onPrimaryClick(Context context, DataGameList.Data data, View view) {
            context.startActivity(new Intent(context, PlayingActivity.class));
        }

        public static void onSecondaryClick(Context context, DataGameList.Data data, View view) {
            context.startActivity(new Intent(context, ChartActivity.class));
        }
    }
}
