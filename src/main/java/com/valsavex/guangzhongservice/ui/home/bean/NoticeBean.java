/*
 * Gson parses a reply shaped as status, msg and data.list, where each list entry carries a title
 * and a content string. Fields are matched by their @SerializedName keys and exposed only through
 * getters. The status Integer is null, not 0, when the key is missing.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of index/get_notice: the latest notices, each a title for the scrolling banner and an HTML
 * body for the detail screen.
 */
public class NoticeBean {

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
     * Holds the entries under data.list; data, list or any string here can be null if the reply
     * leaves it out.
     */
    public static class DataDTO {
        @SerializedName("list")
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
