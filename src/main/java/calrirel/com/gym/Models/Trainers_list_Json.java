/*
 * Maps a trainer list response through Gson. It holds a base image path and a data list with one
 * entry per trainer, each carrying account, contact, address, job, device and creation fields plus
 * a total_pt string. Entries repeat the shape of TrainerLoginJsoin.Data except that block_status
 * is Integer here and total_pt is extra, so neither class can stand in for the other.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trainers_list_Json {
    /**
     * This path is shared by all entries. Each Datum.image is stored alone, and this model does
     * not join it to the path.
     */
    @SerializedName("base_image_path")
    @Expose
    public String base_image_path;
    /**
     * This list is null when the key is absent, and its entries keep the order of the JSON array.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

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
         * blockStatus is Integer, so a missing value is null. Comparing it with an int unboxes it
         * and throws NullPointerException.
         */
        @SerializedName("block_status")
        @Expose
        public Integer blockStatus;
        @SerializedName("device_token")
        @Expose
        public String deviceToken;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        /**
         * total_pt is kept as text; Gson reads a JSON number such as 3 as "3". Counting with it
         * needs Integer.parseInt.
         */
        @SerializedName("total_pt")
        @Expose
        public String total_pt;

    }
}
