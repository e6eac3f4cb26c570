/*
 * Stateless singleton MagicLinkChange; its private constructor makes INSTANCE the only object.
 */
package app.auth;

public final class ReadyState extends MagicLinkChange{
	public static final ReadyState INSTANCE = new ReadyState();

	private ReadyState(){
		super();
	}
}
