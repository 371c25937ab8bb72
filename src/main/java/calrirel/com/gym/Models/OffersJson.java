/*
 * Holds a parsed offers response for Gson. It has a top-level image_path string and a data list of
 * offer entries, each with a title, description, image and id, all kept as strings. The data list
 * stays null when its key is absent.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersJson {
    @SerializedName("image_path")
    @Expose
    public String imagePath;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("id")
        @Expose
        public String id;

    }
}
