/*
 * Holds the server endpoint addresses and string values used elsewhere in the app, all as static
 * members of one class with no methods. Each endpoint constant joins BSAE_URL with a PHP script
 * path and a method query parameter. Because every part is a literal, each joined value is fixed
 * at compile time. Two endpoints end in an open query parameter, so a caller must append an ID.
 * The remaining members are plain values with no base prefix; some are final and some can be
 * reassigned, plus one int and one array.
 */
package calrirel.com.gym.Datas;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static and nothing needs an instance.
 */
public class AppString {

    /**
     * Prefix for every endpoint constant below. Being static final with a literal value, it and
     * each constant built from it are compile-time constants, which javac copies into any class
     * that reads them. Editing this value therefore takes recompiling those classes, not just this
     * one.
     */
    public static final String BSAE_URL="https://gym-api.example/panel/admin/";

    /**
     * Built by plain concatenation, so the result is BSAE_URL's text followed directly by the
     * suffix. The suffix picks a script and passes the action name in the method query parameter.
     */
    public static final String HOME_API=BSAE_URL+"/Api/api.php?method=home_page_banner";

    public static final String ABOUT_US=BSAE_URL+"/Api/api.php?method=about_us";

    public static final String CONTACT_US=BSAE_URL+"/Api/contact_us.php?method=contact_us";

    public static final String ADD_ENQUIRY=BSAE_URL+"/Api/api.php?method=add_enquiry";

    /**
     * Uses a different script (enquiry_report.php) and a lowercase method value, unlike
     * GET_ENQUIRY below, so the two constants send different requests.
     */
    public static final String GET_ENQUIRY_NEW=BSAE_URL+"/Api/enquiry_report.php?method=get_enquiry";

    public static final String GET_ENQUIRY=BSAE_URL+"/Api/api.php?method=Get_Enquiry";

    public static final String JOIN_US=BSAE_URL+"/Api/joinUs.php?method=new_request";

    public static final String CHANGE_PASSWORD=BSAE_URL+"/Api/api.php?method=Change_Password";

    public static final String MEMBER_LOG_IN=BSAE_URL+"/Api/api.php?method=member_login";

    public static final String TRAINER_LOG_IN=BSAE_URL+"/Api/api.php?method=trainer_login";

    public static final String VENDOR_LOG_IN=BSAE_URL+"/Api/api.php?method=vendor_login";

    public static final String VENDOR_FORGET_PASSWORD=BSAE_URL+"/Api/api.php?method=Vendor_Forget_Password";

    public static final String EMPLOYEE_FORGET_PASSWORD=BSAE_URL+"/Api/api.php?method=Employee_Forget_Password";

    public static final String MEMBER_FORGET_PASSWORD=BSAE_URL+"/Api/api.php?method=Member_Forget_Password";

    public static final String ADD_MEMBER=BSAE_URL+"/Api/api.php?method=add_member";

    public static final String GET_MEMBER_PROFILE=BSAE_URL+"/Api/api.php?method=Get_Member_Profile";

    public static final String ADD_MEMBER_MEASUREMENT=BSAE_URL+"/Api/api.php?method=Add_Member_Measurement";

    public static final String GET_MEMBER_REMAINING_DAYS=BSAE_URL+"/Api/api.php?method=Get_Member_Remaining_Days";

    public static final String UPDATE_MEMBER=BSAE_URL+"/Api/member.php?method=update_member";

    public static final String GET_MEMBER=BSAE_URL+"/Api/api.php?method=Get_Members_List";

    public static final String ADD_TRAINEE=BSAE_URL+"/Api/api.php?method=add_trainer";

    public static final String GET_TRAINER=BSAE_URL+"/Api/api.php?method=get_trainers_list";

    public static final String LOGOUT=BSAE_URL+"/Api/api.php?method=logout";

    public static final String GET_EMPLOYEE_MEMBERS_LIST=BSAE_URL+"/Api/get_member_by_employee.php?method=get_employee_members_list";


