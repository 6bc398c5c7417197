/*
 * Filled through setters, including sortname and phonecode. Getters expose only the name and the
 * selection flag for list rows.
 */
package com.alsario.fullparttimejobs.Model;

/**
 * Country entry with a selection flag.
 */
public class CountryPojo {
    private String id;
    private String sortname;
    private String name;
    private String phonecode;
    /**
     * Every new entry starts unselected until setSelected(true) is called.
     */
    private boolean isSelected=false;

    public CountryPojo() {
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
