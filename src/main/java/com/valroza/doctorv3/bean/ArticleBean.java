/*
 * A Serializable holder for an article: its identifiers, user details, text and images. Every
 * field is a String with a getter and a setter, and there is no other logic.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

/**
 * An article as the doctor app lists it and sends it in chat (the JSON of an "article" message).
 * Not the share module's ArticleBean: TP's HomeFragment casts to that one by its full name.
 */
public class ArticleBean implements Serializable {
    /**
     * id and article_id are separate fields, each kept as given. The bean never fills one from the
     * other.
     */
    private String id;
    private String article_id;
    /**
     * user_id, real_name and hospital_name are the user fields carried with the article, all plain
     * strings.
     */
    private String user_id;
    private String real_name;
    private String hospital_name;
    /**
     * icon and cover_url are kept as the strings received; nothing here loads or checks them.
     */
    private String icon;
    private String title;
    /**
     * content and simple_content are stored independently; simple_content is not derived from
     * content here.
     */
    private String content;
    private String simple_content;
    private String cover_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSimple_content() {
        return simple_content;
    }

    public void setSimple_content(String simple_content) {
        this.simple_content = simple_content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
