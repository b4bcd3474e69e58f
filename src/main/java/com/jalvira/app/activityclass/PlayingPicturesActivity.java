/*
 * Runs one screen of a picture-betting game, built around twelve picture cards, a chip selector
 * and a 24-cell scratch grid. onCreate binds the views and loads the sign-in token and coin
 * balance from shared preferences. It then builds the cards, chips and scratch cells, starts
 * looping music and calls resetRound. resetRound clears the per-round state and asks ApiClient for
 * the current round and the recent results. The static helpers take the activity as a parameter
 * and work on its public fields: the stakes in betsByCard (keyed by card index), balance, the
 * round flags and scratchedCount. fetchBetStatus sends one status request per round, and
 * showResult reveals the winning picture in the next scratch cell, redraws the stake summaries,
 * clears the stakes and posts a RoundResetTask on the main-thread handler.
 */
package com.jalvira.app.activityclass;

import tasks.ClearCoverTask;

import app.network.BetStatusCallback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalvira.app.R;
import com.jalvira.app.models.BettingCard;
import com.jalvira.app.views.ParticleView;
import com.jalvira.appm.appm.adapterclass.ChipClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ButtonClickListener;
import app.listeners.CardClickListener;
import app.listeners.ToolbarClickListener;
import app.listeners.RoundResetTask;
import app.listeners.ApiCallback2;

import app.network.ApiClient;

/**
 * Every field is public and the helpers below are static with the activity as an argument; the
 * listener, callback and task objects created here all receive this instance and work on the same
 * state.
 */
public class PlayingPicturesActivity extends AppCompatActivity {

    /**
     * Read only by showResultOverlay: when true, no win or lose sound plays and the music volume
     * is left unchanged.
     */
    public boolean muted = false;

    /**
     * Shared preferences file from which SignInToken, userName and customercoins are read.
     */
    private static final String PREFS_NAME = "appName";
    /**
     * Parallel to CHIP_LABELS by index: selectChip reads both with the same index, so the two
     * arrays must keep the same length and order; one chip view is built per entry.
     */
    public static final long[] CHIP_VALUES = {5, 10, 20, 30, 100, 200, 500};
    public static final String[] CHIP_LABELS = {"5", "10", "20", "30", "100", "200", "500"};
    public ImageView chipImage1, chipImage2, chipImage3, chipImage4, chipImage5, chipImage6;
    public ImageView chipImage7, chipImage8, chipImage9, chipImage0;
    public RelativeLayout resultOverlay;
    public RelativeLayout infoPanel;
    public ImageView backButton;

    // ── Background music ──
    public MediaPlayer backgroundMusic;
    public MediaPlayer loseSound;   // plays on lose
    public MediaPlayer winSound;

    // ── Header stats ──
    public TextView balanceTopText;
    public TextView scratchedText;
    public TextView remainingText;
    public TextView statusText;

    // ── Bottom labels ──
    public TextView winText;
    public TextView lossText;
    public TextView totalText;

    // ── History ──
    public GridLayout historyGrid;
    public LinearLayout leftHistoryRow;
    public LinearLayout rightHistoryRow;

    // ── Winner display ──
    public ImageView winnerImage;
    public ImageView glowImage;
    public ImageView rotatingImage;
    /** The endless spin and glow of the last result; each new result and destroy stop them. */
    public ObjectAnimator rotationAnimator, glowAnimator;
    public TextView nextRoundText;
    public TextView messageText;
    public TextView statLabelA;
    public TextView statLabel0, statLabel1, statLabel2, statLabel3, statLabel4;
    public TextView statLabel5, statLabel6, statLabel7, statLabel8, statLabel9;

    // ── Scratch grid ──
    public GridLayout scratchGrid;
    // each cell: FrameLayout containing ["winner" ImageView, "cover" ImageView]
    public final ArrayList<FrameLayout> scratchCards = new ArrayList<>();
    /**
     * Not reset by resetRound, so it carries across rounds; showResult wraps it back to 0 and
     * re-covers every cell once it reaches 24.
     */
    public int scratchedCount = 0;

    // ── Result overlay views ──
    public ImageView resultIcon;
    public TextView resultName;
    public TextView resultAmount;
    public TextView resultTitle;
    public TextView resultStatus;
    public TextView resultMessage;

    // ── Game data ──
    public int MAX_STAKE = 65, MIN_STAKE = 5;

