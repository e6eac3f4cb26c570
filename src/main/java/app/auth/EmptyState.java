/*
 * Stateless singleton MagicLinkChange; its private constructor makes INSTANCE the only object.
 */
package app.auth;

public final class EmptyState extends MagicLinkChange{
	public static final EmptyState INSTANCE = new EmptyState();

	private EmptyState(){
		super();
	}
}
