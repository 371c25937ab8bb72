/*
 * Gson model for a reply that carries one product as a single "data" object, not a list, together
 * with a status code and a msg text.
 */
package calrirel.com.gym.shopactivity.shopmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Get_product_detailsJSON {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("msg")
    @Expose
    public String msg;

    public class Data {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("cat_id")
        @Expose
        public String catId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * Unlike its neighbours, this field keeps the JSON key's snake-case spelling as its Java
         * name.
         */
        @SerializedName("offer_description")
        @Expose
        public String offer_description;
        /**
         * Prices and timestamps below stay raw strings exactly as received; any formatting or
         * parsing happens outside this model.
         */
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
