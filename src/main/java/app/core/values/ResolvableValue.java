package app.core.values;

/**
 * A value that can be resolved to the value it stands for; LazyValue resolves by creating it once.
 */
public interface ResolvableValue {
	
	/**
	 * May give null, which LazyValue does not cache, so the next call creates again.
	 */
	ResolvableValue resolve();
	
}
