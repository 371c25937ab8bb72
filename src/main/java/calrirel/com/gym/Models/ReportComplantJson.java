/*
 * Maps a complaint report response through Gson. retData carries a message and status code. The
 * complaint key holds the list of complaint rows, each with ids for member, vendor and trainer, a
 * subject, an image, a message, a creation time, three status flags and the member name.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportComplantJson {
    @SerializedName("retData")
    @Expose
    public RetData retData;
    /**
     * This list is null when the key is missing or JSON null, so callers check it before
     * iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("complaint")
    @Expose
    public List<Complaint> complaint = null;

    public class Complaint {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("member_id")
        @Expose
        public String memberId;
        @SerializedName("vendor_id")
        @Expose
        public String vendorId;
        @SerializedName("trainer_id")
        @Expose
        public String trainerId;
        @SerializedName("subject")
        @Expose
        public String subject;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("message")
        @Expose
        public String message;
        /**
         * The three per-party status flags are Integer, so a missing one reads as null and must
         * not be unboxed unchecked.
         */
        @SerializedName("vendor_status")
        @Expose
        public Integer vendor_status;
        @SerializedName("trainer_status")
        @Expose
        public Integer trainer_status;
        @SerializedName("member_status")
        @Expose
        public Integer member_status;
        @SerializedName("member_name")
        @Expose
        public String member_name;

    }
    public class RetData {
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("status")
        @Expose
        public Integer status;
    }
}
