package com.dorrivik.sqtg.bean;

import java.util.List;

/**
 * A node below the first level of the goods category tree.
 */
public class ChildrenBean {
    public String id, name;
    public List<ChildrenBean> children;
}
