package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.jalvira.app.R;
import com.jalvira.app.models.TransactionModel;

import java.util.ArrayList;

import app.adapter.BidHistoryAdapter;
import app.listeners.TransactionHistoryRequest;
import app.network.ServerConfig;
import app.transport.ItemClickListener;

/**
 * The Gebo wallet's transactions (ItemClickListener 13 fills the list).
 */
public class GeboTransactionHistoryActivity extends AppCompatActivity {
    public ArrayList<TransactionModel> transactions = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo_transaction_history);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any view type past 3 is the transaction row.
        adapter = new BidHistoryAdapter(transactions, this, 4);
        recyclerView.setAdapter(adapter);
        Volley.newRequestQueue(this).add(new TransactionHistoryRequest(this, ServerConfig.getApiUrl() + "gebo_transaction_history.php",
                new ItemClickListener(this, 13),
                error -> Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()));
    }
}
