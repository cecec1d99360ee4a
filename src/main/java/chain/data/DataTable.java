package chain.data;

import inc.chaos.data.table.FilteredList;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of rows together with the filter that chose them.
 */
public class DataTable<T, F> extends ArrayList<T> implements FilteredList<T, F>
{
	private final F filter;

	public DataTable(List<T> rows, F filter) {
		// Copies the given rows into this list; later changes to rows don't show here.
		super(rows);
		this.filter = filter;
	}

	public F getFilter() {
		return filter;
	}
}
