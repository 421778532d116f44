/*
 * Carries an IsValid flag and a Rooms list, both public and unset by default.
 */
package vn.cyretro.eoffice.model;

import java.util.List;

public class InitDataResponse {
    public boolean IsValid;
    public List<Rooms> Rooms;
}
