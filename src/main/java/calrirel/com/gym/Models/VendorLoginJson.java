/*
 * Maps a vendor login response through Gson. It holds status and message, plus one data object
 * describing the vendor with contact, address, time, gender, services, count and active fields. It
 * also carries an image path, a cart quantity and a banner image. Fields are public with no logic.
 * data is a single object and stays null when its key is absent.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorLoginJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("image_path")
    @Expose
    public String imagePath;
    /**
     * cart_qty is Integer like status, so unboxing a missing value throws NullPointerException.
     */
    @SerializedName("cart_qty")
    @Expose
    public Integer cart_qty;
    @SerializedName("banner_image")
    @Expose
    public String banner_image;
    public class Data {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("contact_person")
        @Expose
        public String contact_person;
        @SerializedName("mobile_no")
        @Expose
        public String mobileNo;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("pincode")
        @Expose
        public String pincode;
        @SerializedName("image")
        @Expose
        public String image;
        /**
         * The three time fields are plain strings with no parsing, so any comparison between them
         * has to convert them first.
         */
        @SerializedName("opening_time")
        @Expose
        public String opening_time;
        @SerializedName("to_time")
        @Expose
        public String to_time;
        @SerializedName("from_time")
        @Expose
        public String from_time;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("services")
        @Expose
        public String services;
        /**
         * total_members and no_of_trainer are strings, so a JSON number 40 arrives as "40" and
         * needs Integer.parseInt before arithmetic.
         */
        @SerializedName("total_members")
        @Expose
        public String total_members;
        @SerializedName("no_of_trainer")
        @Expose
        public String no_of_trainer;
        /**
         * is_active is a string, not a boolean, so Gson reads a JSON true as the text "true".
         */
        @SerializedName("is_active")
        @Expose
        public String is_active;
        @SerializedName("land_line_no")
        @Expose
        public String land_line_no;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("state_name")
        @Expose
        public String state_name;
        @SerializedName("city_name")
        @Expose
        public String city_name;

    }
}
