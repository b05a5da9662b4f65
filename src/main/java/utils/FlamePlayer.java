/*
 * Declares an empty class, with no fields, constructors or methods.
 */
package utils;

public class FlamePlayer {
}
