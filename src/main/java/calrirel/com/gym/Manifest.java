/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package calrirel.com.gym;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="calrirel.com.gym.permission.C2D_MESSAGE";
  }
}
