package com.bratebex.manager.font.model;

/**
 * One row of a mixed list: weight says what kind of row it is, payload is what the row shows.
 */
public class SequencedItem {
    public int weight;
    public Object payload;
}
