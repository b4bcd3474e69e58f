/*
 * Callback that receives a desawar game and the view that was clicked.
 */
package app.adapter;

import android.view.View;

import com.jalvira.app.responseclass.DataDesawarList;

public interface OnGameClickListener {
    void onGameClick(DataDesawarList.Data.GaliDesawarGame game, View view);
}