    /**
     * Like the other report constants, this goes through reporting_api.php rather than api.php.
     */
    public static final String COMPLAINT_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Complaint_Report";

    public static final String ADD_MEMBER_COMPLAINT=BSAE_URL+"/Api/api.php?method=Add_Member_Complaint";

    public static final String DELETE_COMPLAINT=BSAE_URL+"/Api/delete_complaint.php?method=delete_complaint";

    public static final String GET_PRODUCT_CATEGORY=BSAE_URL+"/Api/get_product_category.php?method=get_product_category";

    /**
     * Ends with an empty category_id value, so a caller must append the ID. For example, appending
     * "12" yields a URL ending in category_id=12; appending nothing sends the parameter empty.
     */
    public static final String GET_PRODUCT_BY_CATEGORY=BSAE_URL+"/Api/get_product_by_category.php?method=get_product_by_category&category_id=";

    public static final String GET_PRODUCT_DETAILS=BSAE_URL+"/Api/get_product_detail.php?method=get_product_details";

    public static final String ADD_VENDOR_BANNER=BSAE_URL+"/Api/api.php?method=add_vendor_banner";

    /**
     * Its method value, add_vendor_workouts, differs from ADD_VENDOR_WORKOUTS only in letter case.
     * The strings are not equal, so which constant a caller picks decides the exact query sent.
     */
    public static final String ADD_WORKOUT=BSAE_URL+"/Api/api.php?method=add_vendor_workouts";

    public static final String GET_TRAINER_MOBILE_NO=BSAE_URL+"/Api/api.php?method=Get_Trainer_Mobile_No";

    public static final String DELETE_TRAINER=BSAE_URL+"/Api/api.php?method=delete_trainer";

    public static final String DELETE_MEMBER=BSAE_URL+"/Api/api.php?method=delete_member";


    public static final String ADD_DIET=BSAE_URL+"/Api/api.php?method=add_members_diets";

    public static final String GET_DIET=BSAE_URL+"/Api/api.php?method=get_diet";

    public static final String GET_DIET_CATEGORY=BSAE_URL+"/Api/api.php?method=get_diet_category";

    public static final String TRAINER_PT_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Trainer_PT_Report";

    public static final String TRAINER_COMPLAINT_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Trainer_Complaint_Report";

    public static final String WORKOUT_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Workout_Report";

    public static final String TRAINER_ATTENDENCE_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Trainer_Attendence_Report";

    public static final String DIET_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Diet_Report";


    public static final String VENDOR_SALES_GROWTH_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Vendor_Sales_Growth_Report";
    /**
     * Sits beside the sales report on the same reporting script, and only the method value tells
     * the two apart.
     */
    public static final String VENDOR_BALANCE_SHEET=BSAE_URL+"/Api/reporting_api.php?method=Vendor_Balance_Sheet";

    public static final String VENDOR_COMPLAINT_REPORT=BSAE_URL+"/Api/reporting_api.php?method=Vendor_Complaint_Report";

    public static final String GET_MEMBERS_FEEDBACK=BSAE_URL+"/Api/api.php?method=Get_Members_Feedback";

    public static final String GET_MEMBER_ATTENDANCE=BSAE_URL+"/Api/api.php?method=Get_Member_Attendance";

    public static final String GET_VENDORS_FEEDBACK=BSAE_URL+"/Api/api.php?method=Get_Vendors_Feedback";

    public static final String GET_MEMBER_DIET=BSAE_URL+"/Api/api.php?method=Get_Member_Diet";

    public static final String GET_TRAINER_SUPPORT_CATEGORIES=BSAE_URL+"/Api/api.php?method=Get_Trainer_Support_Categories";

    public static final String GET_TRAINER_SUPPORT_LIST=BSAE_URL+"/Api/api.php?method=Get_Trainer_Support_List";


    public static final String ADD_MEMBER_WORKOUT=BSAE_URL+"/Api/api.php?method=Add_Member_Workout";

    public static final String GET_MEMBER_WORKOUT=BSAE_URL+"/Api/api.php?method=Get_Member_Workout";

