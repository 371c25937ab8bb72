/*
 * Gson model for the offers-list reply: a status code, a response text and a list of offers, each
 * row carrying its offer and product fields. ShopCat binds data to its list and uses each row's
 * offerId and productName when a row is tapped.
 */
package calrirel.com.gym.shopactivity.shopmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Get_Offers_ListJson {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("response")
    @Expose
    public String response;
    /**
     * Stays null when the key is absent; ShopCat checks it for null and for empty before use.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("offer_id")
        @Expose
        public String offerId;
        @SerializedName("offer_title")
        @Expose
        public String offerTitle;
        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("product_name")
        @Expose
        public String productName;
        @SerializedName("image")
        @Expose
        public String image;
        /**
         * Both prices are kept as the strings the JSON sends; nothing here parses them into
         * numbers.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("best_price")
        @Expose
        public String bestPrice;
        @SerializedName("description")
        @Expose
        public String description;

    }

}
