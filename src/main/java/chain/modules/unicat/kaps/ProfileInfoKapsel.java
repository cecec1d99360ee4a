package chain.modules.unicat.kaps;

/**
 * A profile's texts in one language.
 */
public class ProfileInfoKapsel
{
}
