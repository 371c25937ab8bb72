package calrirel.com.gym.Models.getters_setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to paying part of a due amount; status 1 reloads the due list.
 */
public class PayDueAmountJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
}
