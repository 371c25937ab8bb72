/*
 * Maps a diet view response through Gson. The data key holds one row per day with six meal slots,
 * member and employee ids, a start and expire date, a follow status and a creation time, every
 * value as a string.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewDietJson {
    /**
     * This list is null when the key is missing. An empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("member_id")
        @Expose
        public String memberId;
        @SerializedName("emp_id")
        @Expose
        public String empId;
        @SerializedName("day")
        @Expose
        public String day;
        @SerializedName("breakfast")
        @Expose
        public String breakfast;
        @SerializedName("midmorning_snack")
        @Expose
        public String midmorningSnack;
        @SerializedName("lunch")
        @Expose
        public String lunch;
        @SerializedName("afternoon_snack")
        @Expose
        public String afternoonSnack;
        @SerializedName("dinner")
        @Expose
        public String dinner;
        @SerializedName("afterdinner_snack")
        @Expose
        public String afterdinnerSnack;
        @SerializedName("start_date")
        @Expose
        public String startDate;
        @SerializedName("expire_date")
        @Expose
        public String expireDate;
        /**
         * follow_status is text, not a flag, so Gson reads a JSON number 1 as "1" and checks must
         * compare strings.
         */
        @SerializedName("follow_status")
        @Expose
        public String followStatus;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }
}
