/*
 * Maps a sales report response through Gson. It holds a top-level name and value, a year list,
 * member counts and totals as strings, and a retData message and status. growth_data is a list of
 * name and value pairs.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportSalesJson {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Here and in GrowthDatum, value is Integer, so a missing key gives null.
     */
    @SerializedName("value")
    @Expose
    public Integer value;
    @SerializedName("year")
    @Expose
    public List<String> year = null;
    /**
     * Counts and totals are strings, so summing them needs parsing first. A JSON number such as 12
     * is read by Gson as the text "12".
     */
    @SerializedName("member_count")
    @Expose
    public String memberCount;
    @SerializedName("member_except_pt")
    @Expose
    public String member_except_pt;
    @SerializedName("retData")
    @Expose
    public RetData retData;
    @SerializedName("growth_data")
    @Expose
    public List<GrowthDatum> growthData = null;
    @SerializedName("total_amount")
    @Expose
    public String totalAmount;
    @SerializedName("total_member")
    @Expose
    public String totalMember;

    public class GrowthDatum {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("value")
        @Expose
        public Integer value;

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
