package calrirel.com.gym.Models;

/**
 * Plain row holder for the simple lists and pickers (name, text, id, image URL). The long
 * constructor is for the maintenance and trainer support listing, whose detail dialog also needs
 * the address, phone, price and other details; rows built with the short one have those as null.
 */
public class DemoGetterSetter {
    private String name, dis, id, image;
    private String dis2, dis3, dis4, dis5;

    public DemoGetterSetter(String name, String dis, String id, String image) {
        this.name = name;
        this.dis = dis;
        this.id = id;
        this.image = image;
    }

    /**
     * dis2 is the address, dis3 the phone, dis4 the price and dis5 the other details. The last
     * argument is passed empty by every caller and is not kept.
     */
    public DemoGetterSetter(String id, String name, String image, String dis, String dis2,
                            String dis3, String dis4, String dis5, String unused) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.dis = dis;
        this.dis2 = dis2;
        this.dis3 = dis3;
        this.dis4 = dis4;
        this.dis5 = dis5;
    }

    public String getName() {
        return name;
    }

    public String getDis() {
        return dis;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getDis2() {
        return dis2;
    }

    public String getDis3() {
        return dis3;
    }

    public String getDis4() {
        return dis4;
    }

    public String getDis5() {
        return dis5;
    }
}
