package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the home page banners: each has a full image URL and the link that a tap on the
 * slide opens (Utilss.jsonSlider hands it on under the key "link").
 */
public class HomeJson {
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("link")
        @Expose
        public String link;

    }
}
