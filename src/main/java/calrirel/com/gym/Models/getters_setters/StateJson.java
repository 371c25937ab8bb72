package calrirel.com.gym.Models.getters_setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the state list of the state picker; the list is read only on status 1.
 */
public class StateJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("state_list")
    @Expose
    public List<StateList> stateList = null;

    public class StateList {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;

    }
}
