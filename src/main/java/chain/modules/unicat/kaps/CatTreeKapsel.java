package chain.modules.unicat.kaps;

/**
 * A tree of categories.
 */
public class CatTreeKapsel
{
}
