/*
 * Pairs a prop layout with the value shown under it. EntryView.clone copies each one through the
 * two-argument constructor, so both objects are shared with the source view.
 */
package chain.modules.unicat.data;

import chain.modules.unicat.kaps.PropLayout;

/**
 * One value of an entry view, under its prop layout.
 */
public class EntryValue
{
	private PropLayout propLayout;
	private Object value;

	public EntryValue() {
	}

	public EntryValue(PropLayout propLayout, Object value) {
		this.propLayout = propLayout;
		this.value = value;
	}

	public PropLayout getPropLayout() {
		return propLayout;
	}

	public void setPropLayout(PropLayout propLayout) {
		this.propLayout = propLayout;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
