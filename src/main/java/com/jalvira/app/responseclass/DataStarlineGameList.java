/*
 * Holds the Starline game list reply: status fields on top, with Data holding the chart address,
 * the rate pairs and the games. It has only getters, and missing keys stay null, or false for
 * play.
 */
package com.jalvira.app.responseclass;

import java.util.List;

/**
 * The Starline game list reply: status, the chart link, the rates and the games.
 */
public class DataStarlineGameList {
    private String code;
    private String status;
    private String message;
    private Data data;

    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        private String starlineChart;
        private List<Rate> starlineRates;
        private List<StarlineGame> starlineGame;

        public String getStarlineChart() { return starlineChart; }
        public List<Rate> getStarlineRates() { return starlineRates; }
        public List<StarlineGame> getStarlineGame() { return starlineGame; }

        /**
         * A separate class from the Gali/Desawar Rate, with the same two text fields.
         */
        public static class Rate {
            private String cost_amount;
            private String earning_amount;

            public String getCost_amount() { return cost_amount; }
            public String getEarning_amount() { return earning_amount; }
        }

        public static class StarlineGame {
            private String id;
            private String name;
            /**
             * A missing key gives false.
             */
            private boolean play;
            private String result;

            public String getId() { return id; }
            public String getName() { return name; }
            public boolean isPlay() { return play; }
            public String getResult() { return result; }
        }
    }
}
