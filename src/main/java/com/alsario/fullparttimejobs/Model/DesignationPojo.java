/*
 * Holds one designation's desig_id and designation_name along with a dep_id, plus a selected flag
 * that starts false and is changed only by setSelected. Setters store values without checks.
 */
package com.alsario.fullparttimejobs.Model;

public class DesignationPojo {
    private String desig_id;
    private String dep_id;
    private String designation_name;
    private boolean isSelected=false;

    public DesignationPojo() {
    }

    /**
     * Takes desig_id first and dep_id second, unlike DepartmentPojo, which starts with dep_id;
     * both are Strings, so passing them in the wrong order compiles silently.
     */
    public DesignationPojo(String desig_id, String dep_id, String designation_name) {
        this.desig_id = desig_id;
        this.dep_id = dep_id;
        this.designation_name = designation_name;
    }

    public String getDep_id() {
        return dep_id;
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

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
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
