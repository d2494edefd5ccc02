/*
 * LitePal-mapped record pairing a content string with a long saveTime; inheriting LitePalSupport
 * gives instances LitePal's save and delete operations.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * 原发病
 */
public class Protopathy extends LitePalSupport
{
    private String content;
    private long saveTime;

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public long getSaveTime()
    {
        return saveTime;
    }

    public void setSaveTime(long saveTime)
    {
        this.saveTime = saveTime;
    }
}
