/*
 * Base type for the state changes reduced into the magic link view state.
 */
package app.auth

abstract class MagicLinkChange
