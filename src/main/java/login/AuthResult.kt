/*
 * Empty base type that UsernameResult extends and UserUnwrapper returns.
 */
package login

abstract class AuthResult
