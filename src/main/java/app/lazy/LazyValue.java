/*
 * Holds a fixed value and, on the first resolve, builds a ResolvableValue from it through the
 * subclass's create, caching the result in a transient field so it is rebuilt after
 * deserialization. A serializable sentinel marks instances made without a value.
 */
package app.lazy;

import app.core.values.ResolvableValue;

import java.io.Serializable;

public abstract class LazyValue implements ResolvableValue, Serializable {
	
	private static  Object defaultValue = Sentinel.INSTANCE;
	protected final Object value;
	private transient ResolvableValue cachedValue;
	
	
	/**
	* Default constructor uses a sentinel as a default value
	*/
	public LazyValue() {
		this(defaultValue);
	}
	
	protected LazyValue(Object value) {
		this.value = value;
	}
	
	public final Object getValue() {
		return this.value;
	}
	
	
	public final ResolvableValue resolve() {
		ResolvableValue value = cachedValue;
		if (value == null) {
			cachedValue = value = create();
		}
		
		return value;
	}
	
	
	protected abstract ResolvableValue create();
	
	
	static final class Sentinel implements Serializable {
		private static final Sentinel INSTANCE = new Sentinel();
		
		private Sentinel() {
			super();
		}
		
		/**
		 * Returns the shared instance so that a deserialized sentinel stays identical to INSTANCE.
		 */
		private Object readResolve() {
			return INSTANCE;
		}
	}
	
}
