package calrirel.com.gym.Cmd;

import com.google.gson.Gson;

/**
 * Turns an API response body into one of the model classes with Gson.
 */
public class JsonDeserializer {

    private static final Gson gson = new Gson();

    /**
     * Returns null for an empty body.
     */
    public static <T> T deserializeJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
