/*
 * Drawable wrapper that can be rebuilt from its constant state. newState copies the current state
 * into a WrappedDrawableState, whose newDrawable builds a new WrappedDrawable from that state and
 * the given resources. newDrawableFromState creates the inner drawable from a constant state using
 * only the resources.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class WrappedDrawable
  extends BaseWrapperDrawable
{
  WrappedDrawable(Drawable paramDrawable)
  {
    super(paramDrawable);
  }
  
  WrappedDrawable(WrappedDrawableState paramState, Resources paramResources)
  {
    super(paramState, paramResources);
  }
  
  @Override
  final BaseWrapperDrawable.WrapperState newState()
  {
    return new WrappedDrawableState(this.state);
  }
  
  @Override
  protected final Drawable newDrawableFromState(Drawable.ConstantState paramConstantState, Resources paramResources)
  {
    return paramConstantState.newDrawable(paramResources);
  }
  
  static final class WrappedDrawableState
    extends BaseWrapperDrawable.WrapperState
  {
    WrappedDrawableState(BaseWrapperDrawable.WrapperState paramState)
    {
      // Passes null resources to the parent state constructor.
      super(paramState, null);
    }
    
    @Override
    public final Drawable newDrawable(Resources paramResources)
    {
      return new WrappedDrawable(this, paramResources);
    }
  }
}
