/*
 * Generic predicate that accepts or rejects one item, given an options object.
 */
package unnamed;

public interface Filter2<R> {
	public static interface Options {

    }
    boolean accept(R item, Filter2.Options options);
}
