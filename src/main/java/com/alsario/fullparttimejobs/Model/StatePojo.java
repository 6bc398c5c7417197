/*
 * Filled through setters. Getters expose only the name and the selection flag, which is what a
 * checkable list row reads.
 */
package com.alsario.fullparttimejobs.Model;

/**
 * State entry linked to its country through country_id, with a selection flag.
 */
public class StatePojo {
    private String id;
    private String country_id;
    private String name;
    /**
     * Every new entry starts unselected until setSelected(true) is called.
     */
    private boolean isSelected=false;

    public StatePojo() {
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

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
