/*
 * Lists notification messages in a RecyclerView backed by notificationList. onCreate builds an
 * anonymous adapter that reads rows straight from that list, then starts NotificationLoader kind 0
 * with this activity on a new thread. The back button only finishes the screen.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextViewHolder;
import app.listeners.NotificationLoader;

/**
 * The list of messages from notification.php, loaded by NotificationLoader.
 */
public class NotificationActivity extends AppCompatActivity {
    /**
     * The adapter reads this list directly through get and size, so it is the only source of rows.
     * Because the field is final, the adapter's view of it can never point at a replaced list.
     */
    public final List<String> notificationList = new ArrayList<>();
    public RecyclerView.Adapter<TextViewHolder> notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationAdapter = new RecyclerView.Adapter<TextViewHolder>() {
            @NonNull
            @Override
            public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row is inflated with attachToRoot false, because RecyclerView adds the view
                // to the parent itself.
                TextViewHolder holder = new TextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_notification, parent, false));
                // The message view is looked up once per holder here, so binding only sets the
                // text and never searches the view tree.
                holder.titleText = holder.itemView.findViewById(R.id.messageText);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
                holder.titleText.setText(notificationList.get(position));
            }

            @Override
            public int getItemCount() {
                // The count is read each time RecyclerView asks, so new rows appear only after the
                // adapter is notified of a change.
                return notificationList.size();
            }
        };
        recyclerView.setAdapter(notificationAdapter);
        // The loader runs on a plain thread, off the main thread, and starts only after the
        // adapter is attached.
        new Thread(new NotificationLoader(this, 0)).start();
    }
}
