/*
 * Supplies one shared filter whose accept always returns false. Its factory hands back that same
 * instance for every data source and first-resource flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Filter2<R> {
	static final NoTransition<?> INSTANCE = new NoTransition();
	private static final DataSourceLoader<?> FACTORY = new NoTransitionFactory();

	public static <R> DataSourceLoader<R> getFactory() {
		// The unchecked cast is harmless because the shared filter never uses its type parameter.
		return (DataSourceLoader<R>)FACTORY;
	}

	@Override
	public boolean accept(Object current, Options adapter) {
		return false;
	}

	public static class NoTransitionFactory<R> implements DataSourceLoader<R> {
		@Override
		public Filter2<R> load(DataSource dataSource, boolean isFirstResource) {
			return (Filter2<R>) INSTANCE;
		}
	}
}
