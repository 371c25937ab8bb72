/*
 * Maps a trainer login response through Gson. It holds a status code, a message, a cart quantity,
 * an image path, and one data object with the trainer's account, contact, address, job and device
 * fields. Every value is a public field with no logic, so callers read data only after confirming
 * it is non-null. The data shape matches most of Trainers_list_Json.Datum, but block_status has a
 * different type here and state_name and city_name are extra, so the two classes cannot share
 * parsing.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainerLoginJsoin {
    /**
     * status is Integer, so a response without it gives null. Comparing it against an int unboxes
     * it and throws on null.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("cart_qty")
    @Expose
    public Integer cart_qty;
    /**
     * data is a single object, not a list. A JSON array under this key makes Gson fail with
     * JsonSyntaxException.
     */
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("image_path")
    @Expose
    public String imagePath;

    public class Data {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("vendor_id")
        @Expose
        public String vendorId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("id_type")
        @Expose
        public String idType;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("mobile_no")
        @Expose
        public String mobileNo;
        @SerializedName("password")
        @Expose
        public String password;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("pincode")
        @Expose
        public String pincode;
        @SerializedName("role_id")
        @Expose
        public String roleId;
        @SerializedName("salary")
        @Expose
        public String salary;
        @SerializedName("designation")
        @Expose
        public String designation;
        @SerializedName("pt_amount")
        @Expose
        public String ptAmount;
        @SerializedName("anniversary_date")
        @Expose
        public String anniversaryDate;
        @SerializedName("joining_date")
        @Expose
        public String joiningDate;
        @SerializedName("experience")
        @Expose
        public String experience;
        @SerializedName("achievement")
        @Expose
        public String achievement;
        /**
         * block_status is a String here but an Integer under the same key in Trainers_list_Json.
         * Code that handles both models must convert one side before comparing.
         */
        @SerializedName("block_status")
        @Expose
        public String blockStatus;
        @SerializedName("device_token")
        @Expose
        public String deviceToken;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        /**
         * state_name and city_name are separate strings beside state and city; the model does not
         * fill one from the other.
         */
        @SerializedName("state_name")
        @Expose
        public String state_name;
        @SerializedName("city_name")
        @Expose
        public String city_name;

    }
}
