/*
 * Maps a balance sheet response through Gson. It holds data rows with income, earning, expenses
 * and salary strings per vendor, a year list, and top-level totals of income and expenses as
 * Integer.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewBlanceSheetJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("year_list")
    @Expose
    public List<String> yearList = null;
    /**
     * The top-level totals are Integer while each row's amounts are strings under the same key
     * names, so rows must be parsed before summing. A missing total gives null.
     */
    @SerializedName("total_income")
    @Expose
    public Integer totalIncome;
    @SerializedName("total_expenses")
    @Expose
    public Integer totalExpenses;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("total_income")
        @Expose
        public String totalIncome;
        @SerializedName("vendor_id")
        @Expose
        public String vendorId;
        @SerializedName("earning")
        @Expose
        public String earning;
        @SerializedName("expenses")
        @Expose
        public String expenses;
        @SerializedName("total_salary")
        @Expose
        public String totalSalary;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }
}
