package vn.cyretro.eoffice.model;

/**
 * @Describe: model chứa kết quả trả về chung (có data)
 */
public class BaseEntityResult<T> extends BaseResponse {

    /**
     * Type of Data is chosen per call through T; it stays null until set.
     */
    private T Data;

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }

}
