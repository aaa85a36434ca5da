/*
 * An empty package-private class with no fields or behavior.
 */
package unnamed;

class Placeholder {

}
