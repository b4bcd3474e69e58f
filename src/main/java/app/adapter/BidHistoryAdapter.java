/*
 * Fills RecyclerView rows for one of five list kinds, chosen once through viewType.
 * onCreateViewHolder inflates the layout and builds the matching holder class, and
 * onBindViewHolder casts that holder and the item at the position back to that kind's types before
 * setting text. The items list and host must therefore fit viewType, or the casts throw
 * ClassCastException. Bid, playing and starline rows attach an ItemClickListener that receives the
 * position, a row-kind tag and the host as an ApiCallback. Leaderboard and transaction rows use
 * host as the context for inflating.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.GeboTransactionHistoryActivity;
import com.jalvira.app.activityclass.LeaderboardActivity;
import com.jalvira.app.models.LeaderboardModel;
import com.jalvira.app.models.TransactionModel;
import com.jalvira.app.responseclass.DataDesawarBid;
import com.jalvira.app.responseclass.DataPlaying;
import com.jalvira.app.responseclass.DataStarlineBid;

import java.util.ArrayList;

import app.listeners.ApiCallback;
import util.StringUtils;

/**
 * Shared adapter for several lists; viewType selects which kind of row is shown:
 * 0 desawar bids, 1 leaderboard, 2 playing bids, 3 starline bids, otherwise transactions.
 */
