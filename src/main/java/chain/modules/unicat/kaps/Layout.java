/*
 * Adds to a layout the list of its prop layouts, which starts empty; the setter keeps the given
 * list rather than copying it.
 */
package chain.modules.unicat.kaps;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout with its prop layouts.
 */
public class Layout extends LayoutKapsel
{
	private List<PropLayout> propLayouts = new ArrayList<>();

	public List<PropLayout> getPropLayouts() {
		return propLayouts;
	}

	public void setPropLayouts(List<PropLayout> propLayouts) {
		this.propLayouts = propLayouts;
	}
}
