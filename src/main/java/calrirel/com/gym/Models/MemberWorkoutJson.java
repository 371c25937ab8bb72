package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the list that Attendence shows with MemberWorkoutAdapter when it is opened with
 * whitch 1. It parses the same attendance reply as GetMemberAttendanceJson, so each row carries
 * the date.
 */
public class MemberWorkoutJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("date")
        @Expose
        public String date;

    }
}
