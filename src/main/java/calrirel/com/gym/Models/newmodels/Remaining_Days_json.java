package calrirel.com.gym.Models.newmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the days left on a member's package or a gym's plan; read only on status 1.
 */
public class Remaining_Days_json {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("remaning_days")
    @Expose
    public Integer remaningDays;
}
