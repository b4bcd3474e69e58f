/*
 * Declares every server call the app makes through Retrofit, mostly form-encoded POSTs that carry
 * the session token as a field. Paths have no leading slash, so Retrofit resolves them under the
 * base URL from ApiClient, and that base must end in "/". Each call returns a Call, and the
 * caller's Callback receives the typed reply on the main thread.
 */
package app.network;

import com.google.gson.JsonObject;
import com.jalvira.app.responseclass.ClaimBonusResponse;
import com.jalvira.app.responseclass.DataApp;
import com.jalvira.app.responseclass.DataDesawarList;
import com.jalvira.app.responseclass.DataGaliBidHistory;
import com.jalvira.app.responseclass.DataLastResults;
import com.jalvira.app.responseclass.DataLogIN;
import com.jalvira.app.responseclass.DataMain;
import com.jalvira.app.responseclass.DataProfileStatus;
import com.jalvira.app.responseclass.DataReferral;
import com.jalvira.app.responseclass.DataStarlineGameList;
import com.jalvira.app.responseclass.DataValue;
import com.jalvira.app.responseclass.DataVerifyTransferCoin;
import com.jalvira.app.responseclass.DataWalletHistory;
import com.jalvira.app.responseclass.DataWin;
import com.jalvira.app.responseclass.GeboBonusResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app server's Retrofit endpoints (paths relative to {@link ServerConfig#getApiUrl()}).
 */
public interface ApiService {
    // start and routing, referral
    @FormUrlEncoded @POST("app_details.php")
    Call<DataApp> getAppDetails(@Field("token") String token);

    /**
     * The type field picks which referral information the server returns. The caller supplies its
     * value.
     */
    @FormUrlEncoded @POST("referral_info.php")
    Call<DataReferral> getReferral(@Field("token") String token, @Field("type") String type);

    /**
     * Sends the same token as getUserStatus below and gets the same reply type, but uses a
     * different path.
     */
    @FormUrlEncoded @POST("profile_status.php")
    Call<DataProfileStatus> getProfileStatus(@Field("token") String token);

    // picture game
    @FormUrlEncoded @POST("getCurrentRound.php")
    Call<DataMain> getCurrentRound(@Field("token") String token);

    /**
     * This is the only picture-game call keyed by table number alone, with no token.
     */
    @FormUrlEncoded @POST("getRoundDetails.php")
    Call<DataMain> getRoundDetails(@Field("table_no") String tableNo);

    /**
     * A GET with no parameters, so the reply is the same for every user.
     */
    @GET("getRecentResults.php")
    Call<DataLastResults> getRecentResults();

    /**
     * The amount goes as text. BetPlacedCallback gives the stake back locally when this call is
     * refused or fails.
     */
    @FormUrlEncoded @POST("placeBet.php")
    Call<DataMain> placeBet(@Field("token") String token, @Field("table_no") String tableNo,
            @Field("card_id") String cardId, @Field("card_name") String cardName, @Field("amount") String amount);

    /**
     * Its reply is read by BetStatusCallback, which treats the winning card as a 1-based number.
     */
    @FormUrlEncoded @POST("getBetStatus.php")
    Call<DataMain> getBetStatus(@Field("token") String token, @Field("table_no") String tableNo);

    // gebo
    @FormUrlEncoded @POST("claimBonus.php")
    Call<ClaimBonusResponse> claimBonus(@Field("token") String token);

    /**
     * Returns a bonus reply type of its own, separate from the DataMain used by most game calls.
     */
    @FormUrlEncoded @POST("getBonusStatus.php")
    Call<GeboBonusResponse> getBonusStatus(@Field("token") String token);

    /**
     * The order_id field carries the transaction or order id of a completed payment.
     */
    @FormUrlEncoded @POST("addFund.php")
    Call<DataMain> addFund(@Field("token") String token, @Field("amount") String amount,
            @Field("order_id") String orderId);

    // auth
    @FormUrlEncoded @POST("send_otp.php")
    Call<DataMain> sendOtp(@Field("mobile") String mobile, @Field("referral_code") String referral);

    /**
     * Takes only the mobile number. The referral code is sent once, with sendOtp.
     */
    @FormUrlEncoded @POST("resend_otp.php")
    Call<DataMain> resendOtp(@Field("mobile") String mobile);

    /**
     * A verified OTP returns DataLogIN, the same type as a password sign-in.
     */
    @FormUrlEncoded @POST("verify_otp.php")
    Call<DataLogIN> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Returns DataApp, the reply type that AppInfoCallback reads after sign-in.
     */
    @FormUrlEncoded @POST("app_info.php")
    Call<DataApp> getAppInfo(@Field("token") String token);

