package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a trainer's members; image names are resolved against imageBaseUrl.
 */
public class GetTrainerMemberListJson {
    @SerializedName("image_base_url")
    @Expose
    public String imageBaseUrl;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("m_name")
        @Expose
        public String mName;
        @SerializedName("m_image")
        @Expose
        public String mImage;

    }
}
