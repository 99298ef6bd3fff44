/*
 * Bean bound by Jackson to a compact JSON object whose keys are the short codes o, i, n, im and
 * ct. It exposes id, name and image through the EpgRow methods it overrides. Unknown keys go into
 * an insertion-ordered map and are written back in that order.
 */
package com.sky.skyplus.data.model.Btg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.EpgRow;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GridChannel implements EpgRow, Serializable {

/**
 * Boxed so a missing o stays null; the four-argument constructor never sets it.
 */
@JsonProperty("o")
private Integer order;
@JsonIgnore
private Map<String, Object> additionalProperties = new LinkedHashMap<>();

@JsonProperty("i")
private String id;
@JsonProperty("n")
private String name;
@JsonProperty("im")
private String image;
@JsonProperty("ct")
private String catgory;

/**
 * No-argument constructor lets Jackson instantiate the object before calling the setters.
 */
public GridChannel() {
}

    public GridChannel(String id, String name, String image, String catgory) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.catgory = catgory;
    }

    @JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
}

@JsonProperty("ct")
public String getCategory() {
return catgory;
}

@Override
@JsonProperty("i")
public String getId() {
return id;
}

@Override
@JsonProperty("im")
public String getImageUrl() {
return image;
}

@Override
@JsonProperty("n")
public String getName() {
return name;
}

@JsonProperty("o")
public Integer getOrder() {
return order;
}

/**
 * A repeated unknown key replaces its earlier value but keeps its original position in the map.
 */
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

/**
 * Writes the field spelled catgory; the ct annotation on both accessors ties them to that single
 * JSON key.
 */
@JsonProperty("ct")
public void setCategory(String catgory) {
this.catgory = catgory;
}

@JsonProperty("i")
public void setId(String id) {
this.id = id;
}

@JsonProperty("im")
public void setImageUrl(String image) {
this.image = image;
}

@JsonProperty("n")
public void setName(String name) {
this.name = name;
}

@JsonProperty("o")
public void setOrder(Integer order) {
this.order = order;
}

}
