package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/**
 * Row with an index letter for the lettered lists: allLetter is the pinyin of the name, letter its
 * first letter (the presenters fill both before sorting).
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
