/*
 * Holds a resource id, which the constructor requires, and an optional package name that stays
 * null until setPackageName is called; setters can replace either value later.
 */
package com.sky.skyplus.data.model.ott;

public class OttCollectionHeader {
    private String packageName;
    private int resourceId;

    public OttCollectionHeader(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
