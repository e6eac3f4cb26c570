/*
 * Holds one mutable literal, idResourceA, which any code can reassign.
 */
package app.injection;

public abstract class IdResourceIds {

    public static int idResourceA = 2131296263;
}
