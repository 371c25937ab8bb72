/*
 * API stand-in: the shop, cart and orders, joining requests and packages. Categories, products and
 * offers come from the seed; each user's cart and orders are kept per user id and role ("type").
 */
package gymapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gymapi.ApiServer.reply;

class ShopApi {

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("get_product_category.php", "get_product_category", req -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> row : store.table("product_categories")) {
                categories.add(withImage(req, row, "images"));
            }
            return reply(1, "Categories").with("data", categories);
        });
        api.on("get_product_by_category.php", "get_product_by_category", req -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> row : store.where("products", "cat_id", req.get("category_id"))) {
                products.add(withImage(req, row, "images"));
            }
            return reply(products.isEmpty() ? 0 : 1, products.isEmpty() ? "No product found" : "Products").with("data", products);
        });
        api.on("offers.php", "Get_Offers_List", req -> {
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, Object> offer : store.table("offers")) {
                Map<String, Object> product = store.find("products", "id", Store.str(offer.get("product_id")));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("offer_id", offer.get("id"));
                out.put("offer_title", offer.get("offer_title"));
                out.put("product_id", offer.get("product_id"));
                out.put("product_name", product.get("name"));
                out.put("image", req.images + product.get("images"));
                out.put("price", product.get("price"));
                out.put("best_price", product.get("best_price"));
                out.put("description", offer.get("description"));
                offers.add(out);
            }
            return reply(1, "Offers").with("response", "Offers").with("data", offers);
        });
        api.on("get_product_detail.php", "get_product_details", req -> {
            Map<String, Object> offer = req.has("offer_id") ? store.find("offers", "id", req.get("offer_id")) : null;
            Map<String, Object> product = store.find("products", "id", offer != null ? Store.str(offer.get("product_id")) : req.get("id"));
            if (product == null) {
                return reply(0, "No product found");
            }
            Map<String, Object> data = new LinkedHashMap<>(product);
            data.put("image", req.images + product.get("images"));
            data.put("offer_description", offer == null ? "" : offer.get("description"));
            return reply(201, "Product").with("data", data);
        });

        api.on("cart.php", "add_cart", req -> {
            if (line(store, req) != null) {
                return reply(0, "Already in your cart").with("description", "Already in your cart");
            }
            store.insert("cart", row(req));
            return reply(201, "Added to cart").with("description", "Added to cart");
        });
        api.on("cart.php", "get_cart", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> line : lines(store, "cart", req)) {
                Map<String, Object> product = store.find("products", "id", Store.str(line.get("product_id")));
                items.add(item(req, product, line, product.get("best_price")));
            }
            return reply(1, "Cart").with("data", items);
        });
        api.on("cart.php", "update_cart", req -> {
            Map<String, Object> line = line(store, req);
            if (line == null) {
                return reply(0, "Not in your cart");
            }
            line.put("quantity", req.get("quantity"));
            return reply(201, "Cart updated");
        });
        api.on("cart.php", "remove_cart", req -> {
            Map<String, Object> line = line(store, req);
            if (line == null) {
                return reply(0, "Not in your cart");
            }
            store.table("cart").remove(line);
            return reply(201, "Removed from cart");
        });

        api.on("order.php", "place_order", req -> {
            List<Map<String, Object>> cart = lines(store, "cart", req);
            if (cart.isEmpty()) {
                return reply(0, "Your cart is empty");
            }
            for (Map<String, Object> line : cart) {
                Map<String, Object> order = row(req);
                order.put("product_id", line.get("product_id"));
                order.put("quantity", line.get("quantity"));
                order.put("best_price", store.find("products", "id", Store.str(line.get("product_id"))).get("best_price"));
                store.insert("orders", order);
            }
            store.table("cart").removeAll(cart);
            return reply(200, "Your order has been placed");
        });
        api.on("order.php", "get_orders", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> order : lines(store, "orders", req)) {
                items.add(item(req, store.find("products", "id", Store.str(order.get("product_id"))), order, order.get("best_price")));
            }
            return reply(1, "Orders").with("data", items);
        });

        api.on("joinUs.php", "get_packages_list", req -> {
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> row : store.table("packages")) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("name", row.get("name"));
                out.put("price", row.get("amount"));
                out.put("plan_type", row.get("id"));
                packages.add(out);
            }
            return reply(1, "Packages").with("data", packages);
        });
        api.on("joinUs.php", "new_request", req -> {
            store.insert("join_requests", row(req));
            return reply(1, "Thank you, we will contact you soon");
        });
    }

    /** The request's fields as a new row, with the day it was made. */
    private static Map<String, Object> row(ApiServer.Req req) {
        Map<String, Object> row = new LinkedHashMap<>(req.params);
        row.remove("method");
        row.put("created_at", Store.today());
        return row;
    }

    private static Map<String, Object> withImage(ApiServer.Req req, Map<String, Object> row, String key) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put(key, req.images + row.get(key));
        return out;
    }

    /** The rows of `table` that belong to the asking user: same user_id and role. */
    private static List<Map<String, Object>> lines(Store store, String table, ApiServer.Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.where(table, "user_id", req.get("user_id"))) {
            if (req.get("type").equals(Store.str(row.get("type")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The asking user's cart line for the request's product_id, or null. */
    private static Map<String, Object> line(Store store, ApiServer.Req req) {
        for (Map<String, Object> row : lines(store, "cart", req)) {
            if (req.get("product_id").equals(Store.str(row.get("product_id")))) {
                return row;
            }
        }
        return null;
    }

    /** A cart or order line as the app reads it: the product, its price and the quantity, as numbers. */
    private static Map<String, Object> item(ApiServer.Req req, Map<String, Object> product, Map<String, Object> line, Object bestPrice) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("product_id", product.get("id"));
        out.put("name", product.get("name"));
        out.put("description", product.get("description"));
        out.put("image", req.images + product.get("images"));
        out.put("price", product.get("price"));
        out.put("best_price", (long) Store.num(bestPrice));
        out.put("quantity", (long) Store.num(line.get("quantity")));
        return out;
    }
}
