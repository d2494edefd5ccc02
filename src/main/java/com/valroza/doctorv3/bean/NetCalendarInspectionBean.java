/*
 * Carries a list of InspectionSignsBean entries that a calendar reads through
 * CalendarModel.SchemeModel. Each entry is keyed by its record_date string, picks its symbol
 * colour from warn_sign, and shows the fixed text 诊 only when status is 1.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class NetCalendarInspectionBean {

    private List<InspectionSignsBean> inspection_signs;

    public List<InspectionSignsBean> getInspection_signs() {
        return inspection_signs;
    }

    public void setInspection_signs(List<InspectionSignsBean> inspection_signs) {
        this.inspection_signs = inspection_signs;
    }

    /**
     * The accessor names differ from the fields: getInspection_date and setInspection_date read
     * and write record_date, and getDiagnose_sign and setDiagnose_sign read and write status.
     */
    public static class InspectionSignsBean implements CalendarModel.SchemeModel {

        private String record_date;
        private int warn_sign;
        private int status;

        public String getInspection_date() {
            return record_date;
        }

        public void setInspection_date(String inspection_date) {
            this.record_date = inspection_date;
        }

        public int getWarn_sign() {
            return warn_sign;
        }

        public void setWarn_sign(int warn_sign) {
            this.warn_sign = warn_sign;
        }

        public int getDiagnose_sign() {
            return status;
        }

        public void setDiagnose_sign(int type) {
            this.status = type;
        }

        @Override
        public String getKey() {
            return record_date;
        }

        /**
         * A warn_sign of 0 gives theme_color, 1 gives color_unusual and any other value gives
         * color_transparent. Each colour is resolved against BaseApplication.instance, which must
         * already be set when this runs.
         */
        @Override
        public int getSignSymbolColor() {
            if (this.warn_sign == 0) {
                return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
            } else if (this.warn_sign == 1) {
                return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
            } else {
                return ContextCompat.getColor(BaseApplication.instance, R.color.color_transparent);
            }
        }

        @Override
        public boolean isSignText() {
            return status == 1;
        }

        @Override
        public String getSignText() {
            return "诊";
        }

        /**
         * Always true, so every entry asks for a symbol; entries whose warn_sign is neither 0 nor
         * 1 draw it transparent.
         */
        @Override
        public boolean isSignSymbol() {
            return true;
        }
    }
}
