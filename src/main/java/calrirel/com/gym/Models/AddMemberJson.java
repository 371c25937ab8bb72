package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the add-member reply; on status 1 it carries the new member's id and password,
 * which AddMember shows in its dialog.
 */
public class AddMemberJson {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("member_id")
    @Expose
    public String memberId;
    @SerializedName("password")
    @Expose
    public String password;
}
