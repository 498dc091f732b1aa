/*
 * Assigns PPFCalculatorActivity's view fields from a source view by id, wires btnCalculate to
 * onViewClicked, and undoes both on unbind. The button view is kept in a field so that its
 * listener can be removed later. Unbinding works only once: target becomes null on the first call,
 * and a second call throws.
 */
package com.peldato.Design;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldato.R;

public class PPFCalculatorActivity_ViewBinding implements Unbinder {
  private PPFCalculatorActivity target;

  /**
   * Holds the calculate button between bind and unbind; it is the only bound view that gets a
   * listener.
   */
  private View view7f090032;

  @UiThread
  public PPFCalculatorActivity_ViewBinding(PPFCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPFCalculatorActivity_ViewBinding(final PPFCalculatorActivity target, View source) {
    this.target = target;

    View view;
    target.spFrequency = Utils.findRequiredViewAsType(source, R.id.spFrequency, "field 'spFrequency'", Spinner.class);
    target.etDepositAmount = Utils.findRequiredViewAsType(source, R.id.etDepositAmount, "field 'etDepositAmount'", EditText.class);
    target.tvDepositAmountWord = Utils.findRequiredViewAsType(source, R.id.tvDepositAmountWord, "field 'tvDepositAmountWord'", TextView.class);
    target.tvBigMaturedAmount = Utils.findRequiredViewAsType(source, R.id.tvBigMaturedAmount, "field 'tvBigMaturedAmount'", TextView.class);
    target.tvInterestEarned = Utils.findRequiredViewAsType(source, R.id.tvInterestEarned, "field 'tvInterestEarned'", TextView.class);
    target.tvDepositAmount = Utils.findRequiredViewAsType(source, R.id.tvDepositAmount, "field 'tvDepositAmount'", TextView.class);
    target.tvPPFYear = Utils.findRequiredViewAsType(source, R.id.tvPPFYear, "field 'tvPPFYear'", TextView.class);
    target.tvAnsertValue = Utils.findRequiredViewAsType(source, R.id.tvAnsertValue, "field 'tvAnsertValue'", TextView.class);
    // The description names the bound method, so a missing button is reported in terms of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnCalculate, "method 'onViewClicked'");
    view7f090032 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so rapid taps do
    // not run calculate repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PPFCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spFrequency = null;
    target.etDepositAmount = null;
    target.tvDepositAmountWord = null;
    target.tvBigMaturedAmount = null;
    target.tvInterestEarned = null;
    target.tvDepositAmount = null;
    target.tvPPFYear = null;
    target.tvAnsertValue = null;

    // Removing the listener drops the button's reference to target, held through the anonymous
    // class, before the field is cleared.
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
  }
}
