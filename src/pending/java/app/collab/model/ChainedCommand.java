/*
 * Command subtype that adds no members of its own to Command.
 */
package app.collab.model;

public interface ChainedCommand extends Command {
}
