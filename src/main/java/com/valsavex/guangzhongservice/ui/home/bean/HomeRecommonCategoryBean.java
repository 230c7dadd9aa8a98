/*
 * Gson fills the private fields by the JSON keys in @SerializedName, so Java names such as
 * categoryName can differ from keys such as category_name. Values are read through getters only,
 * with no setters. The boxed Integer fields stay null when a key is missing instead of defaulting
 * to 0.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of index/get_recommended_cate: the categories shown in the home page's recommended list.
 */
public class HomeRecommonCategoryBean {

    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * Holds the entries found under data.list; the list is null if the reply has no list key.
     */
    public static class DataDTO {
        @SerializedName("list")
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            @SerializedName("category_id")
            private Integer categoryId;
            @SerializedName("category_name")
            private String categoryName;
            @SerializedName("image")
            private String image;

            public Integer getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            /**
             * A path relative to the image host, which HomeCategoryAdapter adds in front.
             */
            public String getImage() {
                return image;
            }
        }
    }
}
