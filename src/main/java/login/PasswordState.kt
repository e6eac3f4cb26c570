/*
 * An AuthResult subtype that carries a password string.
 */
package login

class PasswordState(val password: String) :AuthResult()
