/*
 * Shows the games from the Desawar list response in three sections, each under a header row:
 * playable games, non-playable games, and games that already have a result. The constructor
 * flattens the input into one mixed list of header labels, game objects and result wrappers.
 * getItemViewType maps each entry's class to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts back by holder class. Game rows run a countdown timer stored
 * on their holder; binding and onViewRecycled cancel it, so a reused holder does not keep counting
 * for an old game.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataDesawarList;

import app.listeners.ActivityCountdownTimer;

import java.util.ArrayList;
import java.util.List;

public final class GameListAdapter extends RecyclerView.Adapter {
    /**
     * A raw-typed, mixed list in this order: LIVE header, playable games, UPCOMING header, other
     * games, RESULTS header, result wrappers. A game with a result appears twice, once in its play
     * section and once under RESULTS.
     */
    public final ArrayList items = new ArrayList();
    public final Context context;
    public final OnGameClickListener listener;

    /**
     * Maps a game name to its random active-user count, so the number stays the same when a row is
     * rebound or scrolled back into view. Two games with the same name share one count.
     */
    public final java.util.HashMap activeUsers = new java.util.HashMap();
    public final java.util.Random random = new java.util.Random();

    public GameListAdapter(Context context,
                           List<DataDesawarList.Data.GaliDesawarGame> games,
                           OnGameClickListener listener) {
        this.context = context;
        this.listener = listener;

        items.clear();

// 🔴 LIVE SECTION
        items.add(new LabelCount("LIVE", R.drawable.red_dot));
        // Each header is added even when its section is empty, so an empty games list still yields
        // three header rows.
        for (DataDesawarList.Data.GaliDesawarGame g : games) {
            if (g.isPlay()) items.add(g);
        }

// ⏳ UPCOMING SECTION
        items.add(new LabelCount("UPCOMING", R.drawable.ic_angle_small_right));
        for (DataDesawarList.Data.GaliDesawarGame g : games) {
            if (!g.isPlay()) items.add(g);
        }

// 🏆 RESULTS SECTION
        items.add(new LabelCount("RESULTS", R.drawable.ic_trophy));
        for (DataDesawarList.Data.GaliDesawarGame g : games) {
            String r = g.getResult();
            // A result is listed only if it is non-null, not blank and not "**". The check runs on
            // the raw value, before dashes are removed at bind time, so a result of "-" is listed
            // here but shown as "--".
            if (r != null && !r.trim().isEmpty() && !r.equals("**")) {
                GameSelection selection = new GameSelection();
                selection.game = g;
                items.add(selection);
            }
        }

    }

    /**
     * Type 1 builds a header holder and assigns its title and icon fields here, after
     * construction. Type 3 builds a result summary. Any other type, which in practice is 2, builds
     * a countdown game row that keeps a reference to this adapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bid_header, parent, false);

            ImageTextViewHolder holder = new ImageTextViewHolder(view);

            holder.titleText = view.findViewById(R.id.txt_bid_header);
            holder.iconView = view.findViewById(R.id.img_bid_header);

            return holder;
        }

        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bid_summary, parent, false);

            return new BidSummaryViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_theme_row, parent, false);

        return new CountdownViewHolder(this, view);
    }

    @Override
    public int getItemViewType(int position) {

        // The type follows the entry's class: LabelCount gives 1, GameSelection gives 3 and
        // anything else (a game) gives 2. onCreateViewHolder must use the same numbers.
        Object item = items.get(position);

        if (item instanceof LabelCount) {
            return 1;
        }

        if (item instanceof GameSelection) {
            return 3;
        }

        return 2;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Object item = items.get(position);

        // Binding branches on the holder class, not the view type. The item casts below hold only
        // because each view type creates exactly one holder class.
        if (holder instanceof ImageTextViewHolder) {
            LabelCount label = (LabelCount) item;

            ImageTextViewHolder h = (ImageTextViewHolder) holder;

            h.titleText.setText(label.label);
            // For header entries the count field carries a drawable resource ID, the one passed
            // when the constructor added the header.
            h.iconView.setImageResource(label.count);

            return;
        }

        if (holder instanceof BidSummaryViewHolder) {

            GameSelection selection = (GameSelection) item;

            BidSummaryViewHolder h = (BidSummaryViewHolder) holder;
            DataDesawarList.Data.GaliDesawarGame game = selection.game;

            String nameText = game.getName();
            h.labelText.setText(nameText);

            // Dashes are removed before the empty check, so "1-2" shows as "12" and "-" shows as
            // "--".
            String resultText = game.getResult();
            if (resultText != null) {
                resultText = resultText.replace("-", "");
            }

            if (resultText == null || resultText.trim().isEmpty() || resultText.equals("**")) {
                resultText = "--";
            }

            h.valueText.setText(resultText);

// Open / close time
            String openTime = "Open : " + game.getOpen_time();
            h.countText.setText(openTime);

            String closeTime = "Close : " + game.getClose_time();
            h.pointsText.setText(closeTime);

            // getBindingAdapterPosition can return -1 (NO_POSITION). In Java -1 % 4 is -1, which
            // falls to the default branch. All four branches give the same color.
            int bindingPosition = h.getBindingAdapterPosition();

            int color;
            switch (bindingPosition % 4) {
                case 0:
                    color = Color.parseColor("#6b1617");
                    break;

                case 1:
                    color = Color.parseColor("#6b1617");
                    break;

                case 2:
                    color = Color.parseColor("#6b1617");
                    break;

                default:
                    color = Color.parseColor("#6b1617");
                    break;
            }

// Background apply
            GradientDrawable drawable = (GradientDrawable) h.valueText.getBackground();
            drawable.setColor(color);

// Divider same color
            h.divider.setBackgroundColor(color);

            // Result rows take no clicks; null removes any listener that was on the view.
            h.itemView.setOnClickListener(null);
            return;
        }

        DataDesawarList.Data.GaliDesawarGame game = (DataDesawarList.Data.GaliDesawarGame) item;

        CountdownViewHolder h = (CountdownViewHolder) holder;

        // A reused holder may still have a running timer from its previous game. Cancelling it
        // first stops that countdown from writing into this row.
        if (h.countDownTimer != null) {
            h.countDownTimer.cancel();
            h.countDownTimer = null;
        }

        // Every bind resets the frame, timer text and arrow to the active look, and the branches
        // below then change parts of it. This stops a previous game's styling from carrying over.
        h.frameLayout.setBackgroundResource(R.drawable.bg_game_active);
        h.timerText.setTextColor(Color.WHITE);
        h.arrowView.setColorFilter(Color.WHITE);

        // Icon
        if (game.getGameIcon() != null && !game.getGameIcon().isEmpty()) {
            // Glide loads the icon with disk caching turned off, so a rebind fetches it again
            // unless it is still in Glide's memory cache.
            Glide.with(context)
                    .asDrawable()
                    .load(game.getGameIcon())
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(h.iconView);
        } else {
            h.iconView.setImageResource(R.drawable.ic_photo);
        }

        h.statusText.setText(game.getName());


// Random active-user count, cached per game name
        Integer activeCount = (Integer) activeUsers.get(game.getName());

        if (activeCount == null) {
            // nextInt(7000) returns 0 to 6999, so counts range from 3000 to 9999. For example,
            // 4212 is shown as "4212 ACTIVE USERS".
            activeCount = 3000 + random.nextInt(7000);
            activeUsers.put(game.getName(), activeCount);
        }

        h.pointsText.setText(activeCount + " ACTIVE USERS");

        String result = game.getResult();

        if (result != null) {
            result = result.replace("-", "");
        }

        // The current result is shown with dashes removed, or "XX" when there is none. The
        // previous result below falls back to "--" instead.
        if (result != null && !result.trim().isEmpty() && !result.equals("**")) {
            h.openPannaText.setText(result);
        } else {
            h.openPannaText.setText("XX");
        }

        String resultText = game.getOld_result();

        if (resultText != null) {
            resultText = resultText.replace("-", "");
        }

        if (resultText != null && !resultText.trim().isEmpty() && !resultText.equals("**")) {
            h.closePannaText.setText(resultText);
        } else {
            h.closePannaText.setText("--");
        }

        h.openDigitText.setText(game.getOpen_time());
        h.closeDigitText.setText(game.getClose_time());

        h.iconView.setOnClickListener(v -> {});

        // Active/Inactive UI
        if (game.isPlay()) {
            h.nameText.setText("+ LIVE");
            h.nameText.setBackgroundResource(R.drawable.bg_status_bid);

            // A non-positive remaining time starts no timer. The footer is hidden in both
            // branches, so the "Time Out" text is set but not visible.
            long sec = game.getRemainingSeconds();

            if (sec <= 0) {
                h.footerText.setText("Time Out");
                h.footerText.setVisibility(View.GONE);

            } else {
                h.footerText.setVisibility(View.GONE);

                // Seconds are converted to milliseconds, so 90 becomes 90000. The timer is kept on
                // the holder so the next bind or onViewRecycled can cancel it.
                h.countDownTimer = new ActivityCountdownTimer(h, sec * 1000L, 3)
                        .start();
            }
            h.resultText.setText("RUNNING");
            h.resultText.setTextColor(Color.parseColor("#1A7A50"));
            h.timerText.setText("PLAY NOW");
            h.arrowView.setImageResource(R.drawable.arrow_3);
            h.openPannaText.setVisibility(View.VISIBLE);
            // This copies the text closePannaText already holds, so it must run after the previous
            // result is set above.
            h.sessionText.setText(h.closePannaText.getText().toString());

            h.rateText.setText("Result Time : " + game.getClose_time());
        }

        else {
            h.nameText.setText("UPCOMING");
            h.nameText.setBackgroundResource(R.drawable.bg_result_upcoming);
            h.footerText.setVisibility(View.GONE);

            h.resultText.setText("WAITING");
            h.resultText.setTextColor(Color.parseColor("#E53935"));

            h.timerText.setText("WAIT");
            h.timerText.setTextColor(Color.WHITE);
            h.arrowView.setColorFilter(Color.WHITE);
            h.arrowView.setImageResource(R.drawable.historyw);
            h.openPannaText.setVisibility(View.VISIBLE);

            h.sessionText.setText("Open Time : " + game.getOpen_time());
            h.rateText.setText("Close Time : " + game.getClose_time());

        }

        // The frame and the whole row each get their own listener, with flags 0 and 1, over the
        // same holder and game.
        h.frameLayout.setOnClickListener(new BidClickListener(h, game, 0));
        h.itemView.setOnClickListener(new BidClickListener(h, game, 1));

        // A new animation is loaded on each bind and attached with setAnimation. It starts when
        // the view next draws, not right away.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.ring);
        h.openPannaText.setAnimation(anim);
    }


    /** A row scrolled away, or dropped with the adapter, stops its timer. */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof CountdownViewHolder && ((CountdownViewHolder) holder).countDownTimer != null) {
            ((CountdownViewHolder) holder).countDownTimer.cancel();
            ((CountdownViewHolder) holder).countDownTimer = null;
        }
    }

    @Override
    public int getItemCount() {
        // Headers and result wrappers are counted too. For example, 5 games with 2 results gives 3
        // + 5 + 2 = 10 rows.
        return items.size();
    }
}
