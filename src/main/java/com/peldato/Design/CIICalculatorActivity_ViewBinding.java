/*
 * Connects each view field of CIICalculatorActivity to the view with the matching id under a given
 * root, and clears those fields on unbind. The one-argument constructor delegates to the
 * two-argument one with the window's decor view. unbind can succeed only once per instance,
 * because it clears target before touching the fields.
 */
package com.peldato.Design;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldato.R;

public class CIICalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker that unbind has already
   * run.
   */
  private CIICalculatorActivity target;

  @UiThread
  public CIICalculatorActivity_ViewBinding(CIICalculatorActivity target) {
    // The decor view is the window's top view, so the search covers the whole layout, and
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CIICalculatorActivity_ViewBinding(CIICalculatorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.tvTotalCoastInflation = Utils.findRequiredViewAsType(source, R.id.tvTotalCoastInflation, "field 'tvTotalCoastInflation'", TextView.class);
    target.tvCoastInflationNumber = Utils.findRequiredViewAsType(source, R.id.tvCoastInflationNumber, "field 'tvCoastInflationNumber'", TextView.class);
    target.spPurchaseYear = Utils.findRequiredViewAsType(source, R.id.spPurchaseYear, "field 'spPurchaseYear'", Spinner.class);
    target.etPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.etPurchaseAmount, "field 'etPurchaseAmount'", EditText.class);
    target.tvPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.tvPurchaseAmount, "field 'tvPurchaseAmount'", TextView.class);
    target.spSalesYear = Utils.findRequiredViewAsType(source, R.id.spSalesYear, "field 'spSalesYear'", Spinner.class);
    target.etSalesAmount = Utils.findRequiredViewAsType(source, R.id.etSalesAmount, "field 'etSalesAmount'", EditText.class);
    target.tvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tvSalesAmount, "field 'tvSalesAmount'", TextView.class);
    target.tvPurchaseIndex = Utils.findRequiredViewAsType(source, R.id.tvPurchaseIndex, "field 'tvPurchaseIndex'", TextView.class);
    target.tvPercentageBasicSalary = Utils.findRequiredViewAsType(source, R.id.tvPercentageBasicSalary, "field 'tvPercentageBasicSalary'", TextView.class);
    target.tvSalesIndex = Utils.findRequiredViewAsType(source, R.id.tvSalesIndex, "field 'tvSalesIndex'", TextView.class);
    target.tvIndexCost = Utils.findRequiredViewAsType(source, R.id.tvIndexCost, "field 'tvIndexCost'", TextView.class);
    target.tvCapitalGain = Utils.findRequiredViewAsType(source, R.id.tvCapitalGain, "field 'tvCapitalGain'", TextView.class);
    target.tvCapitalGainTax = Utils.findRequiredViewAsType(source, R.id.tvCapitalGainTax, "field 'tvCapitalGainTax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CIICalculatorActivity target = this.target;
    // A second unbind fails here rather than running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so a later
    // calculateCapitalGain call would throw a NullPointerException.
    target.tvTotalCoastInflation = null;
    target.tvCoastInflationNumber = null;
    target.spPurchaseYear = null;
    target.etPurchaseAmount = null;
    target.tvPurchaseAmount = null;
    target.spSalesYear = null;
    target.etSalesAmount = null;
    target.tvSalesAmount = null;
    target.tvPurchaseIndex = null;
    target.tvPercentageBasicSalary = null;
    target.tvSalesIndex = null;
    target.tvIndexCost = null;
    target.tvCapitalGain = null;
    target.tvCapitalGainTax = null;
  }
}
