/*
 * String tags naming the HTTP method passed to NetworkManager.callAPI.
 */
package calrirel.com.gym.loopjServcice;

public class Constant {
    public static String VAL_POST = "post";
    public static String VAL_GET = "get";
}
