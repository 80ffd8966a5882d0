/*
 * Base for tasks that run onInitialize only once, counting pending and completed initializations
 * on the shared data object.
 */
package app.ui;

abstract class OneShotInitializer extends ImageLoader2
{

	boolean initialized;
	
	OneShotInitializer(MeasurementContext d)
	{
		super(d);
		data.pendingInits++;
	}
	
	public final void initialize()
	{
		if(initialized)
			throw new IllegalStateException("Can't initialize twice");
		onInitialize();
		// If onInitialize throws, neither the count nor the flag changes.
		data.completedInits++;
		initialized = true;
	}

	protected abstract void onInitialize();
	
}
