package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataSourceLoader<R> {
    Filter2<R> load(DataSource dataSource, boolean isFirstResource);
}
