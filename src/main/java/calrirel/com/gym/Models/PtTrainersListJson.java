/*
 * Maps a list response of personal-training records through Gson. It holds a base image path and a
 * data list whose entries carry trainer and member ids, a name, an image, membership, dates,
 * amount and status.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PtTrainersListJson {
    @SerializedName("base_image_path")
    @Expose
    public String baseImagePath;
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
        @SerializedName("emp_id")
        @Expose
        public String empId;
        @SerializedName("member_id")
        @Expose
        public String memberId;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("membership")
        @Expose
        public String membership;
        @SerializedName("start_date")
        @Expose
        public String startDate;
        /**
         * This field is declared Object, so Gson fills it with whatever JSON type arrives. A
         * string stays String, a number such as 30 becomes Double 30.0, and null stays null, so
         * callers check the type before casting.
         */
        @SerializedName("expire_date")
        @Expose
        public Object expireDate;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("amount")
        @Expose
        public String amount;
        @SerializedName("status")
        @Expose
        public String status;

    }
}
