/*
 * API stand-in: the shop, cart and orders, joining requests and packages.
 */
package gymapi;

class ShopApi {

    static void register(ApiServer api) {
    }
}
