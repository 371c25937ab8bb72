package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the member login reply, which is kept whole as the session data; the member
 * update reply has the same form and replaces it. The image name in data is resolved against
 * imagePath.
 */
public class MemberLoginJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Unboxed by Login when it stores the cart count, so a login reply must carry it.
     */
    @SerializedName("cart_qty")
    @Expose
    public Integer cart_qty;
    @SerializedName("image_path")
    @Expose
    public String imagePath;
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * All fields are Strings; state and city are the ids, stateName and cityName their names.
     */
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
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("mobile_no")
        @Expose
        public String mobileNo;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("membership")
        @Expose
        public String membership;
        @SerializedName("joining_date")
        @Expose
        public String joiningDate;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("batch")
        @Expose
        public String batch;
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("anniversary_date")
        @Expose
        public String anniversaryDate;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("state_name")
        @Expose
        public String stateName;
        @SerializedName("city_name")
        @Expose
        public String cityName;
        @SerializedName("pincode")
        @Expose
        public String pincode;
        @SerializedName("em_contact_name_1")
        @Expose
        public String emContactName1;
        @SerializedName("em_relationship_1")
        @Expose
        public String emRelationship1;
        @SerializedName("em_mobile_no_1")
        @Expose
        public String emMobileNo1;
        @SerializedName("em_contact_name_2")
        @Expose
        public String emContactName2;
        @SerializedName("em_relationship_2")
        @Expose
        public String emRelationship2;
        @SerializedName("em_mobile_no_2")
        @Expose
        public String emMobileNo2;

    }
}
