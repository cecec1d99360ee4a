/*
 * Holds one entry as a key plus a map keyed by column name, which starts empty; getPropValue reads
 * a prop's column by the PROP_ prefix.
 */
package chain.modules.unicat.kaps;

import java.util.HashMap;
import java.util.Map;

/**
 * An entry: its key and its values by column name (PROP_<propId>, owner, change).
 */
public class EntryRow
{
	private EntryKey key;
	private Map<String, Object> valueMap = new HashMap<>();

	public EntryKey getKey() {
		return key;
	}

	public void setKey(EntryKey key) {
		this.key = key;
	}

	/**
	 * Needs the key set first, or the call throws NullPointerException.
	 */
	public Long getEntryId() {
		return key.getEntryId();
	}

	/**
	 * Replaces the key with a new one that keeps the profile id; the key must already be set.
	 */
	public void setEntryId(Long entryId) {
		key = new EntryKey(key.getProfileId(), entryId);
	}

	public Object get(String name) {
		return valueMap.get(name);
	}

	public void put(String name, Object value) {
		valueMap.put(name, value);
	}

	public Map<String, Object> getValueMap() {
		return valueMap;
	}

	/**
	 * Prop 42 reads column PROP_42.
	 */
	public Object getPropValue(Long propId) {
		return valueMap.get("PROP_" + propId);
	}
}
