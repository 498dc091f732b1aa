package com.peldato.Model;

/**
 * A useful link: its id, its address without the scheme, and its title.
 */
public class Model_Url {
    private int Urlid;
    private String Url;
    private String Urltitle;

    public String getUrl() {
        return Url;
    }

    public int getUrlid() {
        return Urlid;
    }

    public String getUrltitle() {
        return Urltitle;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUrlid(int urlid) {
        Urlid = urlid;
    }

    public void setUrltitle(String urltitle) {
        Urltitle = urltitle;
    }
}
