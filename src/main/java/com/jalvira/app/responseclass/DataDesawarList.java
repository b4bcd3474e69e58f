/*
 * Holds the Gali/Desawar game list reply: status fields on top, with Data holding the chart
 * address, the rate pairs, the games and the bid limits. Most fields take their names straight
 * from the reply's keys; only GaliDesawarGame renames two keys through @SerializedName. There are
 * only getters, and missing keys stay null, false or 0.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Gali / Desawar game list reply: status, the chart link, the rates, the games and the bid limits.
 */
public class DataDesawarList {
    private String code;
    private String status;
    private String message;
    private Data data;

    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        /**
         * The chart page address, passed on as it arrives.
         */
        private String gali_disawar_chart;
        private List<Rate> galidesawarRates;
        private List<GaliDesawarGame> galiDesawarGame;
        /**
         * Both bid limits are strings, so callers must parse them before comparing them with an
         * amount.
         */
        private String minoffersumAmount, maxoffersumAmount;

        public String getGali_disawar_chart() { return gali_disawar_chart; }
        public List<Rate> getGalidesawarRates() { return galidesawarRates; }
        public List<GaliDesawarGame> getGaliDesawarGame() { return galiDesawarGame; }
        public String getMinoffersumAmount() { return minoffersumAmount; }
        public String getMaxoffersumAmount() { return maxoffersumAmount; }

        /**
         * One cost and earning pair, both kept as text.
         */
        public static class Rate {
            private String cost_amount;
            private String earning_amount;

            public String getCost_amount() { return cost_amount; }
            public String getEarning_amount() { return earning_amount; }
        }

        public static class GaliDesawarGame {
            private String id;
            private String name;
            /**
             * A missing key gives false.
             */
            private boolean play;
            private String result;
            private String old_result;
            private String open_time;
            private String close_time;
            /**
             * Maps the snake_case key onto a camelCase field.
             */
            @SerializedName("game_icon")
            private String gameIcon;
            @SerializedName("remaining_seconds")
            private long remainingSeconds;

            public String getId() { return id; }
            public String getName() { return name; }
            public boolean isPlay() { return play; }
            public String getResult() { return result; }
            public String getOld_result() { return old_result; }
            public String getOpen_time() { return open_time; }
            public String getClose_time() { return close_time; }
            public String getGameIcon() { return gameIcon; }
            public long getRemainingSeconds() { return remainingSeconds; }
        }
    }
}
