package com.sky.skyplus.data.model.Database;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import io.realm.RealmObject;

/**
 * Encapsula todos los datos de tipo Element Data que se usarán en la app, para que todo salga con un get
 */
public class ElementData extends RealmObject {

    /**
     * Lombok builds the accessor names from the field names as written, so they come out as
     * getId_profile, setDate_init and so on.
     */
    @Getter
    @Setter
    public int id;

    @Getter
    @Setter
    public String id_profile;

    @Getter
    @Setter
    public int type;

    @Getter
    @Setter
    public String id_content;

    @Getter
    @Setter
    public String content;

    @Getter
    @Setter
    public Date date_init;

    @Getter
    @Setter
    public int state;
}
