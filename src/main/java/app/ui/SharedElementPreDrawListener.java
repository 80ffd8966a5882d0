/*
 * Runs once, just before the next draw, to finish setting up transitions. It points the enter,
 * exit and shared transitions at their view lists, reapplies transition names from the map, and
 * removes views from the exclude transition's exclusion list.
 */
package app.ui;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final View sharedView;
   final Transition enterTransition;
   final ArrayList enterViews;
   final Transition exitTransition;
   final ArrayList exitViews;
   final Transition sharedTransition;
   final ArrayList sharedViews;
   final Map nameMap;
   final ArrayList excludedViews;
   final Transition excludeTransition;
   final View excludedView;

   SharedElementPreDrawListener(View sharedView, Transition enterTransition, ArrayList enterViews, Transition exitTransition, ArrayList exitViews, Transition sharedTransition, ArrayList sharedViews, Map nameMap, ArrayList excludedViews, Transition excludeTransition, View excludedView) {
      this.sharedView = sharedView;
      this.enterTransition = enterTransition;
      this.enterViews = enterViews;
      this.exitTransition = exitTransition;
      this.exitViews = exitViews;
      this.sharedTransition = sharedTransition;
      this.sharedViews = sharedViews;
      this.nameMap = nameMap;
      this.excludedViews = excludedViews;
      this.excludeTransition = excludeTransition;
      this.excludedView = excludedView;
   }

   @Override
   public final boolean onPreDraw() {
      // Unregisters itself first, so this setup runs only on the first pre-draw pass.
      this.sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
      // Each of these three transitions may be null and is then skipped.
      if(this.enterTransition != null) {
         TransitionHelper.updateTargets(this.enterTransition, this.enterViews);
      }

      if(this.exitTransition != null) {
         TransitionHelper.updateTargets(this.exitTransition, this.exitViews);
      }

      if(this.sharedTransition != null) {
         TransitionHelper.updateTargets(this.sharedTransition, this.sharedViews);
      }

      // Map keys are transition names and values are the views that receive them.
      for(Map.Entry entry : (Set<Map.Entry>)this.nameMap.entrySet()) {
         ((View)entry.getValue()).setTransitionName((String)entry.getKey());
      }

      // excludeTransition, excludedViews and nameMap are used without null checks, so they must be
      // non-null. Passing false to excludeTarget takes each view off the exclusion list.
      int size = this.excludedViews.size();
      for(int i = 0; i < size; ++i) {
         this.excludeTransition.excludeTarget((View)this.excludedViews.get(i), false);
      }

      this.excludeTransition.excludeTarget(this.excludedView, false);
      // Returning true lets the pending draw go ahead.
      return true;
   }
}
