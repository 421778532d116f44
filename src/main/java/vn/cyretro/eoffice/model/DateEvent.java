/*
 * Wraps one Date in a public field, set through either the constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package vn.cyretro.eoffice.model;

import java.util.Date;

public class DateEvent {
    public DateEvent(Date dateEven) {
        DateEven = dateEven;
    }

    public Date getDateEven() {
        return DateEven;
    }

    public void setDateEven(Date dateEven) {
        DateEven = dateEven;
    }

    public Date DateEven;
    public DateEvent(){

    }
}
