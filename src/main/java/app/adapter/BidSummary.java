package app.adapter;

import com.jalvira.app.responseclass.DataGaliBidHistory;

import java.util.ArrayList;

/**
 * The bids of one game on one day, as the bid-history list and its summary dialog show them.
 */
public final class BidSummary {
    public String title, label;
    /**
     * Kept as a double so fractional bid points are not cut off in the total.
     */
    public double totalPoints;
    /**
     * Final, so callers fill this list in place rather than replace it.
     */
    public final ArrayList<DataGaliBidHistory.Bid> bids = new ArrayList<>();
}
