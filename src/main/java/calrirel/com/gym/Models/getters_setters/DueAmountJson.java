package calrirel.com.gym.Models.getters_setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the members who still owe part of their fee. image is a full URL.
 */
public class DueAmountJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    /**
     * membership, dueAmount and remainingDays are whole numbers sent as Strings; they are parsed
     * with Integer.parseInt (membership only when it is not blank).
     */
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
        @SerializedName("membership")
        @Expose
        public String membership;
        @SerializedName("total_payment")
        @Expose
        public String totalPayment;
        @SerializedName("due_amount")
        @Expose
        public String dueAmount;
        @SerializedName("remaining_days")
        @Expose
        public String remainingDays;

    }
}
