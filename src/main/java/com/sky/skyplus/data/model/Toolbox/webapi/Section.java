/*
 * Holds one section record bound by Jackson. Each known JSON property has a private field with a
 * matching annotated getter and setter. Any property without a field goes through
 * setAdditionalProperty into a map. On writing, the annotated getters supply the known properties,
 * the map's entries are written back beside them as top-level properties, and null values are left
 * out. Several properties are typed Object, so their JSON shape is not fixed by this class, and no
 * method checks or links one value with another.
 */
package com.sky.skyplus.data.model.Toolbox.webapi;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because of NON_NULL, a field that was never set, or was set to null, is left out of the written
 * JSON instead of appearing as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Section implements Serializable
{

    @JsonProperty("breadcrumb")
    private String breadcrumb;
    /**
     * Typed Object, so Jackson stores whatever JSON value arrives: by default an object becomes a
     * Map, an array a List, and a string, number or boolean its boxed Java value. Callers must
     * check the runtime type before casting.
     */
    @JsonProperty("contentList")
    private Object contentList;
    /**
     * Starts as null rather than an empty list, so under NON_NULL the property is omitted when
     * writing until a list is set.
     */
    @JsonProperty("countries")
    private List<String> countries = null;
    @JsonProperty("description")
    private String description;
    /**
     * Like contentList, both external URL properties are typed Object rather than String, so a
     * non-string JSON value is kept as whatever Jackson builds for it.
     */
    @JsonProperty("externalURL")
    private Object externalURL;
    @JsonProperty("externalURLTarget")
    private Object externalURLTarget;
    /**
     * Boxed Boolean with three states: true, false, or null when the JSON lacked the property.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    @JsonProperty("fluid")
    private Boolean fluid;
    @JsonProperty("id")
    private String id;
    @JsonProperty("images")
    private List<Object> images = null;
    @JsonProperty("inMenu")
    private Boolean inMenu;
    @JsonProperty("isHome")
    private Boolean isHome;
    @JsonProperty("isPublic")
    private Boolean isPublic;
    @JsonProperty("keywords")
    private List<String> keywords = null;
    @JsonProperty("name")
    private String name;
    /**
     * Boxed Long, so it is null when the JSON omits it; this class never sorts or compares
     * sections by it.
     */
    @JsonProperty("order")
    private Long order;
    @JsonProperty("parent")
    private Object parent;
    @JsonProperty("prelandingURL")
    private Object prelandingURL;
    @JsonProperty("prelandingURLTarget")
    private Object prelandingURLTarget;
    @JsonProperty("projectKeysBannedFrom")
    private List<Object> projectKeysBannedFrom = null;
    /**
     * The minimum and maximum are stored independently, and nothing here checks that
     * ratingLevelMin is at most ratingLevelMax. Code reading them must handle any order or a
     * missing bound.
     */
    @JsonProperty("ratingLevelMax")
    private Long ratingLevelMax;
    @JsonProperty("ratingLevelMin")
    private Long ratingLevelMin;
    @JsonProperty("ratingLevelOverride")
    private Boolean ratingLevelOverride;
    @JsonProperty("sectionType")
    private String sectionType;
    @JsonProperty("slug")
    private String slug;
    @JsonProperty("title")
    private String title;
    @JsonProperty("url")
    private String url;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, not a copy, so changes made through it show up the next time this
     * object is written.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonProperty("breadcrumb")
    public String getBreadcrumb() {
        return breadcrumb;
    }

    @JsonProperty("contentList")
    public Object getContentList() {
        return contentList;
    }

    /**
     * Returns the stored list itself, so edits through the returned reference change this section.
     */
    @JsonProperty("countries")
    public List<String> getCountries() {
        return countries;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("externalURL")
    public Object getExternalURL() {
        return externalURL;
    }

    @JsonProperty("externalURLTarget")
    public Object getExternalURLTarget() {
        return externalURLTarget;
    }

    @JsonProperty("fluid")
    public Boolean getFluid() {
        return fluid;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("images")
    public List<Object> getImages() {
        return images;
    }

    @JsonProperty("inMenu")
    public Boolean getInMenu() {
        return inMenu;
    }

    @JsonProperty("isHome")
    public Boolean getIsHome() {
        return isHome;
    }

    @JsonProperty("isPublic")
    public Boolean getIsPublic() {
        return isPublic;
    }

    @JsonProperty("keywords")
    public List<String> getKeywords() {
        return keywords;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("order")
    public Long getOrder() {
        return order;
    }

    @JsonProperty("parent")
    public Object getParent() {
        return parent;
    }

    @JsonProperty("prelandingURL")
    public Object getPrelandingURL() {
        return prelandingURL;
    }

    @JsonProperty("prelandingURLTarget")
    public Object getPrelandingURLTarget() {
        return prelandingURLTarget;
    }

    @JsonProperty("projectKeysBannedFrom")
    public List<Object> getProjectKeysBannedFrom() {
        return projectKeysBannedFrom;
    }

    @JsonProperty("ratingLevelMax")
    public Long getRatingLevelMax() {
        return ratingLevelMax;
    }

    @JsonProperty("ratingLevelMin")
    public Long getRatingLevelMin() {
        return ratingLevelMin;
    }

    @JsonProperty("ratingLevelOverride")
    public Boolean getRatingLevelOverride() {
        return ratingLevelOverride;
    }

    @JsonProperty("sectionType")
    public String getSectionType() {
        return sectionType;
    }

    @JsonProperty("slug")
    public String getSlug() {
        return slug;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    /**
     * Jackson calls this for each unknown property. A repeated name replaces the earlier value,
     * because HashMap.put overwrites.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("breadcrumb")
    public void setBreadcrumb(String breadcrumb) {
        this.breadcrumb = breadcrumb;
    }

    @JsonProperty("contentList")
    public void setContentList(Object contentList) {
        this.contentList = contentList;
    }

    /**
     * Stores the caller's list reference as is; passing null removes the property from written
     * JSON.
     */
    @JsonProperty("countries")
    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("externalURL")
    public void setExternalURL(Object externalURL) {
        this.externalURL = externalURL;
    }

    @JsonProperty("externalURLTarget")
    public void setExternalURLTarget(Object externalURLTarget) {
        this.externalURLTarget = externalURLTarget;
    }

    @JsonProperty("fluid")
    public void setFluid(Boolean fluid) {
        this.fluid = fluid;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("images")
    public void setImages(List<Object> images) {
        this.images = images;
    }

    @JsonProperty("inMenu")
    public void setInMenu(Boolean inMenu) {
        this.inMenu = inMenu;
    }

    @JsonProperty("isHome")
    public void setIsHome(Boolean isHome) {
        this.isHome = isHome;
    }

    @JsonProperty("isPublic")
    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    @JsonProperty("keywords")
    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("order")
    public void setOrder(Long order) {
        this.order = order;
    }

    @JsonProperty("parent")
    public void setParent(Object parent) {
        this.parent = parent;
    }

    @JsonProperty("prelandingURL")
    public void setPrelandingURL(Object prelandingURL) {
        this.prelandingURL = prelandingURL;
    }

    @JsonProperty("prelandingURLTarget")
    public void setPrelandingURLTarget(Object prelandingURLTarget) {
        this.prelandingURLTarget = prelandingURLTarget;
    }

    @JsonProperty("projectKeysBannedFrom")
    public void setProjectKeysBannedFrom(List<Object> projectKeysBannedFrom) {
        this.projectKeysBannedFrom = projectKeysBannedFrom;
    }

    @JsonProperty("ratingLevelMax")
    public void setRatingLevelMax(Long ratingLevelMax) {
        this.ratingLevelMax = ratingLevelMax;
    }

    @JsonProperty("ratingLevelMin")
    public void setRatingLevelMin(Long ratingLevelMin) {
        this.ratingLevelMin = ratingLevelMin;
    }

    @JsonProperty("ratingLevelOverride")
    public void setRatingLevelOverride(Boolean ratingLevelOverride) {
        this.ratingLevelOverride = ratingLevelOverride;
    }

    @JsonProperty("sectionType")
    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    @JsonProperty("slug")
    public void setSlug(String slug) {
        this.slug = slug;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No format check is made; the string is stored exactly as given.
     */
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

}
