/*
 * Stores a phone number and a full name given at construction, with no getters or setters here.
 */
package vn.cyretro.eoffice.model;

public class ContactEvent extends BaseEntity {
    private String phoneNumber;
    private String fullName;

    public ContactEvent(String phoneNumber, String fullName) {
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
    }
}
