/*
 * Connects HomeLoanEligibilityActivity to its views. The constructor finds each view by id under a
 * root view, assigns it to the matching activity field, and attaches a click listener to the
 * eligibility button that calls onViewClicked. unbind reverses all of this and may run only once.
 * The one-argument constructor searches the window's decor view, so it needs the activity's
 * content to be set first.
 */
package com.peldato.Design;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldato.R;
import com.peldato.custom_textview.BoldButton;

public class HomeLoanEligibilityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HomeLoanEligibilityActivity target;

  /**
   * Holds the button separately so unbind can still remove its listener after the activity field
   * has been nulled.
   */
  private View btnCheckEligibilityView;

  @UiThread
  public HomeLoanEligibilityActivity_ViewBinding(HomeLoanEligibilityActivity target) {
    // Uses the whole window as the search root, so every id must exist in the layout the activity
    // has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLoanEligibilityActivity_ViewBinding(final HomeLoanEligibilityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.etSalaryAmount = Utils.findRequiredViewAsType(source, R.id.etSalaryAmount, "field 'etSalaryAmount'", EditText.class);
    target.spSalaryPercentage = Utils.findRequiredViewAsType(source, R.id.spSalaryPercentage, "field 'spSalaryPercentage'", Spinner.class);
    target.etExistingEMI = Utils.findRequiredViewAsType(source, R.id.etExistingEMI, "field 'etExistingEMI'", EditText.class);
    target.etPossibleEmi = Utils.findRequiredViewAsType(source, R.id.etPossibleEmi, "field 'etPossibleEmi'", EditText.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
    target.etTenure = Utils.findRequiredViewAsType(source, R.id.etTenure, "field 'etTenure'", EditText.class);
    target.etPropertyValue = Utils.findRequiredViewAsType(source, R.id.etPropertyValue, "field 'etPropertyValue'", EditText.class);
    target.spPropertyPercentage = Utils.findRequiredViewAsType(source, R.id.spPropertyPercentage, "field 'spPropertyPercentage'", Spinner.class);
    target.etAgreementValue = Utils.findRequiredViewAsType(source, R.id.etAgreementValue, "field 'etAgreementValue'", EditText.class);
    target.spAgreementPercentage = Utils.findRequiredViewAsType(source, R.id.spAgreementPercentage, "field 'spAgreementPercentage'", Spinner.class);
    // Finds the button and casts it in two steps, because the same raw view is also stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnCheckEligibility, "field 'btnCheckEligibility' and method 'onViewClicked'");
    target.btnCheckEligibility = Utils.castView(view, R.id.btnCheckEligibility, "field 'btnCheckEligibility'", BoldButton.class);
    btnCheckEligibilityView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap does
    // not open a second result sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLoanEligibilityActivity target = this.target;
    // Reading into a local and nulling the field before clearing the views makes a second unbind
    // call throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSalaryAmount = null;
    target.spSalaryPercentage = null;
    target.etExistingEMI = null;
    target.etPossibleEmi = null;
    target.etInterestRate = null;
    target.etTenure = null;
    target.etPropertyValue = null;
    target.spPropertyPercentage = null;
    target.etAgreementValue = null;
    target.spAgreementPercentage = null;
    target.btnCheckEligibility = null;

    // Removing the listener drops the anonymous class, which captured target, so the button no
    // longer refers to the activity.
    btnCheckEligibilityView.setOnClickListener(null);
    btnCheckEligibilityView = null;
  }
}
