/*
 * Per-thread flag whose value starts as Boolean.FALSE on each thread until it is set.
 */
package app.ui;

final class BooleanThreadLocal extends ThreadLocal
{
	@Override
	protected final Object initialValue()
	{
		return Boolean.FALSE;
	}
}
