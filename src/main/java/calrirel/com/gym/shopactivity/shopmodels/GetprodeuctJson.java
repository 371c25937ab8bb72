/*
 * Gson model for a category's product-list reply. ShopCat parses it for request code 1, binds data
 * to its list, and passes a tapped row's id and name on to FullView.
 */
package calrirel.com.gym.shopactivity.shopmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetprodeuctJson {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Stays null when the key is absent; ShopCat shows nothing unless this list is non-null and
     * non-empty.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("cat_id")
        @Expose
        public String catId;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key is "images" while the field is image, so the mapping rests on this
         * annotation.
         */
        @SerializedName("images")
        @Expose
        public String image;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("best_price")
        @Expose
        public String bestPrice;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

}
