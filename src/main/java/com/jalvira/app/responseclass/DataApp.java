/*
 * Holds the app-details reply as nested objects. At the top are status, code and message, with
 * Data below them. Data holds the marquee text and two groups, ContactDetails and BannerImage. The
 * fields have only getters, and any key missing from the reply leaves its field null.
 */
package com.jalvira.app.responseclass;

/**
 * The app-details reply: marquee text, contact details and banner images.
 */
public class DataApp {
    private String status;
    private String code;
    private String message;
    /**
     * Null when the reply has no data object; callers must check it before reading the nested
     * groups.
     */
    private Data data;

    public String getStatus() { return status; }
    public String getCode() { return code; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * The underscore field names match the reply's keys, and the getters keep those names.
     */
    public static class Data {
        private String banner_marquee;
        private ContactDetails contact_details;
        private BannerImage banner_image;

        public String getBanner_marquee() { return banner_marquee; }
        public ContactDetails getContact_details() { return contact_details; }
        public BannerImage getBanner_image() { return banner_image; }
    }

    /**
     * Each value is a string as sent; none is checked or formatted here.
     */
    public static class ContactDetails {
        private String mobile_no_1;
        private String telegram_channel_link;
        private String whatsapp_no;
        private String email_1;

        public String getMobile_no_1() { return mobile_no_1; }
        public String getTelegram_channel_link() { return telegram_channel_link; }
        public String getWhatsapp_no() { return whatsapp_no; }
        public String getEmail_1() { return email_1; }
    }

    /**
     * Three fixed slots rather than a list, so a reply with more images only fills the first
     * three.
     */
    public static class BannerImage {
        private String banner_img_1;
        private String banner_img_2;
        private String banner_img_3;

        public String getBanner_img_1() { return banner_img_1; }
        public String getBanner_img_2() { return banner_img_2; }
        public String getBanner_img_3() { return banner_img_3; }
    }
}
