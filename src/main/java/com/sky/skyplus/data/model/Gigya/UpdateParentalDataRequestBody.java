/*
 * Models a JSON object with the keys max_rating, pc_pin, pc_status and UID, plus any extra keys
 * added through setAdditionalProperty. Setters fill it in, and Jackson writes only the non-null
 * string fields, followed by the extra entries.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateParentalDataRequestBody {

  @JsonProperty("max_rating")
  private String maxRating;
  @JsonProperty("pc_pin")
  private String pcPin;
  @JsonProperty("pc_status")
  private String pcStatus;
  @JsonProperty("UID")
  private String uid;
  /**
   * This is a LinkedHashMap, unlike the HashMap in the sibling models, so extra keys serialize in
   * the order they were put. Putting a key twice keeps its first position but its last value.
   */
  @JsonIgnore
  private Map<String, Object> additionalProperties = new LinkedHashMap<>();

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  @JsonProperty("max_rating")
  public String getMaxRating() {
    return maxRating;
  }

  @JsonProperty("pc_pin")
  public String getPcPin() {
    return pcPin;
  }

  @JsonProperty("pc_status")
  public String getPcStatus() {
    return pcStatus;
  }

  @JsonProperty("UID")
  public String getUid() {
    return uid;
  }

  @JsonAnySetter
  public void setAdditionalProperty(String name, Object value) {
    this.additionalProperties.put(name, value);
  }

  @JsonProperty("max_rating")
  public void setMaxRating(String maxRating) {
    this.maxRating = maxRating;
  }

  @JsonProperty("pc_pin")
  public void setPcPin(String pcPin) {
    this.pcPin = pcPin;
  }

  @JsonProperty("pc_status")
  public void setPcStatus(String pcStatus) {
    this.pcStatus = pcStatus;
  }

  @JsonProperty("UID")
  public void setUid(String uid) {
    this.uid = uid;
  }

}
