/*
 * Describes one book entry: its word total, tier name and tier score, its own score, win and loss
 * counts, and id, as Serializable public fields.
 */
package com.ly.seventeen_shuoba.ui.bean;

import java.io.Serializable;

public class PkBookBean implements Serializable{

    public int totalWords;
    public String tierName;
    public int tierScore;

    public int winCount;
    public String name;
    public int score;
    public int lossCount;
    public int id;
}
