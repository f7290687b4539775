/*
 * Counts and prints each create() call of a LazyValue subclass, then resolves it twice and reports
 * the count.
 */
import app.core.values.ResolvableValue;
import app.lazy.LazyValue;

/**
 * Shows LazyValue's caching: create() runs on the first resolve() only.
 */
public class LazyValueExample {
	
	static class Greeting extends LazyValue {
		int created;
		
		Greeting(String text) {
			super(text);
		}
		
		@Override
		protected ResolvableValue create() {
			created++;
			System.out.println("create() builds the value of '" + getValue() + "'");
			return this;
		}
	}
	
	public static void main(String[] args) {
		Greeting greeting = new Greeting("hello");
		greeting.resolve();
		greeting.resolve();
		// Expected output is 1: the second resolve() reuses the first, non-null result.
		System.out.println("two resolve() calls, create() ran " + greeting.created + " time(s)");
	}
}
