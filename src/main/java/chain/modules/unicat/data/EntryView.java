package chain.modules.unicat.data;

import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.LayoutKapsel;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry as shown through a layout: one value per prop layout.
 */
public class EntryView
{
	private EntryKey key;
	private LayoutKapsel layout;
	/**
	 * Never null in the shown code: it starts empty, and clone fills a fresh list.
	 */
	private List<EntryValue> values = new ArrayList<>();

	public EntryView(EntryKey key) {
		this.key = key;
	}

	public EntryKey getKey() {
		return key;
	}

	public LayoutKapsel getLayout() {
		return layout;
	}

	public List<EntryValue> getValues() {
		return values;
	}

	/**
	 * Copies the values too, so filling the clone leaves this view as it is.
	 */
	@Override
	public EntryView clone() {
		EntryView view = new EntryView(key);
		// The layout is shared, not copied, so a change to it shows in both views.
		view.layout = layout;
		for (EntryValue value : values)
			view.values.add(new EntryValue(value.getPropLayout(), value.getValue()));
		return view;
	}
}
