/*
 * Maps a review list response through Gson. The data key holds rows with member and vendor ids, a
 * reviewer name, a comment, a rating and a date, all as strings.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("member_id")
        @Expose
        public String memberId;
        @SerializedName("vendor_id")
        @Expose
        public String vendorId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("comment")
        @Expose
        public String comment;
        /**
         * rating is text, so a numeric rating needs parsing. For example, Float.parseFloat("4.5")
         * gives 4.5.
         */
        @SerializedName("rating")
        @Expose
        public String rating;
        @SerializedName("date")
        @Expose
        public String date;

    }

}
