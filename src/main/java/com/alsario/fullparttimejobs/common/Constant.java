/*
 * Every endpoint is API_URL plus a name and "?", so callers append parameters that begin with "&".
 * All addresses are built once, when the class loads, from BASE_URL. A change to the "jobs.server"
 * property after that point therefore has no effect.
 */
package com.alsario.fullparttimejobs.common;

/**
 * Addresses of the job server. Every address ends in a query string, so callers append
 * "&name=value" (REGISTER_URL gets "fname=..." directly).
 */
public class Constant {
    /**
     * The server's base address; the system property "jobs.server" points the app at another one.
     */
    public static final String BASE_URL = System.getProperty("jobs.server", "http://127.0.0.1:8080/");
    /**
     * BASE_URL must end in "/" for this join to work. A base of "host/" gives "host/api/", and
     * LOGIN_URL becomes "host/api/login?".
     */
    private static final String API_URL = BASE_URL + "api/";

    public static final String APP_DETAILS_URL = API_URL + "app_details?";
    public static final String BANNER_URL = API_URL + "banner?";
    public static final String REGISTER_URL = API_URL + "register?";
    public static final String LOGIN_URL = API_URL + "login?";
    /**
     * AppHarness also reads this address directly, appending "&can_id=" and the stored candidate
     * id.
     */
    public static final String PROFILE_URL = API_URL + "profile?";
    public static final String PROFILE_UPDATE_URL = API_URL + "profile_update?";
    public static final String PHOTO_UPDATE_URL = API_URL + "photo_update?";
    public static final String RESUME_UPDATE_URL = API_URL + "resume_update?";
    public static final String LIST_DEPARTMENT_URL = API_URL + "list_department?";
    public static final String LIST_DESIGNATION_URL = API_URL + "list_designation?";
    public static final String LIST_COUNTRY_URL = API_URL + "list_country?";
    public static final String LIST_STATE_URL = API_URL + "list_state?";
    public static final String LIST_CITY_URL = API_URL + "list_city?";
    public static final String LIST_SKILL_URL = API_URL + "list_skill?";
    /**
     * MembershipFragment fetches this with a GET and expects a bare JSON array of plans.
     */
    public static final String LIST_MEMBERSHIP_URL = API_URL + "list_membership?";
    public static final String GET_FEATURED_JOB_URL = API_URL + "featured_job?";
    public static final String GET_SEARCH_JOB_URL = API_URL + "search_job?";
    public static final String GET_SAVE_JOB_URL = API_URL + "save_job?";
    /**
     * JobAppliedActivity returns this address from getJobUrl, and JobOpeningActivity returns
     * GET_OPEN_JOB_URL.
     */
    public static final String GET_APPLY_JOB_URL = API_URL + "apply_job?";
    public static final String GET_OPEN_JOB_URL = API_URL + "open_job?";
    public static final String JOB_DESCRIPTION_URL = API_URL + "job_description?";
    public static final String ADD_SAVE_JOB_URL = API_URL + "add_save_job?";
    public static final String DELETE_SAVE_JOB_URL = API_URL + "delete_save_job?";
    public static final String ADD_APPLY_JOB_URL = API_URL + "add_apply_job?";
    public static final String DELETE_APPLY_JOB_URL = API_URL + "delete_apply_job?";
    public static final String GET_MEMBERSHIP_DETAILS_URL = API_URL + "membership_details?";
    public static final String ADD_MEMBERSHIP_PLAN_URL = API_URL + "add_membership_plan?";
}