    /**
     * Parsed from the customercoins preference in onCreate, raised by addWinnings, and shown by
     * updateBalance.
     */
    public long balance = 0;
    /**
     * These defaults are overwritten in onCreate by selectChip(2), so after creation the chip is
     * 20 at index 2.
     */
    public long selectedChip = 10;
    public int selectedChipIndex = 1;
    public boolean roundActive = false;
    /**
     * Guards fetchBetStatus so only its first call in a round sends a request; resetRound clears
     * it.
     */
    public boolean statusRequested = false;
    public boolean betsLocked = false;
    public String tableName = "";
    /**
     * Set by showResult and shown in the bottom labels; resetRound sets them back to 0.
     */
    public long winAmount = 0;
    public long lossAmount = 0;
    public long totalBet = 0;
    public final ArrayList<BettingCard> cards = new ArrayList<>();
    /**
     * Key is the card's index in cards (0 to 11), value is the stake on it; a missing key counts
     * as zero everywhere it is read. Cleared by resetRound, showConnectionError and the end of
     * showResult.
     */
    public final HashMap<Integer, Long> betsByCard = new HashMap<>();
    /**
     * Same order and size as cards, so one index addresses both the card data and its view.
     */
    public final ArrayList<View> cardViews = new ArrayList<>();
    public final ArrayList<View> chipViews = new ArrayList<>();
    public LinearLayout bettingPanel;
    public TextView tableTitle, balanceText;
    public RelativeLayout resultPanel;
    public TextView headerText;
    public GridLayout bettingGrid;
    public LinearLayout chipRow;
    public ParticleView particleEffect;
    public CardView ruleCard, infoCard;
    public RelativeLayout loadingPanel;
    /**
     * onCreate replaces this with the stored token, which is null when none was saved, and that
     * value is passed to the API calls.
     */
    public String signInToken = "";
    /**
     * Cancelled by resetRound, showResult, showConnectionError and onDestroy, each behind a null
     * check.
     */
    public CountDownTimer countDownTimer;

