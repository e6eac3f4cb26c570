/*
 * AuthResult that carries a single username string and nothing else.
 */
package login

class UsernameResult(val username: String) : AuthResult()
