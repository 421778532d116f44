package vn.cyretro.eoffice.model;

/**
 * Paging defaults ask for page 1 with up to 1000 rows; Filter starts empty.
 */
public class ConfirmRefuseEventParam {
    /**
     * Kích thước trang
     */
    private int PageSize = 1000;
    /**
     * Số thứ tự trang
     */
    private int PageIndex = 1;
    /**
     * Quick search
     */
    private QuickSearch QuickSearch;
    /**
     * Sắp xếp
     */
    private String Sort = "W3sic2VsZWN0b3IiOiAiU3RhcnREYXRlIiwgImRlc2MiOiAidHJ1ZSJ9XQ==";
    /**
     * Bộ lọc
     */
    private String Filter = "";

}
