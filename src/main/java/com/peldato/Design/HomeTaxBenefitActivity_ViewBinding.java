/*
 * Connects HomeTaxBenefitActivity to its layout. The constructor assigns sixteen view fields by id
 * and wires four click targets: the two mode toggles and the two info rows. Any id that is
 * missing, or a view of the wrong type, makes construction throw. unbind nulls every field and
 * detaches every listener, and calling it a second time throws.
 */
package com.peldato.Design;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldato.R;

public class HomeTaxBenefitActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private HomeTaxBenefitActivity target;

  private View btnSelfOccupiedView;

  private View btnRentOutView;

  /**
   * The two info rows have no field on the activity, so these saved references are the only way
   * unbind can reach their listeners.
   */
  private View llPrincipalPaidInfoView;

  private View llInterestPaidView;

  @UiThread
  public HomeTaxBenefitActivity_ViewBinding(HomeTaxBenefitActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTaxBenefitActivity_ViewBinding(final HomeTaxBenefitActivity target, View source) {
    this.target = target;

    View view;
    // The toggle is found once, then cast for the field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.btnSelfOccupied, "field 'btnSelfOccupied' and method 'onBtnSelfOccupiedClicked'");
    target.btnSelfOccupied = Utils.castView(view, R.id.btnSelfOccupied, "field 'btnSelfOccupied'", TextView.class);
    btnSelfOccupiedView = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSelfOccupiedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRentOut, "field 'btnRentOut' and method 'onBtnRentOutClicked'");
    target.btnRentOut = Utils.castView(view, R.id.btnRentOut, "field 'btnRentOut'", TextView.class);
    btnRentOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRentOutClicked();
      }
    });
    // These views only need field assignment, so each is found and type-checked in a single call.
    target.etPrincipalPaid = Utils.findRequiredViewAsType(source, R.id.etPrincipalPaid, "field 'etPrincipalPaid'", EditText.class);
    target.etInterestPaid = Utils.findRequiredViewAsType(source, R.id.etInterestPaid, "field 'etInterestPaid'", EditText.class);
    target.etRentIncome = Utils.findRequiredViewAsType(source, R.id.etRentIncome, "field 'etRentIncome'", EditText.class);
    target.etMunicipalTax = Utils.findRequiredViewAsType(source, R.id.etMunicipalTax, "field 'etMunicipalTax'", EditText.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tvNetValue, "field 'tvNetValue'", TextView.class);
    target.tvStandardDeduction = Utils.findRequiredViewAsType(source, R.id.tvStandardDeduction, "field 'tvStandardDeduction'", TextView.class);
    target.tvIncomeFromHouse = Utils.findRequiredViewAsType(source, R.id.tvIncomeFromHouse, "field 'tvIncomeFromHouse'", TextView.class);
    target.tvPrincipalPaidWord = Utils.findRequiredViewAsType(source, R.id.tvPrincipalPaidWord, "field 'tvPrincipalPaidWord'", TextView.class);
    target.tvInterestPaidWord = Utils.findRequiredViewAsType(source, R.id.tvInterestPaidWord, "field 'tvInterestPaidWord'", TextView.class);
    target.tvRentIncomeTaxWord = Utils.findRequiredViewAsType(source, R.id.tvRentIncomeTaxWord, "field 'tvRentIncomeTaxWord'", TextView.class);
    target.tvMunicipalTaxWord = Utils.findRequiredViewAsType(source, R.id.tvMunicipalTaxWord, "field 'tvMunicipalTaxWord'", TextView.class);
    target.llRentIncome = Utils.findRequiredViewAsType(source, R.id.llRentIncome, "field 'llRentIncome'", LinearLayout.class);
    target.llMuniciplaTax = Utils.findRequiredViewAsType(source, R.id.llMuniciplaTax, "field 'llMuniciplaTax'", LinearLayout.class);
    // This is a method-only binding: the view is found but never cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.llPrincipalPaidInfo, "method 'onPrincipalInfoClicked'");
    llPrincipalPaidInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrincipalInfoClicked();
      }
    });
    // Clicks on the interest row go to onViewClicked, which shows the capped interest deduction.
    view = Utils.findRequiredView(source, R.id.llInterestPaid, "method 'onViewClicked'");
    llInterestPaidView = view;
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
    HomeTaxBenefitActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelfOccupied = null;
    target.btnRentOut = null;
    target.etPrincipalPaid = null;
    target.etInterestPaid = null;
    target.etRentIncome = null;
    target.etMunicipalTax = null;
    target.tvIncome = null;
    target.tvNetValue = null;
    target.tvStandardDeduction = null;
    target.tvIncomeFromHouse = null;
    target.tvPrincipalPaidWord = null;
    target.tvInterestPaidWord = null;
    target.tvRentIncomeTaxWord = null;
    target.tvMunicipalTaxWord = null;
    target.llRentIncome = null;
    target.llMuniciplaTax = null;

    // The anonymous listeners captured target, so removing them keeps the views from holding the
    // activity.
    btnSelfOccupiedView.setOnClickListener(null);
    btnSelfOccupiedView = null;
    btnRentOutView.setOnClickListener(null);
    btnRentOutView = null;
    llPrincipalPaidInfoView.setOnClickListener(null);
    llPrincipalPaidInfoView = null;
    llInterestPaidView.setOnClickListener(null);
    llInterestPaidView = null;
  }
}
