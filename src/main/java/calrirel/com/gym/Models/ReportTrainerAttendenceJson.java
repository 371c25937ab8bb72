/*
 * Maps a trainer attendance report through Gson. It holds a year list, an attendance block with
 * message, status and day totals, a salary block with one total string, and a plain data list of
 * strings.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportTrainerAttendenceJson {
    @SerializedName("year")
    @Expose
    public List<String> year = null;
    @SerializedName("attendence")
    @Expose
    public Attendence attendence;
    @SerializedName("salary")
    @Expose
    public Salary salary;
    @SerializedName("data")
    @Expose
    public List<String> data = null;

    public class Attendence {

        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("status")
        @Expose
        public Integer status;
        /**
         * Both totals are Integer. A ratio such as 20 of 25 days needs both values non-null and a
         * double division: 20 / 25.0 = 0.8, whereas int division gives 0.
         */
        @SerializedName("total_days")
        @Expose
        public Integer totalDays;
        @SerializedName("total_attendence")
        @Expose
        public Integer totalAttendence;

    }

    public class Salary {
        @SerializedName("total_salary")
        @Expose
        public String totalSalary;
    }
}
