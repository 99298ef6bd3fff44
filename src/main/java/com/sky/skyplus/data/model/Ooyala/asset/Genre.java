package com.sky.skyplus.data.model.Ooyala.asset;

import java.io.Serializable;

/**
 * Holds a genre value and its display name in two public, mutable fields set by the constructor.
 */
public class Genre implements Serializable {

    public String value;
    public String displayName;

    public Genre(String value, String displayName){
        this.value = value;
        this.displayName = displayName;
    }

}
