package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * Base of the rows listed alphabetically: letter is the first pinyin letter (the index bar's
 * group), allLetter the whole pinyin used to sort.
 */
public class LetterBean extends LitePalSupport {
    /**
     * letter starts as an empty string, not null; allLetter stays null until set.
     */
    private String letter = "";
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
