package com.sky.skyplus.data.model.Database;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import io.realm.RealmObject;

/**
 * Encapsula todos las busquedas recientes que hacen los usuarios
 */
public class RecentSearch extends RealmObject {

    /**
     * Lombok adds accessors such as getSearch_term and setSearch_date, and the fields stay public
     * as well.
     */
    @Getter
    @Setter
    public int id;

    @Getter
    @Setter
    public String profile_id;

    @Getter
    @Setter
    public String search_term;

    @Getter
    @Setter
    public Date search_date;
}
