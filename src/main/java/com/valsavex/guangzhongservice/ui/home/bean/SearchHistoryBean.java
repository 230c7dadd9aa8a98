package com.valsavex.guangzhongservice.ui.home.bean;

/**
 * Reply type of a server-side search history. The search screen keeps its history locally
 * (SearchSp) and only tests for this type, so it carries no fields.
 */
public class SearchHistoryBean {
}
