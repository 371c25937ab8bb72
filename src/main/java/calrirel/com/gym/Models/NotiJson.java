/*
 * Gson fills one path shared by every row and a list of Datum rows; either stays null when its key
 * is absent, so the list needs a null check before it is iterated.
 */
package calrirel.com.gym.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the notification list; image names are resolved against imagePath.
 */
public class NotiJson {
    @SerializedName("image_path")
    @Expose
    public String imagePath;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("image")
        @Expose
        public String image;

    }
}
