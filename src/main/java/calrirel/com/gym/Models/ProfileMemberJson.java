/*
 * Receives a member profile response through Gson. Diet meals, body measurements and a workout
 * plan arrive as nested objects, and remaining days, total days, a status code and an attendance
 * count arrive as Integer values. Each value sits in a public field with no logic, so callers read
 * fields straight off the parsed object after checking them for null.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileMemberJson {

    @SerializedName("member_diet")
    @Expose
    public MemberDiet memberDiet;
    public MemberMeasurement member_measurement;
    /**
     * Like member_measurement, maps to the key "members_workout" only through the field name.
     */
    public Members_workout members_workout;
    /**
     * The field is Integer rather than int, so a missing or null remaining_days gives null, and
     * unboxing it into an int throws NullPointerException.
     */
    @SerializedName("remaining_days")
    @Expose
    public Integer remainingDays;
    @SerializedName("total_days")
    @Expose
    public Integer totalDays;
    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("members_attendance")
    @Expose
    public Integer members_attendance;


    public class MemberDiet {

        @SerializedName("dinner")
        @Expose
        public String dinner;
        @SerializedName("lunch")
        @Expose
        public String lunch;
        @SerializedName("breakfast")
        @Expose
        public String breakfast;

    }

    /**
     * Every measurement is a string, with units in separate fields, so arithmetic needs parsing
     * first. For example, weight "70" needs Double.parseDouble before it can be used in a
     * calculation.
     */
    public class MemberMeasurement {

        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("unit_weight")
        @Expose
        public String unit_weight;
        @SerializedName("height")
        @Expose
        public String height;
        @SerializedName("unit_height")
        @Expose
        public String unit_height;
        @SerializedName("fat")
        @Expose
        public String fat;
        @SerializedName("chest")
        @Expose
        public String chest;
        @SerializedName("waist")
        @Expose
        public String waist;
        @SerializedName("arms")
        @Expose
        public String arms;
        @SerializedName("thigh")
        @Expose
        public String thigh;

    }

    /**
     * Ids and the start_date and end_date values stay plain strings and are not converted into
     * date types.
     */
    public class Members_workout {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("member_id")
        @Expose
        public String memberId;
        @SerializedName("emp_id")
        @Expose
        public String empId;
        @SerializedName("workouts")
        @Expose
        public String workouts;
        @SerializedName("start_date")
        @Expose
        public String startDate;
        @SerializedName("end_date")
        @Expose
        public String endDate;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }
}
