/*
 * Gson fills this reply model from the enquiry report JSON by matching each serialized name to a
 * field, so renaming a field must keep its annotation. The year list and the enquiry rows arrive
 * together, with each row read into the nested class.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the enquiry report: the enquiries of the chosen month and the years the picker
 * offers.
 */
public class GetEnqueryJson {
    /**
     * Both lists start as null and stay null if the reply lacks that key, so callers must check
     * before iterating.
     */
    @SerializedName("year_list")
    @Expose
    public List<String> yearList = null;
    @SerializedName("enquiry_list")
    @Expose
    public List<EnquiryList> enquiryList = null;

    public class EnquiryList {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("mobile_no")
        @Expose
        public String mobileNo;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("batch")
        @Expose
        public String batch;
        /**
         * Dates such as birth, anniversary and creation stay as raw strings; nothing here parses
         * or checks them.
         */
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("anniversary_date")
        @Expose
        public String anniversaryDate;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("employee_name")
        @Expose
        public String employeeName;
        @SerializedName("occupation")
        @Expose
        public String occupation;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }
}
