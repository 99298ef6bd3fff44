package com.sky.skyplus.data.model.notifications;

/**
 * Display holder for one notification row. All fields are public and mutable.
 */
public class NotificationRowData {

    public int ID;
    public String title;
    public String description;

    public NotificationRowData(int ID, String title, String description) {
        this.ID = ID;
        this.title = title;
        this.description = description;
    }

}
