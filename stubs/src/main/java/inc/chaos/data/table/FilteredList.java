package inc.chaos.data.table;

import java.util.List;

/**
 * Replacement for the inc.chaos library, which can't be had: a list of rows together with the filter that chose them.
 */
public interface FilteredList<T, F> extends List<T>
{
}
