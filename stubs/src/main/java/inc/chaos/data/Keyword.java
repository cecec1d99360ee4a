package inc.chaos.data;

/**
 * Replacement for the inc.chaos library, which can't be had: a search text with optional wildcards before and after it.
 */
public class Keyword
{
	private final String text;
	private final boolean prependWildCard;
	private final boolean appendWildCard;

	public Keyword(String text, boolean prependWildCard, boolean appendWildCard) {
		this.text = text;
		this.prependWildCard = prependWildCard;
		this.appendWildCard = appendWildCard;
	}

	public String getText() {
		return text;
	}

	public boolean getPrependWildCard() {
		return prependWildCard;
	}

	public boolean getAppendWildCard() {
		return appendWildCard;
	}
}