    public static final String UPDATE_VENDOR_PROFILE=BSAE_URL+"/Api/api.php?method=Update_Vendor_Profile";

    public static final String ADD_BALANCE_SHEET=BSAE_URL+"/Api/api.php?method=Add_Balance_Sheet";

    public static final String GET_BALANCE_SHEET=BSAE_URL+"/Api/api.php?method=Get_Balance_Sheet";

    public static final String ADD_EMP_ATTENDANCE=BSAE_URL+"/Api/api.php?method=Add_Emp_Attendance";


    public static final String ADD_VENDOR_WORKOUTS=BSAE_URL+"/Api/api.php?method=Add_Vendor_Workouts";

    public static final String UPDATE_EMPLOYEE_PROFILE=BSAE_URL+"/Api/api.php?method=Update_Employee_Profile";

    public static final String GET_VENDOR_WORKOUT=BSAE_URL+"/Api/api.php?method=Get_Vendor_Workout";

    public static final String GET_MAINTENANCE_CATEGORIES=BSAE_URL+"/Api/api.php?method=Get_Maintenance_Categories";

    public static final String GET_MAINTENANCE_LIST=BSAE_URL+"/Api/api.php?method=Get_Maintenance_List";

    /**
     * Ends in the method name only, so any recipient or message data must travel outside this URL.
     */
    public static final String SEND_NOTI=BSAE_URL+"/Api/api.php?method=send_vendor_notification";

    public static final String GET_NOTIFICATIONS =BSAE_URL+"/Api/api.php?method=Get_Notifications";

    public static final String DELETE_NOTIFICATIONS =BSAE_URL+"/Api/api.php?method=Delete_Notifications";

    public static final String GET_TRAINER_MEMBER_LIST =BSAE_URL+"/Api/api.php?method=Get_Trainer_Member_List";

    public static final String GET_TRAINER_PROFILE =BSAE_URL+"/Api/api.php?method=Get_Trainer_Profile";

    public static final String GET_TRAINER_MEMBER_WORKOUT =BSAE_URL+"/Api/api.php?method=Get_Trainer_Member_Workout";

    public static final String ADD_PT_TRAINER =BSAE_URL+"/Api/api.php?method=Add_PT_Trainer";

    public static final String GET_PT_MEMBER_TRAINERS_LIST =BSAE_URL+"/Api/api.php?method=Get_PT_Member_Trainers_List";

    public static final String GET_PT_TRAINERS_LIST =BSAE_URL+"/Api/api.php?method=Get_PT_Trainers_List";

    public static final String GET_PT_TRAINERS_MEMBERS_LIST =BSAE_URL+"/Api/api.php?method=Get_PT_Trainers_Members_List";

    /**
     * GET_WORKOUT and GET_REMOVE_WORKOUT share api.php and differ only in the method value,
     * vendor_workouts versus delete_vendor_workouts.
     */
    public static final String GET_WORKOUT =BSAE_URL+"/Api/api.php?method=vendor_workouts";

    public static final String GET_REMOVE_WORKOUT =BSAE_URL+"/Api/api.php?method=delete_vendor_workouts";


    /**
     * Holds a bare value with no base URL. It lacks final, so it is read at run time, and any
     * assignment to it changes the value every reader sees.
     */
    public static String ADD_MEMBER_AND_TRAINEE ="add_member_and_trainee";

    /**
     * Produces the same text as GET_MEMBER_REMAINING_DAYS. As both are compile-time constants, the
     * two fields refer to one interned String.
     */
    public static final String REMAINING_DAYS =BSAE_URL+"/Api/api.php?method=Get_Member_Remaining_Days";
    /**
     * MEMBER_ATTENDANCE and MEMBER_ATTENDANCE_2 call the same script with different method values,
     * Add_Member_Attendance and Member_Attendance.
     */
    public static final String MEMBER_ATTENDANCE =BSAE_URL+"/Api/api.php?method=Add_Member_Attendance";
    public static final String MEMBER_ATTENDANCE_2 =BSAE_URL+"/Api/api.php?method=Member_Attendance";

