package com.sky.skyplus.data.model.Toolbox.favorite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAddFavoriteToolbox {

    @JsonProperty("favorites")
    private FavoriteToolbox favoriteToolbox;

    public FavoriteToolbox getFavoriteToolbox() {
        return favoriteToolbox;
    }

    /**
     * The favourites list; contents holds its content ids.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FavoriteToolbox {

        @JsonProperty("contents")
        private List<String> contents;

        public List<String> getContents() {
            return contents;
        }
    }
}
