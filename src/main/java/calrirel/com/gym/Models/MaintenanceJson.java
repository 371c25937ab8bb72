/*
 * Gson maps each element of the data array to a Datum holding its id and name; data stays null
 * when the reply lacks that key.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the maintenance and trainer support categories.
 */
public class MaintenanceJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;

    }
}
