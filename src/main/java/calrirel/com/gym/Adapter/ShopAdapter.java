package calrirel.com.gym.Adapter;

import android.content.Context;

import java.util.List;

import calrirel.com.gym.Models.DemoGetterSetter;

/**
 * Tiles of the shop's product categories and offers: the same picture-and-name tile as the
 * maintenance categories. A tap opens the category (handled by the screen).
 */
public class ShopAdapter extends GrideAdapter {

    public ShopAdapter(Context context, List<DemoGetterSetter> categoryList) {
        super(context, categoryList);
    }
}
