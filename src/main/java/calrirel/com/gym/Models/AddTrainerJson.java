package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the add-trainer reply; on status 1 it carries the trainer's new password.
 */
public class AddTrainerJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("password")
    @Expose
    public String password;
}
