/*
 * Wraps a server reply as a status code, a message and a list of API_AppVersion records, which
 * Gson binds to the keys IsResult, Message and ResultList.
 */
package com.peldato.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class API_AppVersionList {
    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResultList")
    @Expose
    private List<API_AppVersion> resultList = null;

    public Integer getIsResult() {
        return isResult;
    }

    public void setIsResult(Integer isResult) {
        this.isResult = isResult;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, or null when ResultList was absent from the reply, so
     * callers must null-check before iterating.
     */
    public List<API_AppVersion> getResultList() {
        return resultList;
    }

    public void setResultList(List<API_AppVersion> resultList) {
        this.resultList = resultList;
    }

}
