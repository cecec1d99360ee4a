package inc.chaos.bean;

/**
 * Replacement for the inc.chaos library, which can't be had: reads a property of a bean.
 */
public interface BeanUtil
{
	public Object getProperty(Object bean, String property) throws BeanEx;
}
