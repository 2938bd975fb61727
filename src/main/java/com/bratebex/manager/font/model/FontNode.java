package com.bratebex.manager.font.model;

import java.util.ArrayList;

/**
 * One font category; pid is the cid of its parent, 0 for a top-level category.
 */
public class FontNode {
    public int cid;
    public int pid;
    public String name;
    /**
     * How many fonts the category holds.
     */
    public int count;
    /**
     * Starts empty and is never null, so a leaf category has no children.
     */
    public ArrayList<FontNode> children = new ArrayList<>();
}
