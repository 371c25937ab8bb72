package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the gym's own workout list. description is HTML and image a full URL; an empty
 * image gets a letter tile instead.
 */
public class GetWorkOutVendrorJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("workout_name")
        @Expose
        public String workoutName;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("image")
        @Expose
        public String image;

    }
}
