package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/**
 * Base of the rows listed under a letter bar: allLetter is the name's pinyin, letter its first
 * letter (the group the row is listed under).
 */
public class LetterBean extends LitePalSupport {
    private String letter;
    private String allLetter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public void setAllLetter(String allLetter) {
        this.allLetter = allLetter;
    }
}
