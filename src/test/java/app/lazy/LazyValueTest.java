/*
 * Tests LazyValue through Counting, whose create() counts its calls and returns a settable result.
 * They check caching of a non-null result, retrying after a null one, the value getValue() gives,
 * and what a serialized copy keeps.
 */
package app.lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.core.values.ResolvableValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class LazyValueTest {
	
	static class Counting extends LazyValue {
		int created;
		/**
		 * Defaults to this so tests can compare with assertSame; null makes create() return null.
		 */
		ResolvableValue result = this;
		
		Counting() {
		}
		
		Counting(Object value) {
			super(value);
		}
		
		@Override
		protected ResolvableValue create() {
			created++;
			return result;
		}
	}
	
	@Test
	public void resolveCreatesOnceAndCaches() {
		Counting lazy = new Counting();
		assertSame(lazy, lazy.resolve());
		assertSame(lazy, lazy.resolve());
		assertEquals(1, lazy.created);
	}
	
	@Test
	public void nullResultIsNotCached() {
		Counting lazy = new Counting();
		lazy.result = null;
		assertNull(lazy.resolve());
		lazy.result = lazy;
		assertSame(lazy, lazy.resolve());
		lazy.resolve();
		// 2 counts the null call and the first non-null one; the third resolve() reuses the cache.
		assertEquals(2, lazy.created);
	}
	
	@Test
	public void getValueGivesConstructorValueOrSharedSentinel() {
		assertEquals("given", new Counting("given").getValue());
		assertSame(new Counting().getValue(), new Counting().getValue());
		assertEquals(LazyValue.Sentinel.class, new Counting().getValue().getClass());
	}
	
	@Test
	public void deserializedCopyKeepsSentinelAndCreatesAgain() throws Exception {
		Counting lazy = new Counting();
		lazy.resolve();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(lazy);
		}
		Counting copy = (Counting) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		
		assertSame(lazy.getValue(), copy.getValue());
		assertSame(copy, copy.resolve());
		// created is serialized with the copy, so the 1 from before plus one new create() on the
		// copy makes 2.
		assertEquals(2, copy.created);
	}
}
