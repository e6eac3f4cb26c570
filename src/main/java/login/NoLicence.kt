/*
 * An AuthResult subtype that carries a single string, kept in noLicence.
 */
package login

class NoLicence(val noLicence: String) :AuthResult()
