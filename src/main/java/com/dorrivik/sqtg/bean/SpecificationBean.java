/*
 * Exposes a spec name and its attribute list both as public fields and through getter/setter
 * pairs. Its nested AttributesBean holds only a name and differs from
 * com.dorrivik.sqtg.bean.AttributesBean, which also has an id.
 */
package com.dorrivik.sqtg.bean;

import java.util.List;

/**
 * A goods spec (e.g. colour) with its attributes; sent to the server as "specs".
 */
public class SpecificationBean {
    public String name;
    public List<AttributesBean> attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesBean> attributes) {
        this.attributes = attributes;
    }

    public static class AttributesBean {
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
