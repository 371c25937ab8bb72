/*
 * Maps a workout report response through Gson. It holds a retData message and status, a year list,
 * and workout rows. Each row names the member and employee ids and carries the workouts text, a
 * date, a day and a creation time.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportWorkOutJson {
    @SerializedName("retData")
    @Expose
    public RetData retData;
    @SerializedName("year")
    @Expose
    public List<String> year = null;
    /**
     * This list is null when the key is absent. An empty JSON array yields an empty list rather
     * than null.
     */
    @SerializedName("workout")
    @Expose
    public List<Workout> workout = null;

    public class Workout {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("member_id")
        @Expose
        public String memberId;
        @SerializedName("emp_id")
        @Expose
        public String empId;
        /**
         * workouts is one string per row, not a list.
         */
        @SerializedName("workouts")
        @Expose
        public String workouts;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("day")
        @Expose
        public String day;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }

    public class RetData {

        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("status")
        @Expose
        public Integer status;

    }
}
