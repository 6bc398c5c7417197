/*
 * Filled through setters. Getters expose only the name and the selection flag, which is what a
 * checkable list row reads.
 */
package com.alsario.fullparttimejobs.Model;

/**
 * City entry linked to its state through state_id, with a selection flag.
 */
public class CityPojo {
    private String id;
    private String state_id;
    private String name;
    /**
     * Every new entry starts unselected until setSelected(true) is called.
     */
    private boolean isSelected=false;

    public CityPojo() {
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

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
