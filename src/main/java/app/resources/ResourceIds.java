/*
 * Holds themeId as a mutable literal that any code can reassign.
 */
package app.resources;

public abstract class ResourceIds {

    public static int themeId = 2131362463;
}
