/*
 * Looks up each view field of PFCalculatorActivity in a source view by id and assigns it, then
 * clears those fields again on unbind. The one-argument constructor passes the activity window's
 * decor view as the source to the two-argument one. A binding can be unbound only once, because
 * target is set to null on the first call.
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

public class PFCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on it to detect a second call.
   */
  private PFCalculatorActivity target;

  @UiThread
  public PFCalculatorActivity_ViewBinding(PFCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PFCalculatorActivity_ViewBinding(PFCalculatorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all twelve views.
    target.spYourAge = Utils.findRequiredViewAsType(source, R.id.spYourAge, "field 'spYourAge'", Spinner.class);
    target.spYourAgeRetire = Utils.findRequiredViewAsType(source, R.id.spYourAgeRetire, "field 'spYourAgeRetire'", Spinner.class);
    target.etBasicSalary = Utils.findRequiredViewAsType(source, R.id.etBasicSalary, "field 'etBasicSalary'", EditText.class);
    target.tvBasicSalary = Utils.findRequiredViewAsType(source, R.id.tvBasicSalary, "field 'tvBasicSalary'", TextView.class);
    target.etEmployerContribution = Utils.findRequiredViewAsType(source, R.id.etEmployerContribution, "field 'etEmployerContribution'", EditText.class);
    target.etPFContribution = Utils.findRequiredViewAsType(source, R.id.etPFContribution, "field 'etPFContribution'", EditText.class);
    target.etAnnualIncr = Utils.findRequiredViewAsType(source, R.id.etAnnualIncr, "field 'etAnnualIncr'", EditText.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
    target.etCurrentPfBalance = Utils.findRequiredViewAsType(source, R.id.etCurrentPfBalance, "field 'etCurrentPfBalance'", EditText.class);
    target.tvCurrentPfBalance = Utils.findRequiredViewAsType(source, R.id.tvCurrentPfBalance, "field 'tvCurrentPfBalance'", TextView.class);
    target.tvRetirementAmount = Utils.findRequiredViewAsType(source, R.id.tvRetirementAmount, "field 'tvRetirementAmount'", TextView.class);
    target.tvRetirementNumber = Utils.findRequiredViewAsType(source, R.id.tvRetirementNumber, "field 'tvRetirementNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep clearing the activity's fields after this binding drops
    // its own reference.
    PFCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later use of these fields by the activity, such as
    // calculateRetirement, meets null.
    target.spYourAge = null;
    target.spYourAgeRetire = null;
    target.etBasicSalary = null;
    target.tvBasicSalary = null;
    target.etEmployerContribution = null;
    target.etPFContribution = null;
    target.etAnnualIncr = null;
    target.etInterestRate = null;
    target.etCurrentPfBalance = null;
    target.tvCurrentPfBalance = null;
    target.tvRetirementAmount = null;
    target.tvRetirementNumber = null;
  }
}
