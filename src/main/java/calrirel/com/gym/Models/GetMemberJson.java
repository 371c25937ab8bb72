package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the member lists of a gym or of a trainer. image is a full URL.
 */
public class GetMemberJson {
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
        /**
         * The package type as a whole number in a String; the adapters parse it with
         * Integer.parseInt unless it is blank, and Utilss.member_Ship_Type turns it into a label.
         */
        @SerializedName("membership")
        @Expose
        public String membership;
        @SerializedName("joining_date")
        @Expose
        public String joiningDate;
        /**
         * 1 while the package runs; any other value shows the package as expired.
         */
        @SerializedName("package_status")
        @Expose
        public Integer package_status;
        /**
         * A whole number sent as a String; the adapters parse it with Integer.parseInt.
         */
        @SerializedName("remaining_days")
        @Expose
        public String remainingDays;

    }
}
