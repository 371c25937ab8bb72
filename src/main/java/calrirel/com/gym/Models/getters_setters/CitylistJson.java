package calrirel.com.gym.Models.getters_setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the cities of one state; the list is read only on status 1.
 */
public class CitylistJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("city_list")
    @Expose
    public List<CityList> cityList = null;

    public class CityList {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;

    }
}
