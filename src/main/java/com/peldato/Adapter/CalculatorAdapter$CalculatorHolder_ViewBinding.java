/*
 * Connects a CalculatorAdapter.CalculatorHolder to its row view: the constructor finds the icon
 * and name views in source and assigns them to the holder's fields, and unbind later clears them.
 * Utils.findRequiredViewAsType fails if a view id is absent or of another type, so the layout must
 * contain both views.
 */
package com.peldato.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldato.R;
import com.peldato.custom_textview.BoldTextView;

public class CalculatorAdapter$CalculatorHolder_ViewBinding implements Unbinder {
  private CalculatorAdapter.CalculatorHolder target;

  @UiThread
  public CalculatorAdapter$CalculatorHolder_ViewBinding(CalculatorAdapter.CalculatorHolder target,
      View source) {
    this.target = target;

    target.ivCalculatorIcon = Utils.findRequiredViewAsType(source, R.id.ivCalculatorIcon, "field 'ivCalculatorIcon'", ImageView.class);
    target.tvCalculatorName = Utils.findRequiredViewAsType(source, R.id.tvCalculatorName, "field 'tvCalculatorName'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorAdapter.CalculatorHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCalculatorIcon = null;
    target.tvCalculatorName = null;
  }
}