    public static final String JOINING_DATE="joining_date";

    /**
     * Like GET_PRODUCT_BY_CATEGORY, this ends with an empty vendor_id value, so the caller appends
     * the ID; appending "5" gives a URL ending in vendor_id=5.
     */
    public static final String LOGO_URL =BSAE_URL+"/Api/member_management_api.php?method=get_logo&vendor_id=";
    public static final String SHOP =BSAE_URL+"/Api/api.php?method=Get_Shops_Products";

    /**
     * The only int field. With no initializer it starts at 0 and changes only when other code
     * assigns it, and being static it is shared across the process.
     */
    public static int SELECTION_INTENT;
    /**
     * These values are not final, so they are not inlined into callers; each read fetches the
     * field's current value.
     */
    public static String SELECTION="selection";
    public static String NAME_INTENT="name_intent";
    public static String ID_INTENT="id_intent";
    public static String TYPE_INTENT="type_intent";
    public static String URL_INTENT="url_intent";
    public static  String SHOP_OFFERS="shop_offers";
    public static  String SELECTION_NAME="selection_name";

    /**
     * Each value here starts with an underscore, so it differs from the unprefixed names further
     * down, such as "email" against "_email".
     */
    public static  String _ID="_id";
    public static  String _NAME="_name";
    public static  String _EMAIL="_email";
    public static  String _DATASTRING="_datastring";
    public static  String MEMBER="member";
    public static  String VENDOR="vendor";
    public static  String TRAINER="trainer";
    public static  String ATTENDENCE_DATE="attendence_date";
    public static  String VENDOR_BANNER="vendor_banner";
    public static  String BANNER_UPDATE="bannerupdate";
    public static  String _CENTER_ID="_center_id";
    public static  String _LOGO="_logo";
    /**
     * The value keeps the spelling "remaning", and any code matching on it must use exactly this
     * text.
     */
    public static  String _REMANING_API_DATE_CHECKER="_remaning_api_date_checker";
    public static  String ALL_TYPE_REMAIN_DAY="all_type_remain_day";

    /**
     * FLD_MEMBER_EMAIL and FLD_EMAIL both hold "email". Equal literals are interned, so the two
     * fields hold the same String.
     */
    public static  String FLD_MEMBER_EMAIL="email";

    public static  String FLD_MEMBER_PASSWORD="password";

    public static  String FLD_VENDOR_NAME="vendor_name";

    public static  String FLD_VENDOR_ID="vendor_id";

    public static  String FLD_NAME="name";

    public static  String FLD_EMAIL="email";

    public static  String FLD_ADDRESS="address";

    public static  String FLD_MOBILE_NO="mobile_no";

    public static  String FLD_HOME_NO="home_no";

    public static  String FLD_PINCODE="pincode";

    public static  String FLD_DISABILITY="disability";

    public static  String FLD_DISABILITY_INFO="disability_info";

    public static  String FLD_EM_CONTACT_NAME="em_contact_name";

    public static  String FLD_EM_RELATIONSHIP="em_relationship";

    public static  String FLD_EM_MOBILE_NO="em_mobile_no";

    /**
     * As with the other FLD_ values, this is lowercase with underscores, unlike the mixed-case
     * method values in the endpoint URLs.
     */
    public static  String FLD_M_PACKAGE="m_package";

    public static  String FLD_PAYMENT_STATUS="payment_status";

    public static  String FLD_TRAINER_ID="trainer_id";

    /**
     * The value is camel case, unlike the other FLD_ values, so lookups must match "imageUpload"
     * exactly.
     */
    public static  String FLD_IMAGE="imageUpload";

    /**
     * An array of four labels in fixed order: index 0 is "fat loss" and index 3 is "Hardcore
     * body". Neither the field nor its elements are final, so any code can replace one entry or
     * the whole array.
     */
    public static String[] CLASSITEMS={"fat loss","weight gain","muscle building","Hardcore body"};

