/*
 * Reads one collection with its id, display name and nested metadata, and derives the orientation
 * of its images from the metadata text. getAssetImageType is marked JsonIgnore, so it never
 * becomes a serialized property even though its name reads like a getter.
 */
package com.sky.skyplus.data.model.Ooyala.collection;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import unnamed.ImageOrientation;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionsOoyala {

    @JsonProperty("id")
    private String id;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("metadata")
    private Metadata metadata;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * From metadata "image-type": "landscape" or "portrait" (any case), else unknown.
     */
    @JsonIgnore
    public ImageOrientation getAssetImageType() {
        String type = metadata != null ? metadata.imageType : null;
        // equalsIgnoreCase on the literal is null-safe, so a null type skips both checks; for
        // example "Landscape" returns landscape and "square" returns unknown.
        if ("landscape".equalsIgnoreCase(type)) return ImageOrientation.landscape;
        if ("portrait".equalsIgnoreCase(type)) return ImageOrientation.portrait;
        return ImageOrientation.unknown;
    }

    /**
     * ordering lists the collection's asset ids in display order.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Metadata {

        @JsonProperty("ordering")
        private List<String> ordering;
        /**
         * Has no getter; only getAssetImageType reads it.
         */
        @JsonProperty("image-type")
        private String imageType;

        public List<String> getOrdering() {
            return ordering;
        }
    }
}
