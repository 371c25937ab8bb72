package calrirel.com.gym.Adapter;

/**
 * The adapter of the members' feedback list. ComplentView only declares a field of this type and
 * builds none, so it holds nothing yet.
 */
public class GetVendorsFeedbackAdapter {
}
