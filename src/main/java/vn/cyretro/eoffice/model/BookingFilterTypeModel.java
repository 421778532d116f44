/*
 * Pairs one MyBookingFilterType value with a checked flag. Both are public fields set by the
 * constructor, so each instance records one filter choice and whether it is currently selected.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.common.CommonEnum;

public class BookingFilterTypeModel {
        /**
         * Giá trị filter
         */
        public CommonEnum.MyBookingFilterType filterEnum;

        /**
         * là được chọn hay không
         */
        public boolean isChecked;

        public BookingFilterTypeModel(CommonEnum.MyBookingFilterType filterEnum, boolean isChecked) {
            this.filterEnum = filterEnum;
            this.isChecked = isChecked;
        }
}
