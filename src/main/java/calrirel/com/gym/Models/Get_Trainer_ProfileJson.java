/*
 * Holds one trainer's profile as Gson parses it: a status code, an image path and a nested
 * TrainerData whose fields take the values of the matching JSON keys. A key missing from the reply
 * leaves its field null.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one trainer's profile; the image name in trainerData is resolved against
 * imagePath.
 */
public class Get_Trainer_ProfileJson {
    /**
     * Boxed, so a reply without status gives null, and comparing it with an int unboxes it and
     * throws.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("image_path")
    @Expose
    public String imagePath;
    /**
     * Null when the reply has no trainer_data object, so reading any profile field needs that
     * check first.
     */
    @SerializedName("trainer_data")
    @Expose
    public TrainerData trainerData;

    /**
     * The same keys as TrainerLoginJsoin.Data; all values are Strings.
     */
    public class TrainerData {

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
        @SerializedName("joining_date")
        @Expose
        public String joiningDate;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("anniversary_date")
        @Expose
        public String anniversaryDate;
        /**
         * salary and ptAmount are kept as text; Gson gives a JSON number here as its string form,
         * so any sum needs parsing.
         */
        @SerializedName("salary")
        @Expose
        public String salary;
        @SerializedName("pt_amount")
        @Expose
        public String ptAmount;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("designation")
        @Expose
        public String designation;
        @SerializedName("achievement")
        @Expose
        public String achievement;
        @SerializedName("experience")
        @Expose
        public String experience;
        @SerializedName("state_name")
        @Expose
        public String state_name;
        @SerializedName("city_name")
        @Expose
        public String city_name;
        @SerializedName("pincode")
        @Expose
        public String pincode;

    }
}
