package com.sky.skyplus.data.model.Database;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import io.realm.RealmObject;

/**
 * Aquis se guardaran todas las sugerencias de quw se visualizaran en la app
 */
public class Suggestion extends RealmObject {

    /**
     * Lombok generates getId_profile, getQuery and getDate_search plus their setters, and the
     * fields stay public.
     */
    @Getter
    @Setter
    public int id;

    @Getter
    @Setter
    public String id_profile;

    @Getter
    @Setter
    public String query;

    @Getter
    @Setter
    public Date date_search;
}
