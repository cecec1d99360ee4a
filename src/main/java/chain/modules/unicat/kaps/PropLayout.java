package chain.modules.unicat.kaps;

/**
 * A prop's place in a layout; sysName is its column, PROP_<propId>.
 */
public class PropLayout
{
	private Long layoutId;
	private Long propId;
	/**
	 * An Integer, so it is null where no position is set.
	 */
	private Integer position;
	private String name;
	/**
	 * The EntryRow column name, e.g. prop 12 reads PROP_12.
	 */
	private String sysName;

	public Long getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(Long layoutId) {
		this.layoutId = layoutId;
	}

	public Long getPropId() {
		return propId;
	}

	public String getName() {
		return name;
	}

	public String getSysName() {
		return sysName;
	}
}