    /**
     * Bound to the main looper, so the delayed reset and cover tasks run on the UI thread;
     * removeCallbacksAndMessages(null) in resetRound and onDestroy drops every task still pending.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky mode hides the status and navigation bars and brings them back only
        // briefly on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_playingpictures);

        chipImage1 = findViewById(R.id.chip_square_immigrant);
        chipImage2 = findViewById(R.id.chip_square_collector);
        chipImage3 = findViewById(R.id.chip_square_thorn);
        chipImage4 = findViewById(R.id.chip_square_herdsman);
        chipImage5 = findViewById(R.id.chip_square_anglers);
        chipImage6 = findViewById(R.id.chip_square_woods);
        chipImage7 = findViewById(R.id.chip_square_rivers);
        chipImage8 = findViewById(R.id.chip_square_farmer);
        chipImage9 = findViewById(R.id.chip_square_vault);
        chipImage0 = findViewById(R.id.chip_square_bazar);
        resultOverlay = findViewById(R.id.ResultPage);
        resultIcon = findViewById(R.id.resultIcon);
        resultName = findViewById(R.id.resultName);
        resultAmount = findViewById(R.id.resultAmount);
        resultTitle = findViewById(R.id.resultTitle);
        resultStatus = findViewById(R.id.resultStatus);
        resultMessage = findViewById(R.id.resultMessage);

        // Initially hide the result overlay
        resultOverlay.setVisibility(View.GONE);
        // A tap hides the overlay early; the reset task that showResultOverlay posts still runs on
        // schedule.
        resultOverlay.setOnClickListener(v -> v.setVisibility(View.GONE));
        infoPanel = findViewById(R.id.infoPanel);

        // Each button gets a ButtonClickListener holding this activity and a distinct code number.
        findViewById(R.id.btn_info).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.btn_home).setOnClickListener(new ButtonClickListener(this, 3));
        findViewById(R.id.btn_user).setOnClickListener(new ButtonClickListener(this, 2));
        infoPanel.setOnClickListener(new ButtonClickListener(this, 4));
        findViewById(R.id.toolbarAction).setOnClickListener(new ToolbarClickListener(3));

        ImageView btn_music = findViewById(R.id.btn_music);
        btn_music.setOnClickListener(new ButtonClickListener(this, 6));

        // Must be bound before selectChip(2) below, which writes the chip label into it.
        selectedChipLabel = findViewById(R.id.selectedChipLabel);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to null, not the empty string, when no token is stored.
        signInToken = prefs.getString("SignInToken", null);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new ButtonClickListener(this, 5));
        statLabel1 = findViewById(R.id.stat_label_1);
        statLabel2 = findViewById(R.id.stat_label_2);
        statLabel3 = findViewById(R.id.stat_label_3);
        statLabel4 = findViewById(R.id.stat_label_4);
        statLabel5 = findViewById(R.id.stat_label_5);
        statLabel6 = findViewById(R.id.stat_label_6);
        statLabel7 = findViewById(R.id.stat_label_7);
        statLabel8 = findViewById(R.id.stat_label_8);
        statLabel9 = findViewById(R.id.stat_label_9);
        statLabel0 = findViewById(R.id.stat_label_0);
        statLabelA = findViewById(R.id.stat_label_A);
        bettingPanel = findViewById(R.id.bettingPanel);
        tableTitle = findViewById(R.id.tableTitle);
        balanceText = findViewById(R.id.balanceText);
        resultPanel = findViewById(R.id.resultPanel);
        headerText = findViewById(R.id.headerText);
        bettingGrid = findViewById(R.id.bettingGrid);
        chipRow = findViewById(R.id.chipRow);
        particleEffect = findViewById(R.id.particleEffect);
        ruleCard = findViewById(R.id.ruleCard);
        infoCard = findViewById(R.id.infoCard);
        loadingPanel = findViewById(R.id.loadingPanel);
        scratchGrid = findViewById(R.id.scratchGrid);
        historyGrid = findViewById(R.id.historyGrid);
        scratchedText = findViewById(R.id.scratchedText);
        remainingText = findViewById(R.id.remainingText);
        statusText = findViewById(R.id.statusText);
        balanceTopText = findViewById(R.id.balanceTopText);
        winText = findViewById(R.id.winText);
        lossText = findViewById(R.id.lossText);
        totalText = findViewById(R.id.totalText);
        leftHistoryRow = findViewById(R.id.leftHistoryRow);
        rightHistoryRow = findViewById(R.id.rightHistoryRow);
        winnerImage = findViewById(R.id.winnerImage);
        glowImage = findViewById(R.id.glowImage);
        rotatingImage = findViewById(R.id.rotatingImage);
        nextRoundText = findViewById(R.id.nextRoundText);
        messageText = findViewById(R.id.messageText);
        findViewById(R.id.btn_clear_chips).setOnClickListener(new ButtonClickListener(this, 7));
        findViewById(R.id.btn_deal_cards).setOnClickListener(new ButtonClickListener(this, 8));

        // Load user data from SharedPreferences
        String userName = prefs.getString("userName", null);

        // Load coins and save to balance for app logic
        String coins = prefs.getString("customercoins", null);
        // A missing or empty value is treated as a balance of 0.
        if (coins == null || coins.isEmpty()) coins = "0";
        // Any value Long.parseLong rejects, such as "12.5" or text with letters, also leaves the
        // balance at 0.
        try {
            balance = Long.parseLong(coins);
        } catch (Exception e) {
            balance = 0;
        }

        // names and icons are parallel 12-entry arrays. Each BettingCard's id is its index plus
        // one, so names[0] gets id 1, but the rest of the class addresses cards by list index.
        String[] names = {"Chidiya", "kabutar", "Suraj", "Diya", "Gai", "Cup", "Patang", "Football", "Matka", "Gulab", "Titli", "Kharghosh"};
        int[] icons = {R.drawable.chidea_1, R.drawable.kabutar_1, R.drawable.suraj_1, R.drawable.diya_1,
                R.drawable.gai_1, R.drawable.cup_1, R.drawable.pattang_1, R.drawable.football_1,
                R.drawable.matka_1, R.drawable.gulab_1, R.drawable.titli_1, R.drawable.kharghos_1};
        for (int i = 0; i < names.length; i++)
            cards.add(new BettingCard(i + 1, names[i], icons[i]));

        // Loops for the life of the activity; result sounds drop it to a quarter volume, and
        // onDestroy stops and releases it.
        backgroundMusic = MediaPlayer.create(this, R.raw.ava_loop_4min_base);
        backgroundMusic.setLooping(true);
        backgroundMusic.setVolume(1f, 1f);
        backgroundMusic.start();

        // Created here but not started; showResultOverlay rewinds and plays one of them per
        // result.
        loseSound = MediaPlayer.create(this, R.raw.lose_880314ff_doom_lose);
        winSound = MediaPlayer.create(this, R.raw.win_a3e16319_64a1_4b42_b518_7a1758fa2b30_efffc9f9_8c99_4cc4_b346_f443b4ca021c);


        bettingGrid.removeAllViews();
        cardViews.clear();
        bettingGrid.setColumnCount(4);
        // 12 cards over 4 columns gives 3 rows; ceil adds a row for a partial last line, so 13
        // cards would give 4.
        bettingGrid.setRowCount((int) Math.ceil(cards.size() / 4.0));
        for (int i = 0; i < cards.size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.item_betting_card, bettingGrid, false);
            ((ImageView) v.findViewById(R.id.cardIcon)).setImageResource(cards.get(i).getIconRes());
            ((TextView) v.findViewById(R.id.cardName)).setText(cards.get(i).getName());
            v.findViewById(R.id.amountBadge).setVisibility(View.GONE);
            v.findViewById(R.id.checkMark).setVisibility(View.GONE);
            GridLayout.LayoutParams p = new GridLayout.LayoutParams();
            // A zero width and height with weight 1 in each spec splits the grid evenly among the
            // cells.
            p.width = 0;
            p.height = 0;
            p.columnSpec = GridLayout.spec(i % 4, 1f);
            p.rowSpec = GridLayout.spec(i / 4, 1f);
            p.setMargins(8, 8, 8, 8);
            v.setLayoutParams(p);
            // The listener gets the card index, which is the key betsByCard uses, along with the
            // card's view.
            v.setOnClickListener(new CardClickListener(this, i, v));
            cardViews.add(v);
            bettingGrid.addView(v);
        }

        // Build chips
        chipRow.removeAllViews();
        chipViews.clear();
        for (int i = 0; i < CHIP_VALUES.length; i++) {
            View v = getLayoutInflater().inflate(R.layout.item_chip, chipRow, false);
            ((TextView) v.findViewById(R.id.chipText)).setText(CHIP_LABELS[i]);
            // The chip listener receives the chip's index into CHIP_VALUES.
            v.setOnClickListener(new ChipClickListener(i, 1, this));
            chipViews.add(v);
            // Converts 30 dp to pixels; at density 2 that is 60 px. Width 0 with weight 1 gives
            // each of the seven chips an equal share of the row.
            int h = (int) (30 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, h, 1f);
            lp.setMargins(2, 0, 2, 0);
            v.setLayoutParams(lp);
            chipRow.addView(v);
        }
        // Selects the chip "20" (index 2) as the starting chip.
        selectChip(2);

        // Build scratch grid — 3 columns, each cell = FrameLayout with back + cover
        scratchGrid.removeAllViews();
        scratchCards.clear();
        scratchGrid.setColumnCount(3);
        // 24 cells over 3 columns fill exactly 8 rows.
        scratchGrid.setRowCount(8);

        // The 24 here must match the 24 used by showResult for its wrap check and the REMAINING
        // count.
        for (int i = 0; i < 24; i++) {
            FrameLayout cell = new FrameLayout(this);
            GridLayout.LayoutParams p = new GridLayout.LayoutParams();
            p.width = 0;
            p.height = 0;
            p.columnSpec = GridLayout.spec(i % 3, 1f);
            p.rowSpec = GridLayout.spec(i / 3, 1f);
            p.setMargins(5, 5, 5, 5);
            cell.setLayoutParams(p);

            // Back image (result icon shown when revealed)
            ImageView back = new ImageView(this);
            // showResult finds the two layers through the tags "winner" and "cover", so these
            // strings must stay in step with those lookups.
            back.setTag("winner");
            back.setVisibility(View.INVISIBLE);
            back.setScaleType(ImageView.ScaleType.FIT_CENTER);
            back.setPadding(8, 8, 8, 8);
            back.setBackground(getDrawable(R.drawable.glow_winner_ring));
            FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The back is added first and the cover second, so the cover is drawn on top until the
            // reveal fades it out.
            cell.addView(back, backParams);

            // Cover image
            ImageView cover = new ImageView(this);
            cover.setTag("cover");
            // The cover shows only its background drawable, with no foreground image.
            cover.setImageDrawable(null);
            cover.setBackground(getDrawable(R.drawable.scratch_cover23));
            cover.setScaleType(ImageView.ScaleType.FIT_XY);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            cell.addView(cover, lp);

            scratchCards.add(cell);
            scratchGrid.addView(cell);
        }

        // Shows the stored balance before any network reply arrives.
        updateBalance();

        // Start first round
        resetRound();
    }

    /**
     * Index must be between 0 and 6, or the array reads throw. Every chip is repainted, so only
     * the chip at the given index keeps the selected style.
     */
    public final void selectChip(int index) {
        selectedChipIndex = index;
        selectedChip = CHIP_VALUES[index];
        selectedChipLabel.setText("₹" + CHIP_LABELS[index]);
        for (int i = 0; i < chipViews.size(); i++) {
            TextView t = chipViews.get(i).findViewById(R.id.chipText);
            if (i == index) {
                t.setBackgroundResource(R.drawable.chip_selected_bg);
                t.setTextColor(Color.WHITE);
            } else {
                t.setBackgroundResource(R.drawable.chip_bg);
                t.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * cardIndex picks the picture shown; amount appears with a plus sign on a win and a minus sign
     * on a loss. Unless muted, the music is lowered to 0.25 while the sound plays, and the
     * completion listener sets it back to full.
     */
    public final void showResultOverlay(boolean won, long amount, int cardIndex) {
        resultOverlay.setVisibility(View.VISIBLE);
        resultOverlay.bringToFront();

        // Result icon
        resultIcon.setImageResource(cards.get(cardIndex).getIconRes());

        // Result name
        resultName.setText(cards.get(cardIndex).getName());

        if (won) {
            // 🔥 WIN sound
            if (!muted) {
                if (backgroundMusic != null) {
                    backgroundMusic.setVolume(0.25f, 0.25f); // lower music
                }

                if (winSound != null) {
                    // Rewinding lets the same player replay from the start on every result.
                    winSound.seekTo(0);
                    winSound.start();

                    // 🔥 restore music after win sound ends
                    winSound.setOnCompletionListener(mp -> {
                        if (backgroundMusic != null) {
                            backgroundMusic.setVolume(1f, 1f);
                        }
                    });
                }
            }

            resultTitle.setText("Congratulations!");
            resultMessage.setText("आप जीत गए!");
            resultStatus.setText("आपने जीता");
            resultAmount.setText("+₹" + amount);
            resultAmount.setTextColor(Color.parseColor("#6B0042"));

        } else {
            // 🔥 LOSE sound
            if (!muted) {
                if (backgroundMusic != null) {
                    backgroundMusic.setVolume(0.25f, 0.25f); // lower music
                }

                if (loseSound != null) {
                    loseSound.seekTo(0);
                    loseSound.start();

                    // 🔥 restore music after lose sound ends
                    loseSound.setOnCompletionListener(mp -> {
                        if (backgroundMusic != null) {
                            backgroundMusic.setVolume(1f, 1f);
                        }
                    });
                }
            }

            resultTitle.setText("TRY NEXT TIME");
            resultMessage.setText("आप हार गए!");
            resultStatus.setText("आपने हारा");
            resultAmount.setText("-₹" + amount);
            resultAmount.setTextColor(Color.RED);
        }

        // Pop animation
        ObjectAnimator scaleResultX = ObjectAnimator.ofFloat(resultOverlay, "scaleX", 0.7f, 1.05f, 1f);
        ObjectAnimator scaleResultY = ObjectAnimator.ofFloat(resultOverlay, "scaleY", 0.7f, 1.05f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleResultX, scaleResultY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();

        // Posts a reset task with code 1 after 5 s; this is separate from the code 0 task that
        // showResult posts after 15 s, and both stay pending until they run or the handler is
        // cleared.
        handler.postDelayed(new RoundResetTask(this, 1), 5000);
    }

    /**
     * Clears the per-round flags, stakes and totals and shows the betting grid again, but leaves
     * balance, scratchedCount and the scratch cells as they are.
     */
    public final void resetRound() {
        // Hide result overlay if visible
        if (resultOverlay != null) {
            resultOverlay.setVisibility(View.GONE);
        }
        // Drops any pending reset or cover task, so one posted in the last round cannot fire
        // during the new one.
        handler.removeCallbacksAndMessages(null);

        if (countDownTimer != null) countDownTimer.cancel();

        roundActive = false;
        statusRequested = false;
        betsLocked = false;
        betsByCard.clear();
        tableName = "";
        winAmount = 0;
        lossAmount = 0;
        totalBet = 0;

        winText.setText("₹0");
        lossText.setText("₹0");
        totalText.setText("₹0");

        // Show betting grid again
        bettingGrid.setVisibility(View.VISIBLE);
        bettingPanel.setVisibility(View.VISIBLE);

        loadingPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        ruleCard.setVisibility(View.GONE);
        infoCard.setVisibility(View.GONE);
        particleEffect.setVisibility(View.GONE);
        nextRoundText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        // Uses cards.size() to index cardViews, which depends on the two lists being built
        // together in onCreate.
        for (int i = 0; i < cards.size(); i++) {
            View v = cardViews.get(i);
            v.setBackground(getDrawable(R.drawable.card_bg));
            v.findViewById(R.id.amountOverlay).setVisibility(View.GONE);
            v.findViewById(R.id.checkMark).setVisibility(View.INVISIBLE);
        }

        // Two requests are sent at once, code 1 for the current round and code 0 for the recent
        // results; the order of their replies is not fixed.
        ApiClient.getApi().getCurrentRound(signInToken).enqueue(new ApiCallback2(this, 1));
        ApiClient.getApi().getRecentResults().enqueue(new ApiCallback2(this, 0));
    }

    /**
     * Hides the betting, result, rule and info panels and the particles, then shows only the
     * loading panel; showResult and showConnectionError both start with this.
     */
    public final void showLoading() {
        resultPanel.setVisibility(View.GONE);
        bettingGrid.setVisibility(View.GONE);
        bettingPanel.setVisibility(View.GONE);
        ruleCard.setVisibility(View.GONE);
        infoCard.setVisibility(View.GONE);
        particleEffect.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Call after changing betsByCard[index]. A positive stake shows the badge with the amount, the
     * check mark and the selected background, and pops the overlay from scale 0 to 1 in 180 ms;
     * zero or no entry resets the card to plain.
     */
    public final void updateCardBet(int index) {
        View v = cardViews.get(index);
        FrameLayout ov = v.findViewById(R.id.amountOverlay);
        TextView badge = v.findViewById(R.id.amountBadge);
        ImageView ck = v.findViewById(R.id.checkMark);
        // containsKey is checked first so a missing key gives 0 instead of unboxing a null Long.
        long amt = betsByCard.containsKey(index) ? betsByCard.get(index) : 0;
        if (amt > 0) {
            ov.setVisibility(View.VISIBLE);
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(amt));
            ck.setVisibility(View.VISIBLE);
            v.setBackground(getDrawable(R.drawable.card_selected_bg));
            ov.setScaleX(0f);
            ov.setScaleY(0f);
            ov.animate().scaleX(1f).scaleY(1f).setDuration(180).setInterpolator(new OvershootInterpolator()).start();
        } else {
            ov.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            ck.setVisibility(View.INVISIBLE);
            v.setBackground(getDrawable(R.drawable.card_bg));
        }
    }

    public final void updateBalance() {
        String amt = "₹" + balance;
        balanceText.setText(amt);
        // balanceTopText is null-checked before use, while balanceText is written directly.
        if (balanceTopText != null)
            balanceTopText.setText(amt);
    }

    /**
     * Cancels the timer, the result animators and all handler tasks so no reset or cover task runs
     * after destroy. The players are then released and nulled, so the null checks elsewhere skip
     * them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        // Only rotationAnimator is checked, because showResult always assigns it and glowAnimator
        // together.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            glowAnimator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
        if (winSound != null) {
            winSound.release();
            winSound = null;
        }
        if (loseSound != null) {
            loseSound.release();
            loseSound = null;
        }
    }

    /**
     * Adds amount to the balance and takes the same amount off the stake on card i, then redraws
     * the balance and that card.
     */
    public static void addWinnings(PlayingPicturesActivity pp, int i, long amount) {
        pp.balance += amount;

        // Reduce the bet on this card by the same amount
        long currentBet = pp.betsByCard.containsKey(i)
                ? pp.betsByCard.get(i)
                : 0;

        long newBet = currentBet - amount;

        // For a stake of 30: an amount of 10 leaves 20, and an amount of 50 gives -20, which
        // removes the entry so the card shows no stake.
        if (newBet <= 0) {
            pp.betsByCard.remove(i);
        } else {
            pp.betsByCard.put(i, newBet);
        }

        pp.updateBalance();
        pp.updateCardBet(i);
    }
    public TextView selectedChipLabel;

    /**
     * Only the first call after resetRound sends the request. BetStatusCallback is told whether
     * betsByCard was empty at the moment the request was sent. tableName is the empty string until
     * something sets it.
     */
    public static void fetchBetStatus(PlayingPicturesActivity pp) {
        if (pp.statusRequested) return;
        pp.statusRequested = true;
        boolean noBets = pp.betsByCard.isEmpty();
        ApiClient.getApi().getBetStatus(pp.signInToken, pp.tableName).enqueue(new BetStatusCallback(pp, noBets));
    }

    /**
     * Stops the timer, shows "Connection Issue" on the loading panel, drops all stakes without
     * changing the balance, and posts a code 0 reset after 5 s.
     */
    public static void showConnectionError(PlayingPicturesActivity pp) {
        if (pp.countDownTimer != null) pp.countDownTimer.cancel();
        pp.showLoading();
        pp.winnerImage.setImageDrawable(null);
        pp.messageText.setText("Connection Issue");
        pp.messageText.setVisibility(View.VISIBLE);
        pp.statusText.setText("RETRY NEXT ROUND");
        pp.statusText.setTextColor(Color.YELLOW);
        pp.statusText.setAlpha(1f);
        pp.nextRoundText.setVisibility(View.VISIBLE);
        pp.nextRoundText.setText("Next round Soon...");
        pp.betsByCard.clear();
        pp.handler.postDelayed(new RoundResetTask(pp,0), 5000);
    }

    /**
     * tappedIndex is the winning picture's index in cards. result counts as a win when it equals
     * "win" in any letter case, and amount is the win amount. With noBid set, totals read 0 and no
     * overlay is shown.
     */
    public static void showResult(PlayingPicturesActivity pp, int tappedIndex, String result, long amount, String name, boolean noBid) {
        if (pp.countDownTimer != null) pp.countDownTimer.cancel();

        // Calculate totals first
        long betAmt = 0;
        // Sums every stake: 20 on one card and 30 on another give 50. A loss records 50 as the
        // loss, and a win records 0 as the loss.
        for (long v : pp.betsByCard.values()) betAmt += v;
        boolean isWin = result.equalsIgnoreCase("win");
        long totalLossAmt = isWin ? 0 : betAmt;

        if (!noBid) {
            pp.totalBet = betAmt;
            pp.winAmount = amount;
            pp.lossAmount = totalLossAmt;
        } else {
            pp.totalBet = 0;
            pp.winAmount = 0;
            pp.lossAmount = 0;
        }
        pp.showLoading();

        pp.winnerImage.setImageResource(pp.cards.get(tappedIndex).getIconRes());
        // Cancels the old endless animators before replacing them, so two spins never run on the
        // same view.
        if (pp.rotationAnimator != null) {
            pp.rotationAnimator.cancel();
            pp.glowAnimator.cancel();
        }
        ObjectAnimator rot = pp.rotationAnimator = ObjectAnimator.ofFloat(pp.rotatingImage, "rotation", 0f, 360f);
        rot.setDuration(6000);
        rot.setRepeatCount(ValueAnimator.INFINITE);
        // A null interpolator makes the spin linear, so each 6-second turn runs at a steady speed
        // with no easing at the seam.
        rot.setInterpolator(null);
        rot.start();

        // Pulses the glow alpha from 0.4 to 1 and back every 1.2 s, without end.
        ObjectAnimator glowAnim = pp.glowAnimator = ObjectAnimator.ofFloat(pp.glowImage, "alpha", 0.4f, 1f, 0.4f);
        glowAnim.setRepeatCount(ValueAnimator.INFINITE);
        glowAnim.setDuration(1200);
        glowAnim.start();

        ObjectAnimator sx = ObjectAnimator.ofFloat(pp.winnerImage, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(pp.winnerImage, "scaleY", 0f, 1.2f, 1f);
        sx.setDuration(900);
        sy.setDuration(900);
        sx.setInterpolator(new OvershootInterpolator(1.4f));
        sy.setInterpolator(new OvershootInterpolator(1.4f));
        AnimatorSet as = new AnimatorSet();
        as.playTogether(sx, sy);
        as.start();

        // Once all 24 cells are used, every cell is re-covered and counting restarts. For example,
        // the result that fills cell 23 brings the count to 24, and the next result clears the
        // grid and writes into cell 0.
        if (pp.scratchedCount >= 24) {
            pp.scratchedCount = 0;
            for (FrameLayout cell : pp.scratchCards) {
                ImageView back = cell.findViewWithTag("winner");
                ImageView cover = cell.findViewWithTag("cover");

                back.clearAnimation();
                cover.clearAnimation();

                back.setImageDrawable(null);
                back.setVisibility(View.INVISIBLE);
                back.setAlpha(1f);
                back.setScaleX(1f);
                back.setScaleY(1f);

                cover.setVisibility(View.VISIBLE);
                cover.setAlpha(1f);
                cover.setScaleX(1f);
                cover.setScaleY(1f);
                cover.setTranslationX(0f);
                cover.setRotation(0f);
                cover.setBackground(pp.getDrawable(R.drawable.scratch_cover23));
            }
        }

        // Gives the previous cell a different background and 0.75 alpha, so only the newest reveal
        // keeps the glow ring; this is skipped after a wrap, when the count is 0.
        if (pp.scratchedCount > 0) {
            ImageView prevBack = pp.scratchCards.get(pp.scratchedCount - 1).findViewWithTag("winner");
            prevBack.setBackground(pp.getDrawable(R.drawable.scratch_back_surakshit));
            prevBack.setAlpha(0.75f);
        }

        // scratchedCount is within 0 to 23 at this point because of the wrap check above.
        FrameLayout currentCell = pp.scratchCards.get(pp.scratchedCount);
        ImageView back = currentCell.findViewWithTag("winner");
        ImageView cover = currentCell.findViewWithTag("cover");

        back.clearAnimation();
        cover.clearAnimation();

        // The back is set to the winning icon, transparent and at 0.85 scale, so the reveal below
        // can fade and grow it in.
        back.setImageResource(pp.cards.get(tappedIndex).getIconRes());
        back.setBackground(pp.getDrawable(R.drawable.glow_winner_ring));
        back.setVisibility(View.VISIBLE);
        back.setAlpha(0f);
        back.setScaleX(0.85f);
        back.setScaleY(0.85f);

        // The cover's visibility, alpha, scale, offset, rotation and background are all reset,
        // because an earlier reveal on this cell may have left them changed.
        cover.setVisibility(View.VISIBLE);
        cover.setAlpha(1f);
        cover.setScaleX(1f);
        cover.setScaleY(1f);
        cover.setTranslationX(0f);
        cover.setRotation(0f);
        cover.setBackground(pp.getDrawable(R.drawable.scratch_cover23));

        // Over one 850 ms set, the cover shakes sideways, wobbles, fades to 0 and shrinks to 0.75
        // while the back fades in and bounces through 1.12 to 1.
        ObjectAnimator rotateCard = ObjectAnimator.ofFloat(
                cover, "translationX", 0f, 18f, -18f, 14f, -10f, 0f
        );

        ObjectAnimator coverRot = ObjectAnimator.ofFloat(
                cover, "rotation", 0f, 2f, -2f, 2f, -1f, 0f
        );

        ObjectAnimator coverFade = ObjectAnimator.ofFloat(cover, "alpha", 1f, 0.75f, 0.45f, 0f);
        ObjectAnimator coverSx = ObjectAnimator.ofFloat(cover, "scaleX", 1f, 0.92f, 0.75f);
        ObjectAnimator coverSy = ObjectAnimator.ofFloat(cover, "scaleY", 1f, 0.92f, 0.75f);

        ObjectAnimator backAlpha = ObjectAnimator.ofFloat(back, "alpha", 0f, 1f);
        ObjectAnimator backSx = ObjectAnimator.ofFloat(back, "scaleX", 0.85f, 1.12f, 1f);
        ObjectAnimator backSy = ObjectAnimator.ofFloat(back, "scaleY", 0.85f, 1.12f, 1f);

        AnimatorSet cardReveal = new AnimatorSet();
        cardReveal.playTogether(rotateCard, coverRot, coverFade, coverSx, coverSy, backAlpha, backSx, backSy);
        cardReveal.setDuration(850);
        cardReveal.setInterpolator(new OvershootInterpolator(1.2f));
        cardReveal.start();

        // Posted at 900 ms, just after the 850 ms reveal finishes.
        pp.handler.postDelayed(new ClearCoverTask(cover, 25), 900);

        pp.scratchedCount++;
        // The REMAINING value is 24 minus the cells used so far; for example, 5 scratched gives
        // 19.
        pp.scratchedText.setText("SCRATCHED : " + pp.scratchedCount);
        pp.remainingText.setText("REMAINING : " + (24 - pp.scratchedCount));

        // Refreshes the recent-results list after each result.
        ApiClient.getApi().getRecentResults().enqueue(new ApiCallback2(pp, 0));

        // The overlay appears only when there were bets. A win shows the amount passed in; a loss
        // shows the summed stake betAmt.
        if (!noBid) {
            if (result.equalsIgnoreCase("win")) {
                pp.showResultOverlay(true, amount, tappedIndex);
            } else {
                pp.showResultOverlay(false, betAmt, tappedIndex);
            }
        }

        pp.messageText.setText(noBid ? "No Bid Result" : "Table : " + name);
        pp.messageText.setVisibility(View.VISIBLE);
        pp.winText.setText("₹" + (noBid ? 0 : pp.winAmount));
        pp.lossText.setText("₹" + (noBid ? 0 : pp.lossAmount));
        pp.totalText.setText("₹" + (noBid ? 0 : pp.totalBet));

        SharedPreferences prefs = pp.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String userName = prefs.getString("userName", null);

        // Only the top balance view is written here; balanceText keeps whatever value
        // updateBalance last gave it.
        pp.balanceTopText.setText("₹" + String.valueOf(pp.balance)); // ✅ Direct update

        pp.historyGrid.removeAllViews();
        // Twelve cards in 6 columns by 2 rows; card 7 lands at column 1, row 1.
        pp.historyGrid.setColumnCount(6);
        pp.historyGrid.setRowCount(2);

        for (int i = 0; i < pp.cards.size(); i++) {
            // The stakes are read before betsByCard is cleared at the end of this method, so the
            // summary shows this round's bets.
            boolean hasBet = pp.betsByCard.containsKey(i) && pp.betsByCard.get(i) > 0;
            boolean isWinner = (i == tappedIndex);

            // Container
            RelativeLayout container = new RelativeLayout(pp);
            GridLayout.LayoutParams cp = new GridLayout.LayoutParams();
            cp.width = 0;
            cp.height = 0; // dynamically fit cell

            cp.columnSpec = GridLayout.spec(i % 6, 1f);
            cp.rowSpec = GridLayout.spec(i / 6, 1f);
            cp.setMargins(3, 3, 3, 3);
            container.setLayoutParams(cp);

            // Background
            if (isWinner) {
                container.setBackground(pp.getDrawable(R.drawable.glow_winner_ring));
            } else if (hasBet) {
                container.setBackground(pp.getDrawable(R.drawable.bg_card_bet));
            } else {
                container.setBackground(pp.getDrawable(R.drawable.bg_card_plain));
            }

            // Icon
            ImageView iv = new ImageView(pp);
            iv.setImageResource(pp.cards.get(i).getIconRes());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setPadding(4, 4, 4, 4);
            RelativeLayout.LayoutParams ivp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ivp.addRule(RelativeLayout.CENTER_IN_PARENT);
            iv.setLayoutParams(ivp);
            container.addView(iv);

            // Amount text (bottom)
            long cardStake = pp.betsByCard.containsKey(i) ? pp.betsByCard.get(i) : 0L;
            TextView amountText = new TextView(pp);
            amountText.setText("₹" + String.valueOf(cardStake));
            amountText.setTextColor(Color.WHITE);
            amountText.setTextSize(8f);
            RelativeLayout.LayoutParams amountLabelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            amountLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            amountText.setLayoutParams(amountLabelParams);
            amountText.setGravity(Gravity.CENTER);
            container.addView(amountText);

            // Bet badge
            TextView bv = new TextView(pp);
            bv.setText(String.valueOf(cardStake));
            bv.setTextColor(Color.BLACK);
            bv.setTextSize(7f);
            bv.setTypeface(null, Typeface.BOLD);
            bv.setBackground(pp.getDrawable(R.drawable.amount_badge_bg));
            // The badge is 18 dp square converted to pixels, so at density 3 it is 54 px.
            int bd = (int) (18 * pp.getResources().getDisplayMetrics().density);
            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(bd, bd);
            bp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bp.addRule(RelativeLayout.ALIGN_PARENT_START);
            bp.setMargins(2, 2, 0, 0);
            bv.setLayoutParams(bp);
            bv.setGravity(Gravity.CENTER);
            container.addView(bv);

            // Check mark
            TextView ck = new TextView(pp);
            ck.setText("✓");
            ck.setTextColor(Color.parseColor("#44EE88"));
            ck.setTextSize(10f);
            RelativeLayout.LayoutParams ckp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ckp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ckp.addRule(RelativeLayout.ALIGN_PARENT_END);
            ck.setLayoutParams(ckp);
            container.addView(ck);

            ck.setVisibility(hasBet ? View.VISIBLE : View.GONE);

            pp.historyGrid.addView(container);
        }
        pp.leftHistoryRow.removeAllViews();
        pp.rightHistoryRow.removeAllViews();

        for (int i = 0; i < pp.cards.size(); i++) {
            // The second summary puts cards 0 to 5 in the left row and the rest in the right row.
            LinearLayout targetRow = (i < 6) ? pp.leftHistoryRow : pp.rightHistoryRow;

            long cardStake = pp.betsByCard.containsKey(i) ? pp.betsByCard.get(i) : 0L;

            // Container
            LinearLayout itemContainer = new LinearLayout(pp);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            containerParams.setMargins(4, 2, 4, 2);
            itemContainer.setLayoutParams(containerParams);

            // Card icon
            ImageView icon = new ImageView(pp);
            icon.setImageResource(pp.cards.get(i).getIconRes());
            // This size is 42 raw pixels, not converted from dp.
            icon.setLayoutParams(new LinearLayout.LayoutParams(42, 42));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Amount text
            TextView amountText = new TextView(pp);
            amountText.setText(cardStake > 0 ? String.valueOf(cardStake) : "0");
            amountText.setTextColor(cardStake > 0 ? Color.WHITE : Color.parseColor("#556688"));
            amountText.setTextSize(12f);
            amountText.setGravity(Gravity.CENTER);
            amountText.setTypeface(null, Typeface.BOLD);

            itemContainer.addView(icon);
            itemContainer.addView(amountText);

            targetRow.addView(itemContainer);
        }

        pp.statusText.setVisibility(View.GONE);
        pp.nextRoundText.setVisibility(View.VISIBLE);
        pp.nextRoundText.setText("Next round Soon...");
        // Stakes are cleared only after both summaries are built, so the next round starts with
        // none.
        pp.betsByCard.clear();

        // Posts a code 0 reset after 15 s, which keeps the result on screen until then unless
        // another reset runs first.
        pp.handler.postDelayed(new RoundResetTask(pp,0), 15000);
    }


}
