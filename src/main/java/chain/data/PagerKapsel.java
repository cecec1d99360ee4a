/*
 * Plain holder of the paging and sort settings a finder reads. lang serves the TableSeeker
 * contract, and no setter checks its value.
 */
package chain.data;

/**
 * Filter base with language, sort and paging; maxSize is the total row count found.
 */
public class PagerKapsel implements TableSeeker
{
	private String lang;
	private String sort;
	private String order;
	private String sortCol;
	/**
	 * firstResult, pageSize and maxSize are ints and start at 0 until set; the String fields start
	 * as null.
	 */
	private int firstResult;
	private int pageSize;
	private int maxSize;

	@Override
	public String getLang() {
		return lang;
	}

	@Override
	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setSortCol(String sortCol) {
		this.sortCol = sortCol;
	}

	public int getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(int firstResult) {
		this.firstResult = firstResult;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
}
