package calrirel.com.gym.Models.getters_setters;

/**
 * Plain row holder for the complaint list: subject as title, the sender's name, the complaint
 * text, its image and its date.
 */
public class ComplantGettersSetters {
    private String id, title, msg, dis, image, date;

    /**
     * msg is the sender's name and dis the complaint text; the detail dialog shows
     * msg, date and then dis.
     */
    public ComplantGettersSetters(String id, String title, String msg, String dis, String image,
                                  String date) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.dis = dis;
        this.image = image;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getDis() {
        return dis;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
