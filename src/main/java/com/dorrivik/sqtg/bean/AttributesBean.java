package com.dorrivik.sqtg.bean;

/**
 * A category or classification of a goods item (id and name).
 */
public class AttributesBean {
    public String id, name;
}
