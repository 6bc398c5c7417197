/*
 * Holds one candidate record as thirty-three String fields, with an empty constructor, an
 * all-fields constructor, and a getter and a setter for each field. Nothing is computed or
 * checked: each setter stores its argument as given, null or empty included, and each getter
 * returns whatever was last stored. An object made with the empty constructor has every field null
 * until setters fill it. Because every field is a String, callers of the long constructor rely on
 * argument position alone, so a reordered call still compiles while putting values into the wrong
 * fields.
 */
package com.alsario.fullparttimejobs.Model;

public class CandidatePojo {
    /**
     * Every value is kept as text, including dob, phone, zip_code, expected_salary and the
     * experience fields, so nothing is parsed and a date or number stays in whatever format it
     * arrived in.
     */
    private String can_id;
    private String fname;
    private String lname;
    private String email;
    private String dob;
    private String phone;
    private String pimg;
    private String location;
    private String address;
    private String city;
    private String state;
    private String country;
    private String zip_code;
    private String resume;
    private String highest_quli;
    private String quali_cmplt_on;
    private String highest_quali_university;
    private String exp_job_title;
    private String exp_cmpny_name;
    private String current_exp;
    private String total_exp;
    private String languages;
    private String job_category;
    private String willing_to_relocation;
    private String preferred_location;
    private String expected_salary;
    /**
     * Kept as a String rather than a boolean, so reading it as a yes or no is left to whoever uses
     * it.
     */
    private String is_verify;
    private String gender;
    private String passport_have;
    private String department;
    /**
     * The three exp_*_star fields are independent Strings; setting one never changes the others.
     */
    private String exp_four_star;
    private String exp_five_star;
    private String exp_three_star;

    /**
     * Leaves every field null, so code that builds an empty object and fills it through setters
     * must set each field it later reads.
     */
    public CandidatePojo() {}

    /**
     * Parameters follow the field declaration order exactly, ending with exp_four_star,
     * exp_five_star, exp_three_star; a call that swaps two of these still compiles, because every
     * parameter is a String.
     */
    public CandidatePojo(String can_id, String fname, String lname, String email, String dob, String phone, String pimg, String location, String address, String city, String state, String country, String zip_code, String resume, String highest_quli, String quali_cmplt_on, String highest_quali_university, String exp_job_title, String exp_cmpny_name, String current_exp, String total_exp, String languages, String job_category, String willing_to_relocation, String preferred_location, String expected_salary, String is_verify, String gender, String passport_have, String department, String exp_four_star, String exp_five_star, String exp_three_star) {
        this.can_id = can_id;
        this.fname = fname;
        this.lname = lname;
        this.email = email;
        this.dob = dob;
        this.phone = phone;
        this.pimg = pimg;
        this.location = location;
        this.address = address;
        this.city = city;
        this.state = state;
        this.country = country;
        this.zip_code = zip_code;
        this.resume = resume;
        this.highest_quli = highest_quli;
        this.quali_cmplt_on = quali_cmplt_on;
        this.highest_quali_university = highest_quali_university;
        this.exp_job_title = exp_job_title;
        this.exp_cmpny_name = exp_cmpny_name;
        this.current_exp = current_exp;
        this.total_exp = total_exp;
        this.languages = languages;
        this.job_category = job_category;
        this.willing_to_relocation = willing_to_relocation;
        this.preferred_location = preferred_location;
        this.expected_salary = expected_salary;
        this.is_verify = is_verify;
        this.gender = gender;
        this.passport_have = passport_have;
        this.department = department;
        this.exp_four_star = exp_four_star;
        this.exp_five_star = exp_five_star;
        this.exp_three_star = exp_three_star;
    }

    /**
     * Getters are listed alphabetically rather than in declaration order; each returns the stored
     * reference, which is a String, so a caller cannot change the stored value through it.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Returns whatever can_id was last set; nothing here keeps it fixed once the object exists.
     */
    public String getCan_id() {
        return can_id;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrent_exp() {
        return current_exp;
    }

    public String getDepartment() {
        return department;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getExp_cmpny_name() {
        return exp_cmpny_name;
    }

    public String getExp_five_star() {
        return exp_five_star;
    }

    public String getExp_four_star() {
        return exp_four_star;
    }

    public String getExp_job_title() {
        return exp_job_title;
    }

    public String getExp_three_star() {
        return exp_three_star;
    }

    public String getExpected_salary() {
        return expected_salary;
    }

    public String getFname() {
        return fname;
    }

    public String getGender() {
        return gender;
    }

    public String getHighest_quali_university() {
        return highest_quali_university;
    }

    public String getHighest_quli() {
        return highest_quli;
    }

    /**
     * Returns the raw stored text, or null if it was never set.
     */
    public String getIs_verify() {
        return is_verify;
    }

    public String getJob_category() {
        return job_category;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLname() {
        return lname;
    }

    public String getLocation() {
        return location;
    }

    public String getPassport_have() {
        return passport_have;
    }

    public String getPhone() {
        return phone;
    }

    public String getPimg() {
        return pimg;
    }

    public String getPreferred_location() {
        return preferred_location;
    }

    public String getQuali_cmplt_on() {
        return quali_cmplt_on;
    }

    public String getResume() {
        return resume;
    }

    public String getState() {
        return state;
    }

    public String getTotal_exp() {
        return total_exp;
    }

    public String getWilling_to_relocation() {
        return willing_to_relocation;
    }

    public String getZip_code() {
        return zip_code;
    }

    /**
     * Setters do no trimming, validation or null checks, and the last call wins.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Replacing can_id changes the identifier the object reports from then on; nothing else in
     * this class depends on it.
     */
    public void setCan_id(String can_id) {
        this.can_id = can_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrent_exp(String current_exp) {
        this.current_exp = current_exp;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExp_cmpny_name(String exp_cmpny_name) {
        this.exp_cmpny_name = exp_cmpny_name;
    }

    public void setExp_five_star(String exp_five_star) {
        this.exp_five_star = exp_five_star;
    }

    public void setExp_four_star(String exp_four_star) {
        this.exp_four_star = exp_four_star;
    }

    public void setExp_job_title(String exp_job_title) {
        this.exp_job_title = exp_job_title;
    }

    public void setExp_three_star(String exp_three_star) {
        this.exp_three_star = exp_three_star;
    }

    public void setExpected_salary(String expected_salary) {
        this.expected_salary = expected_salary;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHighest_quali_university(String highest_quali_university) {
        this.highest_quali_university = highest_quali_university;
    }

    public void setHighest_quli(String highest_quli) {
        this.highest_quli = highest_quli;
    }

    /**
     * Stores any text, not only a fixed set of values.
     */
    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public void setJob_category(String job_category) {
        this.job_category = job_category;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPassport_have(String passport_have) {
        this.passport_have = passport_have;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public void setPreferred_location(String preferred_location) {
        this.preferred_location = preferred_location;
    }

    public void setQuali_cmplt_on(String quali_cmplt_on) {
        this.quali_cmplt_on = quali_cmplt_on;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotal_exp(String total_exp) {
        this.total_exp = total_exp;
    }

    public void setWilling_to_relocation(String willing_to_relocation) {
        this.willing_to_relocation = willing_to_relocation;
    }

    /**
     * The last of the setters, each of which writes exactly one field and touches no other.
     */
    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
