/*
 * Pairs a skill_id with its skill text and carries a selected flag that starts false and is left
 * alone by both constructors, so only setSelected changes it; setters store values without checks.
 */
package com.alsario.fullparttimejobs.Model;

public class SkillPojo {
    private String skill_id;
    private String skill;
    private boolean isSelected=false;

    public SkillPojo() {
    }

    public SkillPojo(String skill_id, String skill) {
        this.skill_id = skill_id;
        this.skill = skill;
    }

    public String getSkill() {
        return skill;
    }

    public String getSkill_id() {
        return skill_id;
    }

    /**
     * Reads false for a new object until setSelected(true) is called.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }
}
