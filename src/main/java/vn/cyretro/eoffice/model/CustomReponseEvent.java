/*
 * Extends EventResposon with a start hour, an end hour and a list of hour strings; these stay 0, 0
 * and null until their setters are called.
 */
package vn.cyretro.eoffice.model;

import java.util.List;

public class CustomReponseEvent extends EventResposon{
    private int startHour;
    private int endHour;
    private List<String> listHours;

    public int getEndHour() {
        return endHour;
    }

    public List<String> getListHours() {
        return listHours;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setListHours(List<String> listHours) {
        this.listHours = listHours;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }
}
