package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model shared by the plain replies: status and message, plus the few single values some
 * screens read from their own call (about text, phone numbers, logo, balance sheet figures).
 * Most calls count status 1 as success; the cart calls use 201 and place_order 200.
 */
public class CommonResponce {
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * HTML text for about_us; the add-to-cart reply puts its message here too.
     */
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("phonenumber")
    @Expose
    public String phonenumber;
    @SerializedName("logo_image")
    @Expose
    public String logo_image;
    /**
     * Both amounts are whole numbers sent as Strings; Profit parses them with Integer.parseInt.
     */
    @SerializedName("trainer_salary")
    @Expose
    public String trainer_salary;
    @SerializedName("member_amount")
    @Expose
    public String member_amount;
}
