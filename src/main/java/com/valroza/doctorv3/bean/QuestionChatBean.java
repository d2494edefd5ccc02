/*
 * List of OptionsDTO, each an int sign paired with option text. Both levels are read-only, and
 * sign defaults to 0 when absent, so a real 0 cannot be told apart from a missing value.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionChatBean implements Serializable {
    private List<QuestionChatBean.OptionsDTO> options;

    public List<QuestionChatBean.OptionsDTO> getOptions() {
        return options;
    }

    public static class OptionsDTO implements Serializable {
        private int sign;
        private String option;

        public int getSign() {
            return sign;
        }

        public String getOption() {
            return option;
        }
    }
}
