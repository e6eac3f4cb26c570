/*
 * Pairs a list of TrimSpec entries with a millisecond duration held by TimeValue.
 */
package app.export

class TransitionConfigs(val transitionConfigs: List<TrimSpec>, millis: Long)
    : TimeValue(millis)
