/*
 * Holds one value set through chaining; build returns this same instance.
 */
package unnamed;

public class ValueBuilder {
    Object value;

    public ValueBuilder setValue(Object value) {
        this.value = value;
        return this;
    }

    public ValueBuilder build() {
        return this;
    }
}
