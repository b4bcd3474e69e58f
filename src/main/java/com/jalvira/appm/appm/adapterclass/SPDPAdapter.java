/*
 * Shows a list of DataStarlineBid rows, each built in code as a horizontal LinearLayout with a
 * text of the panna and its points and a "×" mark. At bind time the mark gets a ChipClickListener
 * holding the row position, kind 0 and this adapter. onItemClick hands a position to the
 * OnItemChangeListener given at construction. The list is held by reference, so whoever changes it
 * must call notifyDataSetChanged.
 */
package com.jalvira.appm.appm.adapterclass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.responseclass.DataStarlineBid;

import java.util.List;

/**
 * The SP/DP pannas waiting to be placed, one row each with a delete mark.
 */
public final class SPDPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemChangeListener {
        void onItemDeleted(int position);
    }

    /**
     * The caller's list is kept as is, so getItemCount and binding always follow the caller's
     * current contents.
     */
    public final List<DataStarlineBid> items;
    public final OnItemChangeListener listener;

    public SPDPAdapter(List<DataStarlineBid> items, OnItemChangeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** The delete mark of a row. */
    public static void onItemClick(SPDPAdapter adapter, int position, View view) {
        // Only passes the position on; removing the item and refreshing the list are up to the
        // listener.
        adapter.listener.onItemDeleted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child 0 is the bid text and child 1 the delete mark; onBindViewHolder finds both by
        // these indexes.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()));
        TextView delete = new TextView(parent.getContext());
        delete.setText("  ×");
        row.addView(delete);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataStarlineBid bid = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(bid.getPanna() + "  ₹" + bid.getBid_points());
        // A new listener is set on every bind, so a recycled row carries its current position and
        // not the one it showed before.
        row.getChildAt(1).setOnClickListener(new ChipClickListener(position, 0, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
