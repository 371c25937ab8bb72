package calrirel.com.gym.Models.getters_setters;

/**
 * Plain holder for one package of the join-us form: its name and price for the list, and the
 * plan type that is sent with the request.
 */
public class PacakgeListGetters {
    private String packages, price, planType;

    public PacakgeListGetters(String packages, String price, String planType) {
        this.packages = packages;
        this.price = price;
        this.planType = planType;
    }

    public String getPackages() {
        return packages;
    }

    public String getPrice() {
        return price;
    }

    public String getPlanType() {
        return planType;
    }
}
