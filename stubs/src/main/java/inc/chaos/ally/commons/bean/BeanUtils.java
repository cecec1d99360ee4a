package inc.chaos.ally.commons.bean;

import inc.chaos.bean.BeanEx;
import inc.chaos.bean.BeanUtil;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Replacement for the inc.chaos library, which can't be had: reads bean properties through their getters, or a Map's key.
 */
public class BeanUtils implements BeanUtil
{
	private static final BeanUtils INSTANCE = new BeanUtils();

	public static BeanUtil getInstance() {
		return INSTANCE;
	}

	@Override
	public Object getProperty(Object bean, String property) throws BeanEx {
		if (bean instanceof Map)
			return ((Map) bean).get(property);
		String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method getter = bean.getClass().getMethod(prefix + suffix);
				return getter.invoke(bean);
			} catch (NoSuchMethodException ex) {
				// try the next prefix
			} catch (Exception ex) {
				throw new BeanEx("Can't read " + property + " of " + bean.getClass().getName(), ex);
			}
		}
		throw new BeanEx("No property " + property + " in " + bean.getClass().getName(), null);
	}
}
