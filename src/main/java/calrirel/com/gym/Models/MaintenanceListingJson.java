package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the entries of one maintenance or trainer support category. A trainer entry has
 * experience, salary, achevement and other_details; a business has none of those (experience
 * absent or null) and has contact_person, charges and business_description instead.
 */
public class MaintenanceListingJson {
    @SerializedName("image_path")
    @Expose
    public String image_path;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("mobile_no")
        @Expose
        public String mobileNo;
        @SerializedName("experience")
        @Expose
        public String experience;
        @SerializedName("salary")
        @Expose
        public String salary;
        @SerializedName("achevement")
        @Expose
        public String achevement;
        @SerializedName("other_details")
        @Expose
        public String other_details;
        @SerializedName("contact_person")
        @Expose
        public String contact_person;
        @SerializedName("charges")
        @Expose
        public String charges;
        @SerializedName("business_description")
        @Expose
        public String business_description;

    }
}
