package chain.modules.unicat.kaps;

/**
 * A category of entries.
 */
public class CategoryKapsel
{
}
