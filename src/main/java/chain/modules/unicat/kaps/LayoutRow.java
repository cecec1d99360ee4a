package chain.modules.unicat.kaps;

/**
 * A layout as listed in tables.
 */
public class LayoutRow extends LayoutKapsel
{
}
