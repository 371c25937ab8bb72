package calrirel.com.gym.shopactivity.shopmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the cart of a user. image is a full URL and description HTML; bestPrice and
 * quantity are multiplied for the total, so they must be whole numbers.
 */
public class GetCartJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("best_price")
        @Expose
        public Integer bestPrice;
        /**
         * Written by CartAdapter after a quantity change.
         */
        @SerializedName("quantity")
        @Expose
        public Integer quantity;

    }
}
