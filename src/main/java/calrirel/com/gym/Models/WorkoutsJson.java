/*
 * Maps a workouts response through Gson. The data list holds rows with an id, a name, a workout
 * name, a date and a day.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkoutsJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        /**
         * id is Integer here, unlike the string ids of the other models, so a missing id reads as
         * null.
         */
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("workout_name")
        @Expose
        public String workoutName;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("day")
        @Expose
        public String day;

    }
}