public final class BidHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction and read by getItemCount, onCreateViewHolder and onBindViewHolder. Any
     * value other than 0 to 3 falls into the transaction branch.
     */
    public final int viewType;
    /**
     * Raw list whose elements must be the model class for viewType: DataDesawarBid,
     * LeaderboardModel, DataPlaying, DataStarlineBid or TransactionModel.
     */
    public ArrayList items;
    /**
     * Cast to ApiCallback when binding kinds 0, 2 and 3. It is cast to LeaderboardActivity when
     * creating kind 1 and to GeboTransactionHistoryActivity when creating any other kind, so one
     * host must satisfy every cast its kind uses.
     */
    public Object host;

    /**
     * Leaves items and host null, so both must be assigned before the adapter asks for a count or
     * binds a row; otherwise getItemCount throws NullPointerException.
     */
    public BidHistoryAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Every branch returns the full list size, so each element gets one row whatever the kind.
     */
    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                BidViewHolder bidHolder = (BidViewHolder) holder;
                DataDesawarBid bid = (DataDesawarBid) items.get(position);
                String bid_points = bid.getBid_points();
                bidHolder.pointsText.setText(bid_points);
                String game_type = bid.getGame_type();
                TextView valueText = bidHolder.valueText;
                TextView labelText = bidHolder.labelText;
                // Switching on a String throws NullPointerException when game_type is null. An
                // unrecognised type sets neither label nor value, so a recycled holder keeps the
                // text from its previous row.
                switch (game_type) {
                    case "left_digit":
                        labelText.setText("Left Digit");
                        valueText.setText(bid.getLeft_digit());
                        break;
                    case "right_digit":
                        labelText.setText("Right Digit");
                        valueText.setText(bid.getRight_digit());
                        break;
                    case "jodi_digit":
                        labelText.setText("Jodi Digit");
                        valueText.setText(bid.getLeft_digit() + bid.getRight_digit());
                        break;
                    default:
                        break;
                }
                // Position is captured at bind time. Tag 0 marks desawar bid rows, and the whole
                // row is clickable.
                View.OnClickListener listener = new ItemClickListener(position, 0, (ApiCallback) host);
                bidHolder.rowView.setOnClickListener(listener);
                break;
            }
            case 1: {
                TextViewHolder leaderboardHolder = (TextViewHolder) holder;
                LeaderboardModel model = (LeaderboardModel) items.get(position);
                leaderboardHolder.titleText.setText(model.getRank());
                leaderboardHolder.subtitleText.setText(model.getUsername());
                // Prefixes the rupee sign, so a total win of 250 shows as ₹250.
                String totalWin = "\u20b9" + model.getTotal_win();
                leaderboardHolder.valueText.setText(totalWin);
                break;
            }
            case 2: {
                GameCardViewHolder playingHolder = (GameCardViewHolder) holder;
                DataPlaying playing = (DataPlaying) items.get(position);
                String bid_points = playing.getBid_points();
                playingHolder.countText.setText(bid_points);
                playingHolder.timeText.setText(playing.getSession());
                String game_type = playing.getGame_type();
                TextView statusText = playingHolder.statusText;
                TextView valueText = playingHolder.valueText;
                TextView subText = playingHolder.subText;
                TextView nameText = playingHolder.nameText;
                View detailLayout = playingHolder.detailLayout;
                View rowView = playingHolder.rowView;
                // These three views are hidden per game type below.
                View resultLayout = playingHolder.resultLayout;
                // Some game types hide these layouts with GONE (8), so a recycled holder shows them
                // again first.
                detailLayout.setVisibility(View.VISIBLE);
                rowView.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                // Each game type chooses which views stay visible: full_sangam hides the row and
                // result views, the single, double and triple types hide the detail view,
                // jodi_digit hides all three, and half_sangam keeps all three.
                switch (game_type) {
                    case "full_sangam":
                        valueText.setText("Open Panna");
                        subText.setText("Close Panna");
                        rowView.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.GONE);
                        statusText.setText(playing.getOpen_panna());
                        nameText.setText(playing.getClose_panna());
                        break;
                    case "triple_panna":
                        valueText.setText("Triple Panna");
                        detailLayout.setVisibility(View.GONE);
                        // The session test ignores case, so "Open" and "OPEN" pick the open panna.
                        // Any other session value, not just "close", picks the close panna.
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            statusText.setText(playing.getOpen_panna());
                        } else {
                            statusText.setText(playing.getClose_panna());
                        }
                        break;
                    case "double_panna":
                        valueText.setText("Double Panna");
                        detailLayout.setVisibility(View.GONE);
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            statusText.setText(playing.getOpen_panna());
                        } else {
                            statusText.setText(playing.getClose_panna());
                        }
                        break;
                    case "jodi_digit":
                        detailLayout.setVisibility(View.GONE);
                        rowView.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.GONE);
                        valueText.setText("Jodi Digit");
                        // Shows the open and close digits side by side in the single status view.
                        statusText.setText(playing.getOpen_digit() + playing.getClose_digit());
                        break;
                    case "half_sangam":
                        // An open session pairs the open digit with the close panna; any other
                        // session pairs the open panna with the close digit. The labels in
                        // valueText and subText follow the same choice.
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            statusText.setText(playing.getOpen_digit());
                            nameText.setText(playing.getClose_panna());
                            valueText.setText("Open Digit");
                            subText.setText("Close Panna");
                        } else {
                            statusText.setText(playing.getOpen_panna());
                            nameText.setText(playing.getClose_digit());
                            valueText.setText("Open Panna");
                            subText.setText("Close Digit");
                        }
                        break;
                    case "single_digit":
                        detailLayout.setVisibility(View.GONE);
                        valueText.setText("Single Digit");
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            statusText.setText(playing.getOpen_digit());
                        } else {
                            statusText.setText(playing.getClose_digit());
                        }
                        break;
                    case "single_panna":
                        valueText.setText("Single Panna");
                        detailLayout.setVisibility(View.GONE);
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            String statusValue = playing.getOpen_panna();
                            statusText.setText(statusValue);
                        } else {
                            String statusValue = playing.getClose_panna();
                            statusText.setText(statusValue);
                        }
                        break;
                    // An unknown type changes no text, but the three layouts stay visible because
                    // of the reset above.
                    default:
                        break;
                }
                // Tag 1 marks playing rows. Only the icon takes clicks, not the whole row.
                View.OnClickListener listener = new ItemClickListener(position, 1, (ApiCallback) host);
                playingHolder.iconImage.setOnClickListener(listener);
                break;
            }
            case 3: {
                // Starline rows reuse the bid history layout of kind 0 but bind through
                // CompactGameHolder.
                CompactGameHolder starlineHolder = (CompactGameHolder) holder;
                DataStarlineBid bid = (DataStarlineBid) items.get(position);
                String bid_points = bid.getBid_points();
                starlineHolder.openText.setText(bid_points);
                String game_type = bid.getGame_type();
                TextView closeText = starlineHolder.closeText;
                TextView nameText = starlineHolder.nameText;
                switch (game_type) {
                    // Panna types show getPanna and single_digit shows getDigit. Other types leave
                    // the earlier text on a recycled holder.
                    case "triple_panna":
                        closeText.setText("Triple Panna");
                        nameText.setText(bid.getPanna());
                        break;
                    case "double_panna":
                        closeText.setText("Double Panna");
                        nameText.setText(bid.getPanna());
                        break;
                    case "single_digit":
                        closeText.setText("Single Digit");
                        nameText.setText(bid.getDigit());
                        break;
                    case "single_panna":
                        closeText.setText("Single Panna");
                        nameText.setText(bid.getPanna());
                        break;
                    default:
                        break;
                }
                // Tag 2 marks starline rows, and the whole item view takes clicks.
                View.OnClickListener listener = new ItemClickListener(position, 2, (ApiCallback) host);
                starlineHolder.itemView.setOnClickListener(listener);
                break;
            }
            default: {
                TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
                TransactionModel model = (TransactionModel) items.get(position);
                transactionHolder.typeText.setText(model.type);
                String amount = "\u20b9" + model.amount;
                transactionHolder.amountText.setText(amount);
                transactionHolder.remarkText.setText(model.remark);
                transactionHolder.dateText.setText(model.date);
                transactionHolder.timeText.setText(model.time);
                // contains is case-sensitive, so a type containing "WITHDRAW" or "LOSS" turns red.
                // A lowercase "loss" falls to the green branch, as does any other type.
                if (model.type.contains("LOSS") || model.type.contains("WITHDRAW")) {
                    transactionHolder.amountText.setTextColor(Color.RED);
                } else {
                    transactionHolder.amountText.setTextColor(Color.parseColor("#24A148"));
                }
            }
        }
    }

    /**
     * Switches on the field this.viewType, not on the viewType parameter, so every holder in one
     * adapter has the same class.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View view = StringUtils.inflate(parent, R.layout.item_bid_history, parent, false);
                return new BidViewHolder(view);
            }
            case 1: {
                // Throws ClassCastException unless host is a LeaderboardActivity. The activity
                // serves as the context for the inflater.
                LeaderboardActivity activity = (LeaderboardActivity) host;
                LayoutInflater inflater = LayoutInflater.from(activity);
                View itemView = inflater.inflate(R.layout.item_leaderboard, parent, false);
                // The holder's text fields are set here after construction, so a TextViewHolder
                // built elsewhere would have none of them until assigned.
                TextViewHolder holder = new TextViewHolder(itemView);
                holder.titleText = itemView.findViewById(R.id.row_title);
                holder.subtitleText = itemView.findViewById(R.id.row_subtitle);
                holder.valueText = itemView.findViewById(R.id.row_value);
                return holder;
            }
            case 2: {
                View view = StringUtils.inflate(parent, R.layout.item_game_card, parent, false);
                return new GameCardViewHolder(view);
            }
            case 3: {
                View view = StringUtils.inflate(parent, R.layout.item_bid_history, parent, false);
                return new CompactGameHolder(view);
            }
            default: {
                // Requires host to be a GeboTransactionHistoryActivity. The five transaction views
                // are looked up once here and reused on every bind.
                GeboTransactionHistoryActivity activity = (GeboTransactionHistoryActivity) host;
                LayoutInflater inflater = LayoutInflater.from(activity);
                View itemView = inflater.inflate(R.layout.item_transaction, parent, false);
                TransactionViewHolder holder = new TransactionViewHolder(itemView);
                holder.typeText = itemView.findViewById(R.id.tx_type);
                holder.amountText = itemView.findViewById(R.id.tx_amount);
                holder.remarkText = itemView.findViewById(R.id.tx_remark);
                holder.dateText = itemView.findViewById(R.id.tx_date);
                holder.timeText = itemView.findViewById(R.id.tx_time);
                return holder;
            }
        }
    }

    /**
     * The usual constructor; it supplies items and host, which the one-argument constructor leaves
     * null.
     */
    public BidHistoryAdapter(ArrayList items, Object host, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.host = host;
    }
}
