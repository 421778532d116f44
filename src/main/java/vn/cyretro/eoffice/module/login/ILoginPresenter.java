/*
 * Marker interface for the login presenter; it declares no methods.
 */
package vn.cyretro.eoffice.module.login;

public interface ILoginPresenter {
}
