package calrirel.com.gym.Models.newmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the packages a new gym can join with; read only on status 1.
 */
public class Get_packages_listJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("price")
        @Expose
        public String price;
        /**
         * Sent back as the package field of the join request.
         */
        @SerializedName("plan_type")
        @Expose
        public String planType;

    }
}