    /**
     * signIn and verifyUser send the same two fields to different paths and return the same type.
     */
    @FormUrlEncoded @POST("sign_in.php")
    Call<DataLogIN> signIn(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded @POST("verify_user.php")
    Call<DataLogIN> verifyUser(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * The PIN is checked against the session token, not the mobile number.
     */
    @FormUrlEncoded @POST("security_pin.php")
    Call<DataLogIN> securityPin(@Field("token") String token, @Field("pin") String pin);

    /**
     * Sends both the mobile number and a token with the new password.
     */
    @FormUrlEncoded @POST("new_password.php")
    Call<DataLogIN> newPassword(@Field("mobile") String mobile, @Field("token") String token, @Field("password") String password);

    /**
     * Only the username can be changed through this call.
     */
    @FormUrlEncoded @POST("update_profile.php")
    Call<DataLogIN> updateProfile(@Field("token") String token, @Field("username") String name);
    // wallet
    @FormUrlEncoded @POST("wallet_statement.php")
    Call<DataWalletHistory> walletStatement(@Field("token") String token);

    /**
     * The withdrawal details come back in the sign-in reply type, DataLogIN.
     */
    @FormUrlEncoded @POST("withdraw_details.php")
    Call<DataLogIN> withdrawDetails(@Field("token") String token);

    /**
     * The reply is an untyped JsonObject, so callers must read its fields by name.
     */
    @GET("withdraw_settings.php")
    Call<JsonObject> withdrawSettings();

    @FormUrlEncoded @POST("withdraw_request.php")
    Call<DataMain> withdrawRequest(@Field("token") String token, @Field("amount") String amount,
            @Field("method") String method, @Field("bank_name") String bankName, @Field("account_no") String accountNo,
            @Field("ifsc") String ifsc, @Field("upi_id") String upiId, @Field("qr_url") String qrUrl);

    /**
     * Checks the receiver's mobile number before transmitCoins sends anything.
     */
    @FormUrlEncoded @POST("verify_transfer.php")
    Call<DataVerifyTransferCoin> verifyTransfer(@Field("token") String token, @Field("mobile") String mobile);

    /**
     * A DataMain reply of this kind is handled by ResponseCallback, which saves the new balance on
     * success.
     */
    @FormUrlEncoded @POST("transmit_coins.php")
    Call<DataMain> transmitCoins(@Field("token") String token, @Field("receiver") String receiver,
            @Field("coins") String coins);

    /**
     * Stores a UPI id together with its upi_type.
     */
    @FormUrlEncoded @POST("update_upi.php")
    Call<DataMain> updateUpi(@Field("token") String token, @Field("upi_id") String upiId,
            @Field("upi_type") String upiType);

    // dashboard
    @FormUrlEncoded @POST("user_status.php")
    Call<DataProfileStatus> getUserStatus(@Field("token") String token);

    /**
     * Returns the Starline game list for the dashboard.
     */
    @FormUrlEncoded @POST("starline_list.php")
    Call<DataStarlineGameList> getStarlineGames(@Field("token") String token);

    // games (Gali / Desawar, Starline)
    @FormUrlEncoded @POST("gali_desawar_list.php")
    Call<DataDesawarList> GaliDesawarMethod(@Field("token") String token, @Field("date") String date);

    /**
     * The body comes back raw and unparsed, so the caller reads and shows it as it is.
     */
    @FormUrlEncoded @POST("gali_desawar_chart.php")
    Call<ResponseBody> galiDesawarChart(@Field("token") String token);

    /**
     * Returns DataValue, which the caller uses for the game rates.
     */
    @FormUrlEncoded @POST("gali_desawar_rates.php")
    Call<DataValue> galiDesawarRates(@Field("token") String token);

    /**
     * The whole bid list goes in one string field, so the caller must turn it into text before
     * sending. The same applies to starlinePlaceBid.
     */
    @FormUrlEncoded @POST("gali_desawar_place_bid.php")
    Call<DataMain> galiDesawarPlaceBid(@Field("token") String token, @Field("game_id") String gameId, @Field("bids") String bids);

    /**
     * Takes only the token; the reply feeds the bid summaries grouped per game and day.
     */
    @FormUrlEncoded @POST("gali_desawar_bid_history.php")
    Call<DataGaliBidHistory> galiDesawarBidHistory(@Field("token") String token);

    /**
     * Both dates go as text, so the caller sets their format. The Starline call below works the
     * same way.
     */
    @FormUrlEncoded @POST("gali_desawar_win_history.php")
    Call<DataWin> galiDesawarWinHistory(@Field("token") String token, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    @FormUrlEncoded @POST("starline_win_history.php")
    Call<DataWin> starlineWinHistory(@Field("token") String token, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    @FormUrlEncoded @POST("starline_place_bid.php")
    Call<DataMain> starlinePlaceBid(@Field("token") String token, @Field("game_id") String gameId, @Field("bids") String bids);
}
