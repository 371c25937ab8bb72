/*
 * Maps a trainer's personal-training report through Gson. It holds an image base URL, a year list,
 * pt_record rows with ids, name, image, dates, amount and status, and a retData message and
 * status.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportTrainerPtJson {

    /**
     * This is kept as one string beside each row's image; the model does not join the two.
     */
    @SerializedName("image_base_url")
    @Expose
    public String image_base_url;
    @SerializedName("year")
    @Expose
    public List<String> year = null;
    @SerializedName("pt_record")
    @Expose
    public List<PtRecord> ptRecord = null;

    @SerializedName("retData")
    @Expose
    public RetData retData;

    public class PtRecord {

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
        @SerializedName("start_date")
        @Expose
        public String startDate;
        /**
         * As in PtTrainersListJson, this is an Object, so Gson stores a string as String, a number
         * as Double, an object as a map and null as null. Check the type before casting.
         */
        @SerializedName("expire_date")
        @Expose
        public Object expireDate;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        /**
         * amount is a string, so totals across rows need parsing. For example, "500" and "250" sum
         * to 750 only after Integer.parseInt.
         */
        @SerializedName("amount")
        @Expose
        public String amount;
        @SerializedName("status")
        @Expose
        public String status;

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
