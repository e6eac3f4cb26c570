package app.logos

/** A step of the logo screen failed. */
class LogoError(val error: Throwable) : ViewStateBase()
