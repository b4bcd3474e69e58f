package app.network;

/**
 * The app server's Retrofit endpoints (paths relative to {@link ServerConfig#getApiUrl()}).
 */
public interface ApiService {
    // start and routing, referral
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("app_details.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataApp> getAppDetails(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("referral_info.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataReferral> getReferral(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("type") String type);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("profile_status.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataProfileStatus> getProfileStatus(@retrofit2.http.Field("token") String token);

    // picture game
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("getCurrentRound.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> getCurrentRound(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("getRoundDetails.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> getRoundDetails(@retrofit2.http.Field("table_no") String tableNo);

    @retrofit2.http.GET("getRecentResults.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLastResults> getRecentResults();

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("placeBet.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> placeBet(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("table_no") String tableNo,
            @retrofit2.http.Field("card_id") String cardId, @retrofit2.http.Field("card_name") String cardName, @retrofit2.http.Field("amount") String amount);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("getBetStatus.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> getBetStatus(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("table_no") String tableNo);

    // gebo
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("claimBonus.php")
    retrofit2.Call<com.jalvira.app.responseclass.ClaimBonusResponse> claimBonus(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("getBonusStatus.php")
    retrofit2.Call<com.jalvira.app.responseclass.GeboBonusResponse> getBonusStatus(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("addFund.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> addFund(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("amount") String amount,
            @retrofit2.http.Field("order_id") String orderId);

    // auth
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("send_otp.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> sendOtp(@retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("referral_code") String referral);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("resend_otp.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> resendOtp(@retrofit2.http.Field("mobile") String mobile);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("verify_otp.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> verifyOtp(@retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("otp") String otp);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("app_info.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataApp> getAppInfo(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("sign_in.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> signIn(@retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("password") String password);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("verify_user.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> verifyUser(@retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("password") String password);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("security_pin.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> securityPin(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("pin") String pin);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("new_password.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> newPassword(@retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("password") String password);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("update_profile.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> updateProfile(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("username") String name);
    // wallet
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("wallet_statement.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataWalletHistory> walletStatement(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("withdraw_details.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataLogIN> withdrawDetails(@retrofit2.http.Field("token") String token);

    @retrofit2.http.GET("withdraw_settings.php")
    retrofit2.Call<com.google.gson.JsonObject> withdrawSettings();

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("withdraw_request.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> withdrawRequest(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("amount") String amount,
            @retrofit2.http.Field("method") String method, @retrofit2.http.Field("bank_name") String bankName, @retrofit2.http.Field("account_no") String accountNo,
            @retrofit2.http.Field("ifsc") String ifsc, @retrofit2.http.Field("upi_id") String upiId, @retrofit2.http.Field("qr_url") String qrUrl);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("verify_transfer.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataVerifyTransferCoin> verifyTransfer(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("mobile") String mobile);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("transmit_coins.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> transmitCoins(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("receiver") String receiver,
            @retrofit2.http.Field("coins") String coins);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("update_upi.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> updateUpi(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("upi_id") String upiId,
            @retrofit2.http.Field("upi_type") String upiType);

    // dashboard
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("user_status.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataProfileStatus> getUserStatus(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("starline_list.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataStarlineGameList> getStarlineGames(@retrofit2.http.Field("token") String token);

    // games (Gali / Desawar, Starline)
    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("gali_desawar_list.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataDesawarList> GaliDesawarMethod(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("date") String date);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("gali_desawar_chart.php")
    retrofit2.Call<okhttp3.ResponseBody> galiDesawarChart(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("gali_desawar_rates.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataValue> galiDesawarRates(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("gali_desawar_place_bid.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> galiDesawarPlaceBid(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("game_id") String gameId, @retrofit2.http.Field("bids") String bids);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("gali_desawar_bid_history.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataGaliBidHistory> galiDesawarBidHistory(@retrofit2.http.Field("token") String token);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("gali_desawar_win_history.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataWin> galiDesawarWinHistory(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("from_date") String fromDate, @retrofit2.http.Field("to_date") String toDate);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("starline_win_history.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataWin> starlineWinHistory(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("from_date") String fromDate, @retrofit2.http.Field("to_date") String toDate);

    @retrofit2.http.FormUrlEncoded @retrofit2.http.POST("starline_place_bid.php")
    retrofit2.Call<com.jalvira.app.responseclass.DataMain> starlinePlaceBid(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("game_id") String gameId, @retrofit2.http.Field("bids") String bids);
}
