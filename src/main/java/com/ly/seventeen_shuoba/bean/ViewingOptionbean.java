/*
 * Holds one option's text and key plus a select flag; the constructor sets only the two Strings,
 * so select starts false and changes only through setSelect.
 */
package com.ly.seventeen_shuoba.bean;

public class ViewingOptionbean {

    private String optionText;
    private String option;
    /**
     * Each instance keeps its own flag; nothing here clears other options when one is selected.
     */
    private boolean select;


    public ViewingOptionbean(String optionText, String option) {
        this.optionText = optionText;
        this.option = option;
    }

    public String getOption() {
        return option;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
