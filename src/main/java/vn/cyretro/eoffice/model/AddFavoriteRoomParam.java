/*
 * Three public fields with defaults: OptionType 1, LocationID 0 and an empty OptionValue, plus the
 * edit mode inherited from BaseEntity.
 */
package vn.cyretro.eoffice.model;

public class AddFavoriteRoomParam extends BaseEntity {
    public int OptionType = 1;
    public int LocationID = 0;
    public String OptionValue = "";
}
