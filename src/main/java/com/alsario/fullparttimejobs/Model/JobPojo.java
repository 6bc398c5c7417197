/*
 * Holds one job listing as nineteen String fields, with a getter and a setter for each. The
 * fifteen-argument constructor sets every field except que1, que2, location and title, which stay
 * null until their setters are called. The object carries the job's own fields alongside
 * department, designation and company fields and save_id and apply_id, all as unchecked text.
 * Nothing is derived from other fields, so a value that two fields share must be set in each of
 * them.
 */
package com.alsario.fullparttimejobs.Model;

public class JobPojo {
    private String job_id;
    private String job_title;
    private String job_category;
    private String dep_id;
    private String dep_name;
    /**
     * cmpny_id and company_id are separate fields with separate constructor arguments, getters and
     * setters; nothing keeps them equal.
     */
    private String cmpny_id;
    private String city;
    private String attachment;
    /**
     * que1 and que2 are not constructor parameters, so an object built by the constructor reports
     * null for both until setQue1 and setQue2 run.
     */
    private String que1;
    private String que2;
    private String date_created;
    private String desig_id;
    private String designation_name;
    private String company_id;
    private String company_name;

    /**
     * location and title sit beside city and job_title with no link between them; setting one pair
     * leaves the other unchanged.
     */
    private String location;
    private String title;

    /**
     * save_id and apply_id are stored as given; an object made with the empty constructor holds
     * null for both.
     */
    private String save_id;
    private String apply_id;

    public JobPojo() {
    }

    /**
     * Parameter order follows field order but skips que1 and que2, so date_created comes right
     * after attachment; with every parameter a String, a misplaced argument compiles and lands in
     * the wrong field.
     */
    public JobPojo(String job_id, String job_title, String job_category, String dep_id, String dep_name, String cmpny_id, String city, String attachment, String date_created, String desig_id, String designation_name, String company_id, String company_name,String save_id,String apply_id) {
        this.job_id = job_id;
        this.job_title = job_title;
        this.job_category = job_category;
        this.dep_id = dep_id;
        this.dep_name = dep_name;
        this.cmpny_id = cmpny_id;
        this.city = city;
        this.attachment = attachment;
        this.date_created = date_created;
        this.desig_id = desig_id;
        this.designation_name = designation_name;
        this.company_id = company_id;
        this.company_name = company_name;
        this.save_id = save_id;
        this.apply_id =apply_id;
    }

    /**
     * Returns null unless apply_id was passed to the constructor or set later.
     */
    public String getApply_id() {
        return apply_id;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getCity() {
        return city;
    }

    public String getCmpny_id() {
        return cmpny_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDesig_id() {
        return desig_id;
    }

    public String getDesignation_name() {
        return designation_name;
    }

    public String getJob_category() {
        return job_category;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getJob_title() {
        return job_title;
    }

    /**
     * Returns null for any object built by either constructor until setLocation is called.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Also null after construction until setQue1 runs, for the same reason.
     */
    public String getQue1() {
        return que1;
    }

    public String getQue2() {
        return que2;
    }

    public String getSave_id() {
        return save_id;
    }

    /**
     * Like location, title is filled only through setTitle.
     */
    public String getTitle() {
        return title;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCmpny_id(String cmpny_id) {
        this.cmpny_id = cmpny_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDesig_id(String desig_id) {
        this.desig_id = desig_id;
    }

    public void setDesignation_name(String designation_name) {
        this.designation_name = designation_name;
    }

    public void setJob_category(String job_category) {
        this.job_category = job_category;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setQue1(String que1) {
        this.que1 = que1;
    }

    public void setQue2(String que2) {
        this.que2 = que2;
    }

    public void setSave_id(String save_id) {
        this.save_id = save_id;
    }

    /**
     * As with every setter here, the value is stored as given, null included, and the last call
     * wins.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
