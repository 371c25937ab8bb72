package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a member's attendance list: one row per attended day.
 */
public class GetMemberAttendanceJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("date")
        @Expose
        public String date;

    }
}