    public static String GRIDELISTING="gridelisting";
    /**
     * The four cart endpoints all use cart.php and differ only in the method value.
     */
    public static final String ADD_CART=BSAE_URL+"/Api/cart.php?method=add_cart";

    public static final String DELELTECARTITEM =BSAE_URL+"/Api/cart.php?method=remove_cart";

    public static final String GET_CART =BSAE_URL+"/Api/cart.php?method=get_cart";

    public static final String UPDATECART =BSAE_URL+"/Api/cart.php?method=update_cart";

    /**
     * Goes through attendance.php, separate from the api.php attendance methods above.
     */
    public static final String GET_ATTENDANCE =BSAE_URL+"/Api/attendance.php?method=get_attendance";

    public static  String LET_QTY="let_qty";

    public static  String FLD_CART_COUNT="fld_cart_count";

    /**
     * The only endpoint on order.php.
     */
    public static final String PLACE_ORDER =BSAE_URL+"/Api/order.php?method=place_order";

    /**
     * Unlike most FLD_ values, this one is not listed among the profile fields above and has no
     * base URL.
     */
    public static  String FLD_DEVICE_TOKEN="device_token";


    public static  String FLD_MEMBER_ID="member_id";
    /**
     * CITY and STATE are final while EMP_ID beside them is not, so only the final ones are
     * compile-time constants inlined into callers.
     */
    public static final String CITY="city";
    public static final String STATE="state";
    public static  String EMP_ID="emp_id";
    public static final String ANNIVERSARY_DATE="anniversary_date";
    public static final String DOB="dob";
    public static final String GENDER="gender";
    public static final String ID_TYPE="id_type";

    /**
     * From here to FAT every value is final and lowercase, so each reader gets the literal copied
     * in at compile time.
     */
    public static final String ROLE_ID="role_id";
    public static final String WEIGHT="weight";
    public static final String HEIGHT="height";
    public static final String DATE="date";
    public static final String PT_AMOUNT="pt_amount";
    public static final String SALARY="salary";
    public static final String CHEST="chest";
    public static final String THIGH="thigh";
    public static final String WAIST="waist";
    public static final String ARMS="arms";
    public static final String FAT="fat";
    /**
     * Non-final like the other INT_ values, so a reassignment here would change what every reader
     * gets.
     */
    public static  String INT_MYDATA="mydata";
    public static  String INT_WHITCH="whitch";
    /**
     * These values are uppercase, unlike most values here, so a lookup using a lowercase spelling
     * would not match.
     */
    public static  String YEAR="YEAR";
    public static  String MONTH="MONTH";
    public static  String DAY="DAY";

    /**
     * Its value is the same text as its own name.
     */
    public static final String SHARED_PREF="SHARED_PREF";

    public static final String ADD_FEEDBACK =BSAE_URL+"/Api/api.php?method=Add_Feedback";
    public static final String GET_DUE_MEMBER_LIST =BSAE_URL+"/Api/due_member_list_api.php?method=get_due_member_list";
    public static final String PAY_DUE_AMOUNT =BSAE_URL+"/Api/pay_due_amount.php?method=pay_due_amount";
    /**
     * Shares joinUs.php with JOIN_US but calls a different method.
     */
    public static final String GET_PACKAGES_LIST =BSAE_URL+"/Api/joinUs.php?method=get_packages_list";
    /**
     * STATE_LIST and CITY_LIST use one script with two methods. The city method's name suggests a
     * state value must reach the server, but that value is not part of this URL.
     */
    public static final String STATE_LIST =BSAE_URL+"/Api/state_city.php?method=get_city_state_list";
    public static final String CITY_LIST =BSAE_URL+"/Api/state_city.php?method=get_city_by_state";
    public static final String GET_OFFERS_LIST =BSAE_URL+"/Api/offers.php?method=Get_Offers_List";
    /**
     * The value is capitalized, "Checkout", so it will not equal a lowercase "checkout".
     */
    public static  String STR_CHECKOUT="Checkout";
    public static  String TOTAL_PAY_PRICE="total_pay_price";

}
