/*
 * Maps a diet report response through Gson. It has a retData message and status, a year list of
 * strings, and diet rows. Each row holds one day's six meal slots along with ids, a start and
 * expire date, a follow status and a creation time. The row shape matches the data entries of
 * ViewDietJson but lives in its own nested class, so the two types are not interchangeable.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDietJson {
    @SerializedName("retData")
    @Expose
    public RetData retData;
    /**
     * Years are strings, so numeric comparison or sorting needs Integer.parseInt first.
     */
    @SerializedName("year")
    @Expose
    public List<String> year = null;
    @SerializedName("diet")
    @Expose
    public List<Diet> diet = null;

    public class Diet {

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
        @SerializedName("follow_status")
        @Expose
        public String followStatus;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }

    /**
     * This is a separate copy of the retData shape and is not shared with the RetData classes of
     * the other report models.
     */
    public class RetData {

        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("status")
        @Expose
        public Integer status;

    }
}
