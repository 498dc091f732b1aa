/*
 * Connects HRACalculatorActivity to its layout. The constructor looks up each required view by id
 * into the activity's fields and attaches click handlers to the basic salary and DA rows. Those
 * handlers open the activity's help sheets. unbind clears the fields and detaches the two
 * listeners, and it may run only once.
 */
package com.peldato.Design;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldato.R;

public class HRACalculatorActivity_ViewBinding implements Unbinder {
  private HRACalculatorActivity target;

  private View viewLlBasicSalary;

  private View viewLlDearnessAllowance;

  /**
   * Roots the lookups at the window's decor view, which holds views only after setContentView; the
   * activity binds right after that call.
   */
  @UiThread
  public HRACalculatorActivity_ViewBinding(HRACalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HRACalculatorActivity_ViewBinding(final HRACalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type, so every field
    // here needs a matching view in the layout.
    target.etBasicSalary = Utils.findRequiredViewAsType(source, R.id.etBasicSalary, "field 'etBasicSalary'", EditText.class);
    target.etDearnessAllowance = Utils.findRequiredViewAsType(source, R.id.etDearnessAllowance, "field 'etDearnessAllowance'", EditText.class);
    target.etHraReceived = Utils.findRequiredViewAsType(source, R.id.etHraReceived, "field 'etHraReceived'", EditText.class);
    // The layout id etHouseRendPaid fills the field etHouseRentPaid; renaming only one side breaks
    // this lookup.
    target.etHouseRentPaid = Utils.findRequiredViewAsType(source, R.id.etHouseRendPaid, "field 'etHouseRentPaid'", EditText.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.tvTotalTax = Utils.findRequiredViewAsType(source, R.id.tvTotalTax, "field 'tvTotalTax'", TextView.class);
    target.tvPercentageBasicSalary = Utils.findRequiredViewAsType(source, R.id.tvPercentageBasicSalary, "field 'tvPercentageBasicSalary'", TextView.class);
    target.tvBasicSalaryPercent = Utils.findRequiredViewAsType(source, R.id.tvBasicSalaryPercent, "field 'tvBasicSalaryPercent'", TextView.class);
    target.tvHraReceived = Utils.findRequiredViewAsType(source, R.id.tvHraReceived, "field 'tvHraReceived'", TextView.class);
    target.tv10PerSalary = Utils.findRequiredViewAsType(source, R.id.tv10PerSalary, "field 'tv10PerSalary'", TextView.class);
    target.tvExcemptHRA = Utils.findRequiredViewAsType(source, R.id.tvExcemptHRA, "field 'tvExcemptHRA'", TextView.class);
    target.tvHraPayable = Utils.findRequiredViewAsType(source, R.id.tvHraPayable, "field 'tvHraPayable'", TextView.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.llBasicSalary, "method 'onViewClicked'");
    viewLlBasicSalary = view;
    // Debounced, so a second tap that arrives too soon after the first is ignored rather than
    // calling onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDearnessAllowance, "method 'onDearnesViewClicked'");
    viewLlDearnessAllowance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDearnesViewClicked();
      }
    });
  }

  /**
   * Nulling target first makes a repeat call throw; the fields are cleared so the activity keeps
   * no views after unbinding, and the row listeners are removed through the saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HRACalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBasicSalary = null;
    target.etDearnessAllowance = null;
    target.etHraReceived = null;
    target.etHouseRentPaid = null;
    target.rbYes = null;
    target.tvTotalTax = null;
    target.tvPercentageBasicSalary = null;
    target.tvBasicSalaryPercent = null;
    target.tvHraReceived = null;
    target.tv10PerSalary = null;
    target.tvExcemptHRA = null;
    target.tvHraPayable = null;
    target.rbNo = null;

    viewLlBasicSalary.setOnClickListener(null);
    viewLlBasicSalary = null;
    viewLlDearnessAllowance.setOnClickListener(null);
    viewLlDearnessAllowance = null;
  }
}
