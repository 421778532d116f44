/*
 * Builds the paging, sorting and filter values for a user search.
 */
package vn.cyretro.eoffice.model;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SearchUserParam {
    public String Filter;
    public int PageSize;
    public int PageIndex;
    public String Sort;

    /**
     * Defaults to page 1, a page size of 1000 and a fixed Base64 sort value.
     */
    public SearchUserParam() {
        PageSize = 1000;
        PageIndex = 1;
        Sort = "W3sic2VsZWN0b3IiOiJGdWxsTmFtZSIsImRlc2MiOmZhbHNlfV0=";
    }

    /**
     * Places the value in a filter that matches FullName, Mobile or Email containing it, with the
     * three conditions joined by "or", then Base64-encodes the UTF-8 bytes. Removing newlines
     * strips the line breaks that Base64.DEFAULT inserts. It returns this so calls can be chained,
     * and a null value throws at the first replace.
     */
    public SearchUserParam setSearchValue(String searchValue) {
        // Escape backslashes and quotes so the value stays inside its JSON string
        String escapedValue = searchValue.replace("\\", "\\\\").replace("\"", "\\\"");
        this.Filter = Base64.encodeToString("[[\"FullName\",\"contains\",\"$key\"],\"or\",[\"Mobile\",\"contains\",\"$key\"],\"or\",[\"Email\",\"contains\",\"$key\"]]"
                .replace("$key", escapedValue).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replaceAll("\n", "");
        return this;
    }
}
