package calrirel.com.gym.Models.getters_setters;

/**
 * Plain row holder for the state/city picker, the trainer attendance dates and the member picker
 * of Reports. Rows made with the short constructor have only an id and a name.
 */
public class GettersSettersNew {
    private String id, name;
    private String image, membership, remainingDays;

    public GettersSettersNew(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Member picker row. The last argument is passed empty by the caller and is not kept.
     */
    public GettersSettersNew(String id, String image, String name, String membership,
                             String remainingDays, String unused) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.membership = membership;
        this.remainingDays = remainingDays;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getMembership() {
        return membership;
    }

    public String getRemainingDays() {
        return remainingDays;
    }
}
