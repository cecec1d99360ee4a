package chain.modules.unicat.kaps;

import java.util.List;

/**
 * An entry with the props and the layout it is shown with.
 */
public class Entry extends EntryRow
{
	private List<PropLayout> props;
	private LayoutKapsel layout;
	/**
	 * Kept apart from layout; setLayout doesn't update layoutId, nor the other way round, so set
	 * both.
	 */
	private Long layoutId;

	public List<PropLayout> getProps() {
		return props;
	}

	public void setProps(List<PropLayout> props) {
		this.props = props;
	}

	public void setLayout(LayoutKapsel layout) {
		this.layout = layout;
	}

	public void setLayoutId(Long layoutId) {
		this.layoutId = layoutId;
	}
}
