/*
 * Gson fills three separate parts from one reply: the year strings, a single attendance object and
 * the measurement rows, each left null when its key is absent.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a member's monthly report: the years for the picker, the attendance totals and
 * the measurements taken.
 */
public class MemberReportsViewJson {
    @SerializedName("year")
    @Expose
    public List<String> year = null;
    @SerializedName("attendence")
    @Expose
    public Attendence attendence;
    /**
     * Gson keeps the array order, so rows appear in the order the reply lists them.
     */
    @SerializedName("measurement")
    @Expose
    public List<Measurement> measurement = null;

    /**
     * Both totals are boxed, so an omitted total stays null and unboxing it throws; a share such
     * as 18 of 30 days needs both values present.
     */
    public class Attendence {

        @SerializedName("total_days")
        @Expose
        public Integer totalDays;
        @SerializedName("total_attendence")
        @Expose
        public Integer totalAttendence;

    }

    /**
     * All values are Strings as shown; height and weight come with their units.
     */
    public class Measurement {

        @SerializedName("measure_date")
        @Expose
        public String measure_date;
        @SerializedName("height")
        @Expose
        public String height;
        /**
         * Only height and weight have unit fields, so 170 with unit cm is shown as a pair; other
         * measurements carry no unit.
         */
        @SerializedName("unit_height")
        @Expose
        public String unit_height;
        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("unit_weight")
        @Expose
        public String unit_weight;
        @SerializedName("chest")
        @Expose
        public String chest;
        @SerializedName("lower_waist")
        @Expose
        public String lower_waist;
        @SerializedName("upper_waist")
        @Expose
        public String upper_waist;
        @SerializedName("thigh")
        @Expose
        public String thigh;
        @SerializedName("arms")
        @Expose
        public String arms;
        @SerializedName("bysaps")
        @Expose
        public String bysaps;
        @SerializedName("fat")
        @Expose
        public String fat;

    }
}
