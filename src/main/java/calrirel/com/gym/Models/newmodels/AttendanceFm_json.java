package calrirel.com.gym.Models.newmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a member's attendance totals in one month, with the years for the picker. Read
 * only on status 1.
 */
public class AttendanceFm_json {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("year_list")
    @Expose
    public List<String> yearList = null;
    /**
     * Both totals are whole numbers sent as Strings; AttendanceFm parses them with
     * Integer.parseInt.
     */
    @SerializedName("tota_attendance")
    @Expose
    public String totaAttendance;
    @SerializedName("total_days")
    @Expose
    public String totalDays;
}
