package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.Date;

public class LoopBooking implements Serializable {
    private int typeLoop; // 0 ko lap lai ,1 hang ngay(tuan) 2 hang tháng
    private Date dateEnd; // neu ko co thì laap mãi mãi

    /**
     * Leaves dateEnd null, so the repeat has no end date.
     */
    public LoopBooking(int typeLoop) {
        this.typeLoop = typeLoop;
    }

    /**
     * The given Date is stored as is, not copied, so later changes to that object show here too.
     */
    public LoopBooking(int typeLoop, Date dateEnd) {
        this.typeLoop = typeLoop;
        this.dateEnd = dateEnd;
    }


    public Date getDateEnd() {
        return dateEnd;
    }

    public int getTypeLoop() {
        return typeLoop;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setTypeLoop(int typeLoop) {
        this.typeLoop = typeLoop;
    }
}
