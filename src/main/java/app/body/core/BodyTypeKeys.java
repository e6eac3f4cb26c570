/*
 * Keeps a single attribute key, built once when the class loads, behind a static getter.
 */
package app.body.core;

import app.attribute.AttributeKey;

public abstract class BodyTypeKeys {
	private static final AttributeKey BODY_TYPE_ATTRIBUTE_KEY = new AttributeKey("BodyTypeAttributeKey");
	
	public static final AttributeKey getBodyTypeAttributeKey() {
		return BODY_TYPE_ATTRIBUTE_KEY;
	}
}
