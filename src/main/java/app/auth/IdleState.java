/*
 * Stateless singleton MagicLinkChange; its private constructor makes INSTANCE the only object.
 */
package app.auth;

public final class IdleState extends MagicLinkChange{
	public static final IdleState INSTANCE = new IdleState();

	private IdleState(){
		super();
	}
}
