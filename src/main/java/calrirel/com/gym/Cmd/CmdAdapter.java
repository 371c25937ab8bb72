/*
 * Keeps one public static slot for each of several list adapter types, so any code in the process
 * can reach the same adapter instance without passing it around. Nothing in this class creates or
 * assigns these adapters. Each field starts as null and stays null until some caller stores an
 * instance in it. Because the fields are static, a stored adapter stays reachable until it is
 * overwritten or set back to null.
 */
package calrirel.com.gym.Cmd;

import calrirel.com.gym.Adapter.DietViewAdapter;
import calrirel.com.gym.Adapter.DilogAdapter;
import calrirel.com.gym.Adapter.EnquiryAdapter;
import calrirel.com.gym.Adapter.GrideAdapter;
import calrirel.com.gym.Adapter.ListingAdapter;
import calrirel.com.gym.Adapter.MemberAdapter;
import calrirel.com.gym.Adapter.MultiSelectAdapter;
import calrirel.com.gym.Adapter.Notification_Adapter;
import calrirel.com.gym.Adapter.PTRecordAdapter;
import calrirel.com.gym.Adapter.ReportDietAdapter;
import calrirel.com.gym.Adapter.TrainerAdapter;
import calrirel.com.gym.Adapter.new_adapter.ComplentViewAdapter;
import calrirel.com.gym.Adapter.new_adapter.DilogAdapterNew;
import calrirel.com.gym.Adapter.new_adapter.DueAmountAdapter;
import calrirel.com.gym.Adapter.new_adapter.MemberAdaptersForReports;
import calrirel.com.gym.Adapter.new_adapter.State_CityAdapter;

public class CmdAdapter {
    /**
     * Despite its generic name, this slot holds the MemberAdapter instance.
     */
    public static MemberAdapter mAdapter;
    public static PTRecordAdapter ptRecordAdapter;
    public static ReportDietAdapter reportDietAdapter;
    public static TrainerAdapter trainerAdapter;
    public static GrideAdapter grideAdapter;
    public static EnquiryAdapter enquiryAdapter;
    public static DilogAdapter dilogAdapter;
    public static DilogAdapterNew dilogAdapterNew;
    public static ComplentViewAdapter complentViewAdapter;
    public static DietViewAdapter dietViewAdapter;
    public static Notification_Adapter notification_adapter;
    public static MultiSelectAdapter selectAdapter;
    public static State_CityAdapter state_cityAdapter;
    public static DueAmountAdapter dueAmountAdapter;
    public static ListingAdapter listingAdapter;
    /**
     * This slot holds the MemberAdaptersForReports instance.
     */
    public static MemberAdaptersForReports forReports;



}
