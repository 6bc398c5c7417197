/*
 * Pairs a job_cat_id with its category text and carries a selected flag that starts false; neither
 * constructor touches the flag, so only setSelected changes it.
 */
package com.alsario.fullparttimejobs.Model;

public class CategoryPojo {
    private String job_cat_id;
    private String category;
    /**
     * A primitive boolean, so it is never null and reads false until set.
     */
    private boolean isSelected=false;

    public CategoryPojo() {
    }

    public CategoryPojo(String job_cat_id, String category) {
        this.job_cat_id = job_cat_id;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String getJob_cat_id() {
        return job_cat_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setJob_cat_id(String job_cat_id) {
        this.job_cat_id = job_cat_id;
    }

    /**
     * The parameter is named selected, so the bare field name needs no this prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
