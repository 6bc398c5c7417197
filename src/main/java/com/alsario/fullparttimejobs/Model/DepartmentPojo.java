/*
 * Holds department fields dep_id, dep_name and dep_icon together with one designation's desig_id
 * and designation_name, plus a selected flag. The five-argument constructor fills every String
 * field in declaration order; the flag starts false and changes only through setSelected. Setters
 * store values unchecked, so any field may be null or empty.
 */
package com.alsario.fullparttimejobs.Model;

public class DepartmentPojo {
    private String dep_id;
    private String dep_name;
    private String dep_icon;
    /**
     * desig_id and designation_name are plain copies with no link to a DesignationPojo object, so
     * updating one object never updates the other.
     */
    private String desig_id;
    private String designation_name;
    private boolean isSelected=false;

    public DepartmentPojo() {
    }

    /**
     * All five parameters are Strings, so swapping dep_id and desig_id, say, compiles without
     * error.
     */
    public DepartmentPojo(String dep_id, String dep_name, String dep_icon, String desig_id, String designation_name) {
        this.dep_id = dep_id;
        this.dep_name = dep_name;
        this.dep_icon = dep_icon;
        this.desig_id = desig_id;
        this.designation_name = designation_name;
    }

    public String getDep_icon() {
        return dep_icon;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setDep_icon(String dep_icon) {
        this.dep_icon = dep_icon;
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
